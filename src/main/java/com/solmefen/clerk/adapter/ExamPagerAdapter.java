/*
 * Gives each exam question its own ExamFragment page. FragmentStatePagerAdapter may discard far
 * pages and call getItem again, so the arguments are rebuilt from papers each time.
 */
package com.solmefen.clerk.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solmefen.clerk.fragment.answer.ExamFragment;
import com.solmefen.clerk.models.ExamPaper;

import java.util.List;

/**
 * 试卷：每题一页 ExamFragment
 */
public class ExamPagerAdapter extends FragmentStatePagerAdapter {

    private final List<ExamPaper> papers;

    public ExamPagerAdapter(FragmentManager fm, List<ExamPaper> papers, int pageposition) {
        super(fm);
        this.papers = papers;
    }

    @Override
    public Fragment getItem(int position) {
        // These keys must match what ExamFragment reads; with 10 questions, the fourth page gets
        // selectposition 3 and size 10.
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", papers.get(position));
        bundle.putInt("selectposition", position);
        bundle.putInt("size", papers.size());
        return ExamFragment.getInstance(bundle);
    }

    @Override
    public int getCount() {
        return papers.size();
    }
}
