/*
 * Shows a tabbed screen: a ViewPager filled by an AnswerPageAdapter built from three title
 * entries, with a PagerSlidingTabStrip linked to it. The layout, the empty action-bar title and
 * the visible back button are supplied through the BaseActivity hooks.
 */
package com.solmefen.clerk.activity.answer;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.AnswerPageAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseActivity {
    private List<Fragment> fragments;
    private List<String> titles = new ArrayList<String>();
    private int position;


    @Bind(R.id.tabs)
    protected PagerSlidingTabStrip mTab;

    @Bind(R.id.pager)
    protected ViewPager mViewpager;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_business_answer;
    }

    @Override
    protected String setActionBarTitle() {
        return "";
    }

    @Override
    protected void initView() {
        titles.add("");
        titles.add("");
        titles.add("");
        // Keeps one page on each side of the current page alive.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(new AnswerPageAdapter(this, getSupportFragmentManager(), titles));
        // The strip is linked only after the adapter is set, so it sees the pager with its pages.
        mTab.setViewPager(mViewpager);
        // Starts on the first of the three tabs.
        mViewpager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }
}
