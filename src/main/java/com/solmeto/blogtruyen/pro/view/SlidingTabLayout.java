/*
 * Builds a row of text tabs from a ViewPager's adapter and keeps the highlight in step with the
 * pager. setViewPager reads distributeEvenly only while building the tabs and colours the current
 * tab at once. So the spacing and a colorizer must both be set before it is called.
 */
package com.solmeto.blogtruyen.pro.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tabs over a ViewPager: a tap selects the page; the selected tab takes the indicator colour. */
public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private boolean distributeEvenly;
    /**
     * Null until set; onPageSelected needs it.
     */
    private TabColorizer colorizer;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Cycles through the colours: with two colours, tab 3 gets colors[1]. At least one colour
        // is required, or the modulo divides by zero.
        colorizer = position -> colors[position % colors.length];
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        // This single-listener setter replaces any listener already on the pager.
        pager.setOnPageChangeListener(this);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Copied on each pass, so every click handler keeps its own page.
            int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            // Even distribution gives each tab zero width and weight 1, so the tabs share the row
            // equally.
            addView(tab, new LayoutParams(distributeEvenly ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, distributeEvenly ? 1 : 0));
        }
        // Highlights the pager's current page right away, before any page change happens.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // Only the selected tab is coloured; all the others are reset to transparent.
            getChildAt(i).setBackgroundColor(i == position ? colorizer.getIndicatorColor(i) : Color.TRANSPARENT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
