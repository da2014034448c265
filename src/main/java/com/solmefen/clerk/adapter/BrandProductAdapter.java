/*
 * Pages caller-supplied fragments with matching titles, keeping both by reference. The count
 * follows fragments, so titles needs at least that many entries for getPageTitle to index into.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 产品详情的页：标题与页一一对应
 */
public class BrandProductAdapter extends FragmentPagerAdapter {

    private final String[] titles;

    private final List<Fragment> fragments;

    public BrandProductAdapter(Context context, FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment itself, so the same instance is reused rather than
        // rebuilt.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
