/*
 * Shows the score sheet for a submitted paper. It reads the ids from the intent, enables or greys
 * out the retry button according to hasAnswer, then fetches the result. A successful fetch fills a
 * horizontal strip of question items and a pager of question details that follow each other's
 * selection, plus the score and summary text. Retry reopens ExamPagerActivity with the same ids
 * and closes this screen.
 */
package com.solmefen.clerk.activity.answer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.ExamResultHorizonAdapter;
import com.solmefen.clerk.adapter.ExamResultPagerAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.AnswerResult;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.HorizontalListView;

public class ExamResultActivity extends BaseActivity {

    @Bind(R.id.exam_result_lv)
    protected HorizontalListView horizontalListView;
    @Bind(R.id.result_score)
    protected TextView mResult_score;
    @Bind(R.id.result_correct_count)
    protected TextView mResult_count;
    @Bind(R.id.result_personal_count)
    protected TextView mResult_personal;
    @Bind(R.id.result_vp)
    protected ViewPager mResultPager;
    @Bind(R.id.again_btn)
    protected Button again_btn;
    private ExamResultPagerAdapter examResultPagerAdapter;
    private ExamResultHorizonAdapter examResultHorizonAdapter;
    private AnswerResult answerResults;
    private int eventId;
    private int paperId;
    private int articleId;
    private int type;
    private boolean hasAnswer;

    @Override
    protected int setLayoutId() {
        return  R.layout.activity_exam_result;

    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The result fetch starts from initData, not from onResume as on the quiz screen.
        getExamResultInfo();
    }

    @Override
    protected String setActionBarTitle() {
        return "成绩单";
    }

    private void getExamResultInfo(){
        showNetDialog();
        eventId = getIntent().getIntExtra("eventId",-1);
        paperId = getIntent().getIntExtra("paperId",-1);
        articleId = getIntent().getIntExtra("articleId",0);
        type = getIntent().getIntExtra("type",1);
        hasAnswer = getIntent().getBooleanExtra("hasAnswer",false);
        // hasAnswer defaults to false when the extra is absent, which leaves the button
        // unclickable with the disabled background.
        again_btn.setClickable(hasAnswer);
        if(hasAnswer){
            again_btn.setBackgroundResource(R.drawable.shape_exam_button_enable);
        }else{
            again_btn.setBackgroundResource(R.drawable.shape_exam_button_disable);
        }

        // The request sends only the user, event and paper ids. articleId and type are kept just
        // for the retry intent.
        OkHttpClientManager.getInstance().getAnswerResult(Cache.getUserId(),eventId,paperId,new YDDNetworkListener<AnswerResult>() {
            @Override
            public void onSuccess(RemoteReturnData<AnswerResult> data) {
                answerResults = data.getResult();
                // A null result leaves the sheet empty; onFinished closes the progress dialog.
                if(answerResults!=null){
                    examResultHorizonAdapter = new ExamResultHorizonAdapter(ExamResultActivity.this,answerResults.getQuestionList());
                    horizontalListView.setAdapter(examResultHorizonAdapter);
                    horizontalListView.setOnItemClickListener(mOnitemClickListener);
                    examResultPagerAdapter = new ExamResultPagerAdapter(getSupportFragmentManager(),answerResults.getQuestionList());
                     mResultPager.setAdapter(examResultPagerAdapter);
                     mResultPager.setCurrentItem(0);
                     mResultPager.setOnPageChangeListener(mOnpageListener);
                    // The threshold is inclusive, so a rate of exactly 50 gets the upper
                    // background and 49.9 gets the lower one.
                    if (answerResults.getCorrectRate()>=50){
                      mResult_score.setBackgroundResource(R.mipmap.ic_exam_result_half_five_bg);
                    }else{
                       mResult_score.setBackgroundResource(R.mipmap.ic_exam_result_low_five_bg);
                    }
                    // Math.floor returns a double, so a rate of 87.5 displays as "87.0%".
                    SpannableString span = new SpannableString(String.valueOf(Math.floor(answerResults.getCorrectRate())) + "%");
                    // The number keeps full size and only the trailing "%" is drawn at half size.
                    span.setSpan(new RelativeSizeSpan(1f), 0, span.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The last character is the "%" appended above, so span.length()-1 is its
                    // index.
                    span.setSpan(new RelativeSizeSpan(0.5f), span.length()-1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mResult_score.setText(span);
                    // For example, 10 questions with 7 right and 3 wrong build a single sentence
                    // with the counts 10, 7 and 3.
                    mResult_count.setText("总共" + answerResults.getInAllNumber() + "题，正确" + answerResults.getRightNumber() + "题，错误" + answerResults.getErrorNumber() + "题");
                    mResult_personal.setText("本次答题共" + answerResults.getAnswerNumber() + "人参加，平均" + answerResults.getAvgValue() + "%");
                }


            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }

    /**
     * Tapping an item in the strip moves the detail pager to the same index.
     */
    private AdapterView.OnItemClickListener mOnitemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mResultPager.setCurrentItem(position);
        }
    };
    private ViewPager.OnPageChangeListener mOnpageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // This listener is registered only after examResultHorizonAdapter is assigned, so it
            // is non-null here. It keeps the strip's highlighted item in step with the page.
            examResultHorizonAdapter.selectposition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Passes the same four ids back to the quiz screen without hasAnswer, which that screen does
     * not read. finish() closes this result screen.
     */
    @OnClick(R.id.again_btn)
    protected void btnOnclick(){
        intent = new Intent(this,ExamPagerActivity.class);
        Bundle bundle = new Bundle();
                bundle.putInt("eventId",eventId);
                bundle.putInt("paperId",paperId);
                bundle.putInt("articleId",articleId);
                bundle.putInt("type",type);
                intent.putExtras(bundle);
                startActivity(intent);
        finish();

    }
}
