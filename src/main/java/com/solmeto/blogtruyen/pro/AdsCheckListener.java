/*
 * Forwards a checkbox's new state to activity.premium.setShowIntro, so ticking or unticking it is
 * stored at once.
 */
package com.solmeto.blogtruyen.pro;

import android.widget.CompoundButton;

class AdsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    AdsCheckListener(MainActivity activity) { this.activity = activity; }
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) { activity.premium.setShowIntro(checked); }
}
