/*
 * One news page per category. getItem hands NewsFragment the category id and name, and
 * getPageTitle shows the same name, so each tab label matches its page.
 */
package com.solmefen.clerk.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solmefen.clerk.fragment.news.NewsFragment;
import com.solmefen.clerk.models.CategoryInfo;

import java.util.List;

/**
 * 资讯：每个分类一页 NewsFragment
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private final List<CategoryInfo> categories;

    public MyPagerAdapter(FragmentManager fm, List<CategoryInfo> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // Rebuilt on every call, since FragmentStatePagerAdapter may recreate a far page; the keys
        // trainingCategoryId and title must match what NewsFragment reads.
        Bundle bundle = new Bundle();
        bundle.putInt("trainingCategoryId", categories.get(position).getId());
        bundle.putString("title", categories.get(position).getCategoryName());
        return NewsFragment.getInstance(bundle);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategoryName();
    }
}
