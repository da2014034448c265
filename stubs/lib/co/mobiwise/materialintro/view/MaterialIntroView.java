/*
 * Stand-in for MaterialIntroView (co.mobiwise:materialintro; the app used a fork with
 * setLayout_background; not served): a first-run hint over the activity. show() puts a
 * full-screen overlay with the info text (on the given background, if any) over the screen, once
 * per usage id; a touch removes it and tells the listener. Focus shapes and animations are not
 * drawn.
 */
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

public class MaterialIntroView extends FrameLayout {

    private final String usageId;

    private final MaterialIntroListener listener;

    MaterialIntroView(Activity activity, String usageId, String infoText, int background, MaterialIntroListener listener) {
        super(activity);
        this.usageId = usageId;
        this.listener = listener;
        if (background != 0) {
            setBackgroundResource(background);
        } else {
            setBackgroundColor(0xaa000000);
        }
        TextView info = new TextView(activity);
        info.setText(infoText);
        info.setTextColor(Color.WHITE);
        info.setGravity(Gravity.CENTER);
        addView(info, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onUserClicked(usageId);
            }
        }
        return true;
    }

    public static class Builder {

        private final Activity activity;

        private String usageId = "";

        private String infoText = "";

        private int background;

        private MaterialIntroListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * This setter and the others through setTarget only return the builder. The overlay is not
         * placed around any target, appears at once with no delay, and is removed by any touch,
         * unlike in the library.
         */
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        public Builder setFocusGravity(FocusGravity gravity) {
            return this;
        }

        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            return this;
        }

        public Builder performClick(boolean perform) {
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            return this;
        }

        public Builder setTargetPadding(int padding) {
            return this;
        }

        public Builder setDelayMillis(int millis) {
            return this;
        }

        public Builder setTarget(View target) {
            return this;
        }

        public Builder setUsageId(String id) {
            usageId = id;
            return this;
        }

        public Builder setInfoText(String text) {
            infoText = text;
            return this;
        }

        public Builder setLayout_background(int resId) {
            background = resId;
            return this;
        }

        public Builder setListener(MaterialIntroListener introListener) {
            listener = introListener;
            return this;
        }

        public MaterialIntroView show() {
            SharedPreferences shown = activity.getSharedPreferences("material_intro", Context.MODE_PRIVATE);
            if (shown.getBoolean(usageId, false)) {
                return null;
            }
            shown.edit().putBoolean(usageId, true).apply();
            MaterialIntroView view = new MaterialIntroView(activity, usageId, infoText, background, listener);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        }
    }
}
