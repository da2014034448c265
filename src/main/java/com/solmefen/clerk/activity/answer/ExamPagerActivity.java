/*
 * Runs a quiz screen that shows one question at a time and then submits the answers. onResume
 * checks that a location is present and fetches the paper once. The fetched questions go into a
 * pager that ignores touch, so only nextTitle moves it. keepAnswer collects answers into
 * paperAnswers, and submit sends them all with the current longitude and latitude. The server's
 * state then picks a success dialog, an error dialog or a toast, and both dialogs lead to
 * ExamResultActivity with the same ids. Until submit runs, the back key asks for confirmation
 * before leaving.
 */
package com.solmefen.clerk.activity.answer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solmefen.clerk.R;
import com.solmefen.clerk.adapter.ExamPagerAdapter;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Variable;
import com.solmefen.clerk.database.Cache;
import com.solmefen.clerk.models.AnswerPaper;
import com.solmefen.clerk.models.AnswerSubRelt;
import com.solmefen.clerk.models.PaperAnswer;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.view.ExamResultErrorDialog;
import com.solmefen.clerk.view.ExamResultSuccessDialog;
import com.solmefen.clerk.view.ExamViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExamPagerActivity extends BaseActivity {

    @Bind(R.id.countTV)protected TextView titlestv;
    @Bind(R.id.exam_viewpager)protected ExamViewPager mViewpager;
    @Bind(R.id.vp_empty)protected LinearLayout vp_empty;
    @Bind(R.id.empty_tv)protected TextView empty_tv;
    /**
     * These ids are read from the intent extras in getAnswerPaper, with defaults of -1, -1, 0 and
     * 1. They are copied unchanged into the result screen's intent.
     */
    private int eventId;
    private int paperId;
    private int articleId;
    private int type;
    /**
     * Zero-based index of the shown question. The counter displays pageposition + 1, and the value
     * is also passed to the pager adapter when it is built.
     */
    private int pageposition = 0;
    /**
     * Stays 1 and is used only for the first counter text, so five questions show "1/5".
     */
    private int position = 1;
    private boolean siSubmitBtn = false;
    private int keepanswercount = 0;
    private boolean flagA = false;
    private boolean flagB = false;
    private boolean flagC = false;
    private boolean flagD = false;
    /**
     * Set by submit. Once it is true, the back key skips the confirmation dialog.
     */
    private boolean isBack = false;
    /**
     * Null until a fetch succeeds. onResume uses null to decide whether to fetch again.
     */
    private AnswerPaper titleList;
    /**
     * Grows by one entry per keepAnswer call and is sent whole by submit. A second call for the
     * same question adds another entry instead of replacing the first.
     */
    private List<PaperAnswer> paperAnswers = new ArrayList<>();
    private ExamResultErrorDialog examResultErrorDialog;
    private ExamResultSuccessDialog examResultSuccessDialog;
    private Dialog ExamResultError;
    private Dialog ExamResultSucess = null;
    private AnswerSubRelt answerSubRelt;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_business_exam;
    }

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected void initView() {
        // Returning true consumes every touch, so swiping cannot change the page. Only
        // setCurrentItem in nextTitle moves between questions.
        mViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected String setActionBarTitle() {

        return "有奖答题";
    }

    /**
     * Shows the progress dialog, reads the ids from the intent and requests the paper. onFinished
     * closes the dialog again.
     */
    private void getAnswerPaper(){
        showNetDialog();
        eventId = getIntent().getIntExtra("eventId",-1);
        paperId = getIntent().getIntExtra("paperId",-1);
        articleId = getIntent().getIntExtra("articleId",0);
        type = getIntent().getIntExtra("type",1);
        OkHttpClientManager.getInstance().getAnswerPaper(Cache.getUserId(),eventId,paperId,articleId,type,new YDDNetworkListener<AnswerPaper>() {
            @Override
            public void onSuccess(RemoteReturnData<AnswerPaper> data) {
                titleList = data.getResult();
                // An empty list gets no adapter and the counter is not made visible, leaving the
                // pager blank.
                if(titleList.getList().size()>0){
                    titlestv.setText(position+"/"+ titleList.getList().size());
                    titlestv.setTextSize(18);
                    titlestv.setVisibility(View.VISIBLE);
                    // The adapter receives the question list and the current index, which is 0 on
                    // this first load.
                    ExamPagerAdapter mypageAdapter = new ExamPagerAdapter(getSupportFragmentManager(), titleList.getList(), pageposition);
                    mViewpager.setAdapter(mypageAdapter);
                    // Starts at the first question; the paper is loaded once per screen.
                    mViewpager.setCurrentItem(0);
                }
            }

            @Override
            public void onFailure(String reason) {
                // On failure the pager is hidden and the empty layout is shown with the same
                // reason that was toasted.
                ToastUtil.showToast(reason);
                mViewpager.setVisibility(View.GONE);
                vp_empty.setVisibility(View.VISIBLE);
                empty_tv.setText(reason);
            }

            @Override
            public void onFinished() {
                closeNetDialog();
            }
        });
    }


    /**
     * isBack is set before the request, so the back key no longer prompts even if the submit
     * fails. The location is read directly here, while onResume only checks that it is non-null
     * before fetching the paper.
     */
    public void submit() {
        isBack = true;
        OkHttpClientManager.getInstance().submitAnswer(Cache.getUserId(), eventId, Variable.location.getLongitude(), Variable.location.getLatitude(), paperId, paperAnswers, new YDDNetworkListener<AnswerSubRelt>() {
            @Override
            public void onSuccess(RemoteReturnData<AnswerSubRelt> data) {
                answerSubRelt = data.getResult();
                // State 1 shows the success dialog with the server's reason text. Its button opens
                // the result screen and closes this one.
                if (answerSubRelt.getState() == 1) {  //有红包
                    examResultSuccessDialog = new ExamResultSuccessDialog(ExamPagerActivity.this, R.style.mmdialog, data.getReason(),
                            new ExamResultSuccessDialog.OpenPacketListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(ExamPagerActivity.this, ExamResultActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("eventId", eventId);
                                    bundle.putInt("paperId", paperId);
                                    bundle.putInt("articleId", articleId);
                                    // The result screen enables its retry button only when this
                                    // flag is true.
                                    bundle.putBoolean("hasAnswer", answerSubRelt.isHasEvent());
                                    bundle.putInt("type", type);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    examResultSuccessDialog.show();
                }
                // State 2 shows the error dialog, which takes no reason text but leads to the same
                // result screen.
                if (answerSubRelt.getState() == 2) {  //没有红包
                    examResultErrorDialog = new ExamResultErrorDialog(ExamPagerActivity.this, R.style.mmdialog,
                            new ExamResultErrorDialog.OpenResultListener() {
                                @Override
                                public void onClick(View view) {
                                    intent = new Intent(ExamPagerActivity.this, ExamResultActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("eventId", eventId);
                                    bundle.putInt("paperId", paperId);
                                    bundle.putInt("articleId", articleId);
                                    bundle.putBoolean("hasAnswer", answerSubRelt.isHasEvent());
                                    bundle.putInt("type", type);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                    examResultErrorDialog.show();
                }
                // State 3 only shows a toast and keeps the user on this screen. Any other state
                // does nothing.
                if (answerSubRelt.getState() == 3) {
                    ToastUtil.showToast(data.getReason());
                }
            }

            @Override
            public void onFailure(String reason) {
                // A network failure only toasts. isBack stays true, so back now leaves without
                // asking.
                ToastUtil.showToast(reason);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Moves one question forward. For example, from index 0 with 5 questions, pageposition becomes
     * 1, the counter reads "2/5" and the pager shows item 1.
     */
    public void nextTitle() {
        pageposition++;
        titlestv.setText((pageposition + 1) + "/" + titleList.getList().size());
        titlestv.setTextSize(18);
        mViewpager.setCurrentItem(pageposition);

    }

    /**
     * Stores one answer per call, converting the buffer to a String at that moment.
     */
    public void keepAnswer(StringBuffer answerString,int QuestionId){
        PaperAnswer paperAnswer = new PaperAnswer();
        paperAnswer.setQuestionId(QuestionId);
        paperAnswer.setAnswer(answerString.toString());
        paperAnswers.add(paperAnswer);

    }

    /**
     * Fetches the paper on the first resume (and again only while none has arrived), so returning
     * to the screen keeps the page and answers so far. Without a location the user can only close
     * the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With no location, both dialog buttons finish the screen, so no fetch or submit happens.
        if (Variable.location == null) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您已关闭定位功能，请开启后重新尝试")
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create().show();
        } else if (titleList == null) {
            getAnswerPaper();
        }
    }

    /**
     * Only delegates to the base class. The page index and collected answers are not written to
     * the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only before submit. The negative button just dismisses the dialog,
        // and the positive one finishes without submitting.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBack) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("题目尚未答完，是否退出！")
                    .setNegativeButton("继续答题", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    })
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
            // Returning true consumes the key, so the default back handling does not also close
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
