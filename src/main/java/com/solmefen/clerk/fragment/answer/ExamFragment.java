/*
 * Shows a single exam question with options A to D and records which options the user picked. The
 * arguments bundle supplies the question, its zero-based index and the total number of questions;
 * initView reads them and initData fills in the title and option texts. Every click goes to
 * examOnclick, which, depending on isMultipleChoices, picks either an exclusive single-choice
 * handler or a toggle handler for the option; both keep four selected flags, the checkboxes and
 * the text colours in step. A shared check listener enables Next only while some box is checked,
 * and Next turns the checked boxes into a letter string that the host ExamPagerActivity stores
 * before it moves on or submits.
 */
package com.solmefen.clerk.fragment.answer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.solmefen.clerk.R;
import com.solmefen.clerk.activity.answer.ExamPagerActivity;
import com.solmefen.clerk.activity.answer.ExamResultActivity;
import com.solmefen.clerk.base.BaseFragment;
import com.solmefen.clerk.models.ExamPaper;
import com.solmefen.clerk.utils.base.StringUtils;
import com.solmefen.clerk.view.ExamResultErrorDialog;
import com.solmefen.clerk.view.ExamResultSuccessDialog;

import java.util.Calendar;

/**
 * 答题卡
 */
public class ExamFragment extends BaseFragment {
    /**
     * The question shown; read from the "object" argument in initView and used by examOnclick to
     * choose between single and multiple choice.
     */
    private ExamPaper answerPaper;

    @Bind(R.id.answer_a_cb)
    protected CheckBox cb_A;
    @Bind(R.id.answer_a_tv)
    protected TextView tv_A;
    @Bind(R.id.answer_b_cb)
    protected CheckBox cb_B;
    @Bind(R.id.answer_b_tv)
    protected TextView tv_B;
    @Bind(R.id.answer_c_cb)
    protected CheckBox cb_C;
    @Bind(R.id.answer_c_tv)
    protected TextView tv_C;
    @Bind(R.id.answer_d_cb)
    protected CheckBox cb_D;
    @Bind(R.id.answer_d_tv)
    protected TextView tv_D;
    @Bind(R.id.next_btn)
    protected Button next;
    @Bind(R.id.examtitles_tv)
    protected TextView mtitle_tv;
    @Bind(R.id.answer_d_ll)
    protected LinearLayout ll_answer_d;

    /**
     * Zero-based question index; the default is replaced by the "selectposition" argument, and the
     * title shows position + 1.
     */
    private int position = 1;
    /**
     * Total questions, from the "size" argument; position + 1 == count marks the last question.
     */
    private int count = 0;
    /**
     * These four flags are what setData and the click handlers push into the checkboxes, so they
     * must move together with cb_A to cb_D.
     */
    private boolean selectedA = false;
    private boolean selectedB = false;
    private boolean selectedC = false;
    private boolean selectedD = false;
    /**
     * Rebuilt from the checkboxes by keepAnswer each time Next is handled.
     */
    private StringBuffer answerString;
    private ExamResultSuccessDialog examResultSuccessDialog;
    private ExamResultErrorDialog examResultErrorDialog;

    /**
     * Callers must put "object", "selectposition" and "size" in the bundle, since initView reads
     * all three from getArguments().
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new ExamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initView(View view) {
        // Next starts disabled; onCheckChangedListener re-enables it once any option box is
        // checked.
        next.setClickable(false);
        next.setBackgroundResource(R.drawable.shape_exam_button_disable);
        cb_A.setOnCheckedChangeListener(onCheckChangedListener);
        cb_B.setOnCheckedChangeListener(onCheckChangedListener);
        cb_C.setOnCheckedChangeListener(onCheckChangedListener);
        cb_D.setOnCheckedChangeListener(onCheckChangedListener);

        // The cast requires the "object" argument to hold an ExamPaper; a different Serializable
        // would throw ClassCastException here.
        answerPaper = (ExamPaper) getArguments().getSerializable("object");
        position = getArguments().getInt("selectposition");
        count = getArguments().getInt("size");
        // Worked example: size 5 and selectposition 4 give 4 + 1 == 5, so the last question's
        // button reads submit instead of next.
        if ((position + 1) == count){
            next.setText("提交");
        }
    }

    /**
     * Uses answerPaper, position and count, so initView must already have run for this fragment.
     */
    @Override
    protected void initData() {
        setData(answerPaper);
    }
    /**
     * 提交测试结果
     */
    private void submit() {
        // Builds and shows the error-result dialog; its button opens ExamResultActivity and
        // finishes the host activity.
        examResultErrorDialog = new ExamResultErrorDialog(getActivity(), R.style.OpenResultDialog, new ExamResultErrorDialog.OpenResultListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ExamResultActivity.class);
                intent.putExtra("fromactivity", "InviteFriendInfoActivity");
                startActivity(intent);
                getActivity().finish();
            }
        });
        examResultErrorDialog.show();
        Log.e("answering", answerString.toString());
    }

    /**
     * Time of the last accepted Next click, in milliseconds; 0 lets the very first click through.
     */
    private long lastClickTime=0;
    public final static int MIN_CLICK_DELAY_TIME=2000;
    @OnClick({R.id.answer_a_ll, R.id.answer_a_cb, R.id.answer_b_ll, R.id.answer_b_cb, R.id.answer_c_ll, R.id.answer_c_cb, R.id.answer_d_ll, R.id.answer_d_cb, R.id.next_btn})
    protected void examOnclick(View view) {
        // Each option's row and its checkbox lead to the same handler, so tapping either one has
        // the same effect.
        switch (view.getId()) {
            case R.id.answer_a_ll:
                if (answerPaper.isMultipleChoices()){
                    answerAOnclick();
                }else {
                    singleChoiceAOnclick();
                }
                break;
            case R.id.answer_a_cb:
                if (answerPaper.isMultipleChoices()){
                    answerAOnclick();
                }else {
                    singleChoiceAOnclick();
                }
                break;
            case R.id.answer_b_ll:
                if (answerPaper.isMultipleChoices()){
                    answerBOnclick();
                }else {
                    singleChoiceBOnclick();
                }
                break;
            case R.id.answer_b_cb:
                if (answerPaper.isMultipleChoices()){
                    answerBOnclick();
                }else {
                    singleChoiceBOnclick();
                }

                break;
            case R.id.answer_c_ll:
                if (answerPaper.isMultipleChoices()){
                    answerCOnclick();
                }else {
                    singleChoiceCOnclick();
                }
                break;
            case R.id.answer_c_cb:
                if (answerPaper.isMultipleChoices()){
                    answerCOnclick();
                }else {
                    singleChoiceCOnclick();
                }
                break;
            case R.id.answer_d_ll:
                if (answerPaper.isMultipleChoices()){
                    answerDOnclick();
                }else {
                    singleChoiceDOnclick();
                }
                break;
            case R.id.answer_d_cb:
                if (answerPaper.isMultipleChoices()){
                    answerDOnclick();
                }else {
                    singleChoiceDOnclick();
                }

                break;
            case R.id.next_btn:
                long currenttime=Calendar.getInstance().getTimeInMillis();
                // Debounce for Next: with clicks at 10000 ms and 11500 ms, the gap of 1500 is not
                // above 2000, so the second click is ignored and lastClickTime stays 10000.
                if(currenttime-lastClickTime>MIN_CLICK_DELAY_TIME){
                    lastClickTime=currenttime;
                    nextTitle();
                }

                break;
        }
    }
    /**
     * 单选题 A 点击事件
     */
    private void singleChoiceAOnclick() {
        // Checks A and clears B, C and D, flags and boxes alike. Each setChecked call fires
        // onCheckChangedListener, and Next ends up enabled because one box stays checked.
        selectedA = true;
        selectedB = selectedC = selectedD = false;
        tv_A.setTextColor(getResources().getColor(R.color.captcha_enable));
        tv_B.setTextColor(getResources().getColor(R.color.answer_select));
        tv_C.setTextColor(getResources().getColor(R.color.answer_select));
        tv_D.setTextColor(getResources().getColor(R.color.answer_select));
        cb_A.setChecked(selectedA);
        cb_B.setChecked(!selectedA);
        cb_C.setChecked(!selectedA);
        cb_D.setChecked(!selectedA);
    }
    /**
     * 单选题 B 点击事件
     */
    private void singleChoiceBOnclick() {
        // Same exclusive pick as for A, with B as the one kept checked; after the four setChecked
        // calls only cb_B is on, so Next stays enabled.
        selectedB = true;
        selectedA = selectedC = selectedD = false;
        tv_A.setTextColor(getResources().getColor(R.color.answer_select));
        tv_B.setTextColor(getResources().getColor(R.color.captcha_enable));
        tv_C.setTextColor(getResources().getColor(R.color.answer_select));
        tv_D.setTextColor(getResources().getColor(R.color.answer_select));
        cb_A.setChecked(!selectedB);
        cb_C.setChecked(!selectedB);
        cb_D.setChecked(!selectedB);
        cb_B.setChecked(selectedB);
    }
    /**
     * 单选题 C 点击事件
     */
    private void singleChoiceCOnclick() {
        selectedC = true;
        selectedA = selectedB = selectedD = false;
        tv_A.setTextColor(getResources().getColor(R.color.answer_select));
        tv_B.setTextColor(getResources().getColor(R.color.answer_select));
        tv_C.setTextColor(getResources().getColor(R.color.captcha_enable));
        tv_D.setTextColor(getResources().getColor(R.color.answer_select));
        cb_A.setChecked(!selectedC);
        cb_C.setChecked(selectedC);
        cb_D.setChecked(!selectedC);
        cb_B.setChecked(!selectedC);
    }
    /**
     * 单选题 D 点击事件
     */
    private void singleChoiceDOnclick() {
        selectedD = true;
        selectedA = selectedB = selectedC = false;
        tv_A.setTextColor(getResources().getColor(R.color.answer_select));
        tv_B.setTextColor(getResources().getColor(R.color.answer_select));
        tv_C.setTextColor(getResources().getColor(R.color.answer_select));
        tv_D.setTextColor(getResources().getColor(R.color.captcha_enable));
        cb_A.setChecked(!selectedD);
        cb_C.setChecked(!selectedD);
        cb_D.setChecked(selectedD);
        cb_B.setChecked(!selectedD);
    }
    /**
     * 多选题 A 点击事件
     */
    private void answerAOnclick() {
        // Multiple choice toggles only this option and leaves B, C and D as they were; a second
        // tap clears A and restores its normal text colour.
        if (!selectedA) {
            selectedA = true;
            tv_A.setTextColor(getResources().getColor(R.color.captcha_enable));
        } else {
            tv_A.setTextColor(getResources().getColor(R.color.answer_select));
            selectedA = false;
        }
        cb_A.setChecked(selectedA);
    }
    /**
     * 多选题 B 点击事件
     */
    private void answerBOnclick() {
        if (!selectedB) {
            selectedB = true;
            tv_B.setTextColor(getResources().getColor(R.color.captcha_enable));
        } else {
            tv_B.setTextColor(getResources().getColor(R.color.answer_select));
            selectedB = false;
        }
        cb_B.setChecked(selectedB);
    }
    /**
     * 多选题 C 点击事件
     */
    private void answerCOnclick() {
        if (!selectedC) {
            selectedC = true;
            tv_C.setTextColor(getResources().getColor(R.color.captcha_enable));
        } else {
            tv_C.setTextColor(getResources().getColor(R.color.answer_select));
            selectedC = false;
        }
        cb_C.setChecked(selectedC);
    }
    /**
     * 多选题 D 点击事件
     */
    private void answerDOnclick() {
        if (!selectedD) {
            selectedD = true;
            tv_D.setTextColor(getResources().getColor(R.color.captcha_enable));
        } else {
            tv_D.setTextColor(getResources().getColor(R.color.answer_select));
            selectedD = false;
        }
        cb_D.setChecked(selectedD);
    }
    /**
     * 跳转下一题
     */
    private void nextTitle() {
        // The host must be an ExamPagerActivity; the cast throws otherwise.
        ExamPagerActivity examPagerActivity = (ExamPagerActivity) getActivity();
        //判断是否选择答案
        keepAnswer();
        // keepAnswer runs just before this check, so it sees the boxes as they are now; with
        // nothing chosen, the dialog shows and the question stays where it is.
        if (StringUtils.isEmpty(answerString)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("您还没有选择答案哦！")
                    .setNegativeButton("去选择", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        } else {
            // The letters are stored under this question's id before moving on, so the last answer
            // is saved before submit.
            examPagerActivity.keepAnswer(answerString,answerPaper.getQuestionId());
            // Same last-question test as in initView: the final index submits, and any other index
            // asks the activity for the next page.
            if ((position + 1) == count) {
                examPagerActivity.submit();
            } else {
                examPagerActivity.nextTitle();
            }
        }
    }

    private CompoundButton.OnCheckedChangeListener onCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Looks at all four boxes, not just buttonView, so unchecking one box keeps Next
            // enabled while another is still checked.
            if (cb_A.isChecked() || cb_B.isChecked() || cb_C.isChecked() || cb_D.isChecked()) {
                next.setClickable(true);
                next.setBackgroundResource(R.drawable.shape_exam_button_enable);
            } else {
                next.setClickable(false);
                next.setBackgroundResource(R.drawable.shape_exam_button_disable);
            }
        }
    };

    /*********************** 设置数据 *****************************/
    private void setData(ExamPaper examPaper) {
        // The flags start false, so a new page shows every box unchecked with normal text colours;
        // these calls also trigger onCheckChangedListener.
        cb_A.setChecked(selectedA);
        tv_A.setTextColor(getResources().getColor(R.color.answer_select));
        cb_B.setChecked(selectedB);
        tv_B.setTextColor(getResources().getColor(R.color.answer_select));
        cb_C.setChecked(selectedC);
        tv_C.setTextColor(getResources().getColor(R.color.answer_select));
        cb_D.setChecked(selectedD);
        tv_D.setTextColor(getResources().getColor(R.color.answer_select));

        // Title example: position 0 and problem "Q" give "1 Q (单选)" for a single-choice question.
        if (answerPaper.isMultipleChoices()){
            mtitle_tv.setText((position + 1) + " " + answerPaper.getProblem()+" (多选)");
        }else {
            mtitle_tv.setText((position + 1) + " " + answerPaper.getProblem()+" (单选)");
        }
        // Only lists of four or three options are placed in the views; with any other size the
        // option texts are left as the layout set them.
        if (answerPaper.getOptions().size() == 4) {
            tv_A.setText(answerPaper.getOptions().get(0));
            tv_B.setText(answerPaper.getOptions().get(1));
            tv_C.setText(answerPaper.getOptions().get(2));
            tv_D.setText(answerPaper.getOptions().get(3));
        } else if (answerPaper.getOptions().size() == 3) {
            tv_A.setText(answerPaper.getOptions().get(0));
            tv_B.setText(answerPaper.getOptions().get(1));
            tv_C.setText(answerPaper.getOptions().get(2));
            // With three options row D is hidden, so D can't be clicked and keepAnswer never adds
            // "D" from it.
            ll_answer_d.setVisibility(View.GONE);
        }
    }
    /**
     * 记录所选答案
     */
    private void keepAnswer() {
        // A new buffer on each call drops earlier picks; letters go in A to D order, so with A and
        // C checked the result is "AC", and with nothing checked it is empty.
        answerString = new StringBuffer();
        if (cb_A.isChecked()) {
            answerString.append("A");
        }
        if (cb_B.isChecked()) {
            answerString.append("B");
        }
        if (cb_C.isChecked()) {
            answerString.append("C");
        }
        if (cb_D.isChecked()) {
            answerString.append("D");
        }
    }
}
