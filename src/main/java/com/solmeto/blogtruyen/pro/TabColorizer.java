/*
 * Gives every tab the same indicator colour, the tab_indicator resource, whatever its position.
 */
package com.solmeto.blogtruyen.pro;

import com.solmeto.blogtruyen.pro.view.SlidingTabLayout;

class TabColorizer implements SlidingTabLayout.TabColorizer {
    final MainActivity activity;
    TabColorizer(MainActivity activity) { this.activity = activity; }
    @Override
    public int getIndicatorColor(int position) { return activity.getResources().getColor(R.color.tab_indicator); }
}
