/*
 * Never intercepts touches, so drags that start on child views stay with those children instead of
 * moving to the pager.
 */
package com.solmefen.clerk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 答题翻页：不响应滑动，只由"下一题"翻页
 */
public class ExamViewPager extends ViewPager {

    public ExamViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
