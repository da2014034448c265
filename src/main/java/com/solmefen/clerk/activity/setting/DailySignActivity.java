/*
 * Shows the daily check-in screen and lets the user check in. initData loads the user's sign-in
 * state and the day, week and month star entries. It fills the SignView with the checked dates and
 * disables the button if today is already checked. Sign posts the check-in; on success it animates
 * the earned score on the button and advances the SignView. showRule opens the check-in rule
 * article. Each of the three requests reports back through a YDDNetworkListener's onSuccess,
 * onFailure and onFinished callbacks.
 */
package com.solmefen.clerk.activity.setting;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.solmefen.clerk.R;
import com.solmefen.clerk.base.BaseActivity;
import com.solmefen.clerk.config.Constant;
import com.solmefen.clerk.models.ArticleDetailInfo;
import com.solmefen.clerk.models.RemoteReturnData;
import com.solmefen.clerk.models.ScoreInfo;
import com.solmefen.clerk.models.SignInfo;
import com.solmefen.clerk.network.OkHttpClientManager;
import com.solmefen.clerk.network.YDDNetworkListener;
import com.solmefen.clerk.utils.base.CommonUtils;
import com.solmefen.clerk.utils.base.ToastUtil;
import com.solmefen.clerk.utils.glide.GlideImageLoaderUtils;
import com.solmefen.clerk.view.SignView;

import java.util.List;

public class DailySignActivity extends BaseActivity {
    /**
     * Receives the checked dates in initData and is advanced by one step after a successful
     * check-in.
     */
    @Bind(R.id.daily_sv)
    protected SignView daily_sv;
    @Bind(R.id.sign_btn)
    protected Button sign_btn;

    @Bind(R.id.day_head_iv)
    protected ImageView day_head_iv;
    @Bind(R.id.day_info_tv)
    protected TextView day_info_tv;
    @Bind(R.id.week_head_iv)
    protected ImageView week_head_iv;
    @Bind(R.id.week_info_tv)
    protected TextView week_info_tv;
    @Bind(R.id.month_head_iv)
    protected ImageView month_head_iv;
    @Bind(R.id.month_info_tv)
    protected TextView month_info_tv;

    /**
     * Made visible with the rule label in initView. Tapping it calls showRule.
     */
    @Bind(R.id.rightTV)
    protected TextView rightTV;

    /**
     * Rows for the day, week and month star. Each is made visible only when the server returns a
     * star of the matching type.
     */
    @Bind(R.id.day_rl)
    protected RelativeLayout day_rl;
    @Bind(R.id.week_rl)
    protected RelativeLayout week_rl;
    @Bind(R.id.month_rl)
    protected RelativeLayout month_rl;

    @Override
    protected boolean backButtonIsVisible() {
        return true;
    }

    @Override
    protected String setActionBarTitle() {
        return "每日签到";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activty_daily_sign;
    }

    @Override
    protected void initView() {
        rightTV.setText("规则");
        rightTV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        getNetwork().getSigninInfo(new YDDNetworkListener<SignInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<SignInfo> data) {
                SignInfo signInfo = data.getResult();

                // With a null result nothing is changed: the button stays enabled and the star
                // rows keep their layout state.
                if (signInfo != null) {
                    daily_sv.setSignedDays(signInfo.getCheckedDate());
                    // A value of 1 means today is already checked, so the button shows the checked
                    // label and is disabled. Any other value leaves it ready for Sign.
                    if (signInfo.getHasChecked() == 1) {
                        sign_btn.setText("已签到");
                        sign_btn.setEnabled(false);
                    }

                    List<SignInfo.StarsEntity> starsEntityList = signInfo.getStars();

                    // type "1", "2", "3": day, week and month star
                    for (SignInfo.StarsEntity starsEntity : starsEntityList) {
                        // Each star fills the row for its type. For example, a type "2" star with
                        // name A and integral 30 shows A's avatar in the week row, with A, the
                        // earned-points wording and 30 as its text. A later entry of the same type
                        // overwrites the earlier one, and unknown types are skipped.
                        switch (starsEntity.getType()) {
                            case "1":
                                day_rl.setVisibility(View.VISIBLE);
                                // mContext is cast to Activity for the image loader, so it must
                                // refer to an Activity or the cast throws.
                                GlideImageLoaderUtils.displayImageInActivity((Activity) mContext, starsEntity.getAvatar(), day_head_iv);
                                day_info_tv.setText(starsEntity.getName() + "获得" + starsEntity.getIntegral() + "积分");
                                break;

                            case "2":
                                week_rl.setVisibility(View.VISIBLE);
                                GlideImageLoaderUtils.displayImageInActivity((Activity) mContext, starsEntity.getAvatar(), week_head_iv);
                                week_info_tv.setText(starsEntity.getName() + "获得" + starsEntity.getIntegral() + "积分");
                                break;

                            case "3":
                                month_rl.setVisibility(View.VISIBLE);
                                GlideImageLoaderUtils.displayImageInActivity((Activity) mContext, starsEntity.getAvatar(), month_head_iv);
                                month_info_tv.setText(starsEntity.getName() + "获得" + starsEntity.getIntegral() + "积分");
                                break;
                            default:

                                break;

                        }
                    }
                }


            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);

            }

            @Override
            public void onFinished() {
                // Runs after either success or failure and dismisses the network dialog.
                closeNetDialog();

            }
        });
    }

    @OnClick(R.id.sign_btn)
    protected void Sign() {
        // Disabled while the check-in is sent, so a second tap sends no second request.
        sign_btn.setEnabled(false);
        // Unlike initData and showRule, this goes straight to the shared OkHttpClientManager
        // instance, and its onFinished closes no dialog.
        OkHttpClientManager.getInstance().checkIn(new YDDNetworkListener<ScoreInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<ScoreInfo> data) {
                ScoreInfo scoreInfo = data.getResult();
                // A success response with no result is still treated as a failed check-in, and the
                // button is enabled again for a retry.
                if (scoreInfo == null) {
                    ToastUtil.showToast("签到失败");
                    sign_btn.setEnabled(true);
                    return;
                }
                // After success the button stays disabled for the rest of this screen, because
                // today's check-in is done. The animated score replaces the label.
                setScoreText(scoreInfo.getScore());

                sign_btn.setEnabled(false);
                daily_sv.MoveToNext();

            }

            @Override
            public void onFailure(String reason) {
                ToastUtil.showToast(reason);
                // A failed request re-enables the button so the user can try again.
                sign_btn.setEnabled(true);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Counts the button text up from +0 to +score over 500 ms. For example, score 10 passes
     * through values such as +3 and +7 and ends at +10, while a score of 0 shows only +0. The text
     * size is set to 28 dip on every frame, so the larger size remains after the animation ends.
     */
    private void setScoreText(int score) {
        // Disabling again here keeps the button inactive whichever caller starts the animation.
        sign_btn.setEnabled(false);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, score);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the cast unboxes the current step.
                int number = (int) animation.getAnimatedValue();
                sign_btn.setText("+" + number);
                sign_btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            }
        });
        valueAnimator.setDuration(500).start();
    }


    @OnClick(R.id.rightTV)
    protected void showRule() {
        // The help type selects which help article the server returns; the rule page opens by
        // that article's id.
        getNetwork().ScanHelp(Constant.HELP_TYPE.SIGN, new YDDNetworkListener<ArticleDetailInfo>() {
            @Override
            public void onSuccess(RemoteReturnData<ArticleDetailInfo> data) {
                ArticleDetailInfo articleDetailInfo = data.getResult();
                if (articleDetailInfo == null) {
                    ToastUtil.showToast("获取签到帮助失败!");
                } else {
                    // Only the article id is passed on; the third argument is null.
                    CommonUtils.launchArticle(mContext, articleDetailInfo.getId(), null);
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
}
