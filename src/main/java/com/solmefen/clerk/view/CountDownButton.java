/*
 * Counts down 60 seconds in 1-second ticks, shows the time left on a button, and re-enables the
 * button when done. init must be called before start, because the callbacks use the activity and
 * button that init stores.
 */
package com.solmefen.clerk.view;

import android.app.Activity;
import android.widget.Button;

import com.solmefen.clerk.R;

/**
 * 获取验证码按钮的 60 秒倒计时：计时中按钮不可点，显示剩余秒数
 */
public class CountDownButton extends android.os.CountDownTimer {

    private Activity activity;

    private Button button;

    private boolean changeBackground;

    public CountDownButton() {
        super(60000, 1000);
    }

    /**
     * @param changeBackground 是否随状态切换按钮背景
     */
    public void init(Activity activity, Button button, boolean changeBackground) {
        this.activity = activity;
        this.button = button;
        this.changeBackground = changeBackground;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks that arrive after the activity starts finishing leave the button alone; the timer
        // itself keeps running.
        if (activity.isFinishing()) {
            return;
        }
        button.setEnabled(false);
        // Integer division rounds down, so 59800 ms left shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重发");
        if (changeBackground) {
            button.setBackgroundResource(R.drawable.shape_button_disable);
        }
    }

    @Override
    public void onFinish() {
        if (activity.isFinishing()) {
            return;
        }
        button.setEnabled(true);
        button.setText("获取验证码");
        if (changeBackground) {
            button.setBackgroundResource(R.drawable.shape_button_enable);
        }
    }
}
