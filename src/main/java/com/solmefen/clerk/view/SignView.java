/*
 * Draws the current month as a seven-column grid that starts in the column of the first day's
 * weekday, with a filled circle behind each day found in signedDays. setSignedDays replaces the
 * set from a list and MoveToNext adds today; both trigger a redraw. onMeasure and onDraw each work
 * out the month layout again from the device clock. Cells are square, and the number of rows
 * follows from the month's length and the weekday it starts on.
 */
package com.solmefen.clerk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solmefen.clerk.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 本月签到日历：七列，已签的日子画红底
 */
public class SignView extends View {

    /**
     * Holds day-of-month numbers. Because it is a set, duplicates in the given list count once;
     * getSignedDays hands out this same set object.
     */
    private final Set<Integer> signedDays = new HashSet<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint signedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 14);
        signedPaint.setColor(getResources().getColor(R.color.app_basic));
    }

    /**
     * @param days 本月已签到的日子（几号）
     */
    public void setSignedDays(List<Integer> days) {
        // Cleared first, so a shorter list also drops old marks and null leaves no day signed.
        signedDays.clear();
        if (days != null) {
            signedDays.addAll(days);
        }
        invalidate();
    }

    public Set<Integer> getSignedDays() {
        return signedDays;
    }

    /**
     * 签到成功：今天记为已签
     */
    public void MoveToNext() {
        // Today by the device clock. Adding a day already present changes nothing but still
        // redraws.
        signedDays.add(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        invalidate();
    }

    private int rows() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Leading blank cells plus the days of the month. DAY_OF_WEEK is 1 for Sunday, so a 31-day
        // month starting on Wednesday (4) needs 3 + 31 = 34 cells.
        int cells = month.get(Calendar.DAY_OF_WEEK) - 1 + month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up on division by 7: (34 + 6) / 7 = 5 rows.
        return (cells + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square cells: width 700 gives 100 per cell and a height of 500 for 5 rows. Integer
        // division drops the remainder, so width 705 also gives 500.
        setMeasuredDimension(width, width / 7 * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells before day 1: 0 when the month starts on Sunday, 3 when it starts on
        // Wednesday.
        int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
        float cell = getWidth() / 7f;
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            int index = offset + day - 1;
            // index % 7 gives the column and index / 7 gives the row. Day 1 of a Wednesday-start
            // month has index 3, so it sits in column 3 of row 0, centred 3.5 cells across.
            float cx = cell * (index % 7) + cell / 2;
            float cy = cell * (index / 7) + cell / 2;
            boolean signed = signedDays.contains(day);
            if (signed) {
                canvas.drawCircle(cx, cy, cell * 0.4f, signedPaint);
            }
            // Set again for every day because one paint draws both signed and unsigned numbers.
            textPaint.setColor(signed ? getResources().getColor(R.color.white) : getResources().getColor(R.color.tv_color));
            // Moving the baseline by half of ascent plus descent centres the digits vertically on
            // cy, in line with the circle.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
