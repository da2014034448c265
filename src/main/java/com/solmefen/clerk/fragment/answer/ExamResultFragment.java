/*
 * Shows one answered exam question: its number and text, three or four options, the answer given
 * (coloured by whether it was correct), the correct answer, an optional analysis and an optional
 * link to a study article. getInstance stores the bundle as the fragment's arguments. initView
 * reads the QuestionResult and position from those arguments, and initData then fills the bound
 * views, so initData relies on initView having run first. Tapping the article row opens
 * BrandReaderActivity for the question's material id.
 */
package com.solmefen.clerk.fragment.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.reader.BrandReaderActivity;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.models.QuestionResult;
import com.solmefen.clerk.utils.base.StringUtils;

public class ExamResultFragment extends BaseFragment {

    @Bind(R.id.result_title)
    protected TextView mResult_title;//考题标题

    @Bind(R.id.result_a)
    protected TextView mResult_A;//考题A

    @Bind(R.id.result_b)
    protected TextView mResult_B;//考题B

    @Bind(R.id.result_c)
    protected TextView mResult_C;//考题C

    @Bind(R.id.result_d)
    protected TextView mResult_D;//考题D

    @Bind(R.id.result_you)
    protected TextView mResult_you;//考生回答的结果

    @Bind(R.id.result_correct)
    protected TextView mResult_correct;//正确答案

    @Bind(R.id.result_analysis)
    protected TextView mResult_analysis;//考题分析

    @Bind(R.id.result_object)
    protected TextView mResult_object;//自学的文章

    @Bind(R.id.object_article)
    protected LinearLayout object_article;

    /**
     * Read from the "questionList" argument in initView and null until then.
     */
    private QuestionResult questionResult;

    /**
     * Zero-based index from the "position" argument, shown to the user as position + 1.
     */
    private int position;


    /**
     * Callers must put a Serializable QuestionResult under "questionList" and an int under
     * "position", because initView reads those keys; a missing position reads as 0.
     */
    public static Fragment getInstance(Bundle bundle) {
        ExamResultFragment examResultFragment = new ExamResultFragment();
        examResultFragment.setArguments(bundle);
        return examResultFragment;

    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_exam_result_pager;
    }

    @Override
    protected void initView(View contentView) {
        questionResult = (QuestionResult) getArguments().getSerializable("questionList");
        position = getArguments().getInt("position");
    }


    @Override
    protected void initData() {

        // Example: position 0 and problem text P give the title "1 P".
        mResult_title.setText((position + 1) + " " + questionResult.getProblem());
        // Options 0 to 2 are read unconditionally, so a question needs at least three options.
        mResult_A.setText("A " + questionResult.getOptions().get(0));
        mResult_B.setText("B " + questionResult.getOptions().get(1));
        mResult_C.setText("C " + questionResult.getOptions().get(2));
        // A fourth option is shown only when one exists; otherwise the D view keeps whatever
        // visibility the layout gives it.
        if (questionResult.getOptions().size() > 3) {
            mResult_D.setVisibility(View.VISIBLE);
            mResult_D.setText("D " + questionResult.getOptions().get(3));
        }

        // Both branches show the same answer text; only the colour differs.
        if (questionResult.isCorrect()) {
            mResult_you.setText(questionResult.getAnswerValue());
            mResult_you.setTextColor(getResources().getColor(R.color.correct_text));
        } else {
            mResult_you.setText(questionResult.getAnswerValue());
            mResult_you.setTextColor(getResources().getColor(R.color.error_text));
        }
        mResult_correct.setText(questionResult.getAnswer());


        // Empty remarks hide the analysis view instead of leaving blank text.
        if (StringUtils.notEmpty(questionResult.getRemarks())) {
            mResult_analysis.setText(questionResult.getRemarks());
        } else {
            mResult_analysis.setVisibility(View.GONE);
        }


        // A material id of 0 means there is no linked article, so the row is hidden and made
        // unclickable and examOnclick cannot fire.
        if (questionResult.getMaterialId() == 0) {
            object_article.setVisibility(View.GONE);
            object_article.setClickable(false);
        } else {
            object_article.setVisibility(View.VISIBLE);
            mResult_object.setText("《" + questionResult.getTitle() + "》");
            object_article.setClickable(true);
        }


    }


    /**
     * Reached through the listener set in the view binder; it passes "from" = 2 and the question's
     * material id to the reader activity.
     */
    @OnClick(R.id.object_article)
    protected void examOnclick(View v) {

        Intent intent = new Intent(getActivity(), BrandReaderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", 2);
        bundle.putInt("id", questionResult.getMaterialId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
