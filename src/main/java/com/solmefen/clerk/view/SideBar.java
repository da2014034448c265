/*
 * A vertical index strip that splits its height into 27 equal cells, A to Z then #, with one
 * letter drawn per cell. A touch maps the finger's y to a cell, reports that letter to the
 * listener and shows it in an optional TextView. Lifting the finger or cancelling hides that
 * TextView. Both the listener and the TextView may be missing.
 */
package com.solmefen.clerk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solmefen.clerk.R;

/**
 * 字母索引条：A 到 Z 与 "#"，按住时在提示框显示字母并通知监听者
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * The order fixes which cell each letter occupies; onDraw and onTouchEvent both index this
     * array by cell.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnTouchingLetterChangedListener listener;

    /**
     * Optional; only its text and visibility are changed.
     */
    private TextView dialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 scaled by screen density: 11px at density 1, 33px at density 3.
        paint.setTextSize(getResources().getDisplayMetrics().density * 11);
        paint.setColor(getResources().getColor(R.color.label_text_second));
    }

    public void setTextView(TextView dialog) {
        this.dialog = dialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A bar 540px tall gives 20px cells.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at 80% of each cell, so with 20px cells letter i is drawn at 20*i
            // + 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cell under the finger: y 250 on a 540px bar gives 250/540*27 = 12.5, which truncates
        // to 12, "M". Truncation is toward zero, so a y just above the top, such as -10, still
        // maps to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Checked before the range test, so a release anywhere, even off the bar, hides the
        // TextView.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dialog != null) {
                dialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // Out-of-range moves are ignored and leave the last letter showing. In range, the listener
        // fires on every move event, even when the letter has not changed.
        if (index >= 0 && index < LETTERS.length) {
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (dialog != null) {
                dialog.setText(LETTERS[index]);
                dialog.setVisibility(View.VISIBLE);
            }
        }
        // Claiming every event keeps the rest of the gesture, such as moves after the first touch,
        // coming to this view.
        return true;
    }
}
