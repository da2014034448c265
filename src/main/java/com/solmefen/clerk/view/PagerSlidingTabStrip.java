/*
 * Builds one equal-width tab per ViewPager page inside a horizontal scroller and draws a bar under
 * the selected tab. setViewPager needs the pager to have its adapter already. It rebuilds the tabs
 * from the adapter's titles, makes each tab's click call setCurrentItem, and registers a page
 * listener that stores the selected index and redraws. onDraw reads that index to place the bar
 * under the matching tab.
 */
package com.solmefen.clerk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmefen.clerk.R;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签（文字取自 getPageTitle），点击翻页，当前页标签下画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;

    private final Paint indicatorPaint = new Paint();

    private ViewPager pager;

    private int currentPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the weighted tabs stretch to the strip's full width instead of shrinking to their
        // text.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.pagetabtindicatorcolor));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Removes tabs left by an earlier call, so calling setViewPager again does not stack tabs.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied into a final local so that each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColor(R.color.pagetabtextcolor));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the width evenly: three pages on a 900px strip get
            // 300px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        // Read after the listener is registered, so the bar starts under the page the pager
        // already shows, with no selection event needed.
        currentPosition = pager.getCurrentItem();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index with no tab, for example before setViewPager, and
        // then nothing is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            int height = getHeight();
            // A 6px bar along the bottom edge, running from the tab's left edge to its right edge.
            canvas.drawRect(tab.getLeft(), height - 6, tab.getRight(), height, indicatorPaint);
        }
    }
}
