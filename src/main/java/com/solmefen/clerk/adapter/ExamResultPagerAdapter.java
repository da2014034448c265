/*
 * Gives each graded question its own ExamResultFragment page, rebuilding the arguments from
 * results whenever FragmentStatePagerAdapter asks for a page again.
 */
package com.solmefen.clerk.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solmefen.clerk.fragment.answer.ExamResultFragment;
import com.solmefen.clerk.models.QuestionResult;

import java.util.List;

/**
 * 成绩单：每题一页 ExamResultFragment
 */
public class ExamResultPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, so the page count follows the caller's list.
     */
    private final List<QuestionResult> results;

    public ExamResultPagerAdapter(FragmentManager fm, List<QuestionResult> results) {
        super(fm);
        this.results = results;
    }

    @Override
    public Fragment getItem(int position) {
        // Despite the key name, "questionList" holds only the single result at this position; the
        // third page gets position 2.
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionList", results.get(position));
        bundle.putInt("position", position);
        return ExamResultFragment.getInstance(bundle);
    }

    @Override
    public int getCount() {
        return results.size();
    }
}
