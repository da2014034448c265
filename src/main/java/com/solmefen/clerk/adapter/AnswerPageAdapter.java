/*
 * Pages the three answer-activity lists; the page count comes from the size of titles, not from
 * the fixed names.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solmefen.clerk.fragment.answer.AnsweringFragment;
import com.solmefen.clerk.fragment.answer.EndFragment;
import com.solmefen.clerk.fragment.answer.UnBeginAnswerFragment;

import java.util.List;

/**
 * 有奖答题的三页：进行中、未开始、已结束；传入的标题为空时用这三个名字
 */
public class AnswerPageAdapter extends FragmentPagerAdapter {

    private static final String[] NAMES = {"进行中", "未开始", "已结束"};

    private final List<String> titles;

    public AnswerPageAdapter(Context context, FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. FragmentPagerAdapter calls this only when the
        // FragmentManager does not already hold a fragment for the position. Any position above 1
        // gets EndFragment.
        switch (position) {
            case 0:
                return new AnsweringFragment();
            case 1:
                return new UnBeginAnswerFragment();
            default:
                return new EndFragment();
        }
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Example: titles ["", "Hot", ""] show 进行中, Hot, 已结束.
        return titles.get(position).isEmpty() ? NAMES[position] : titles.get(position);
    }
}
