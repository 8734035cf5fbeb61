/*
 * Records on the ReadActivity, through adShown, that its interstitial has been dismissed.
 */
package com.solmeto.blogtruyen.pro;

import com.solmeto.blogtruyen.pro.ads.AdListener;

class AdCloseListener implements AdListener {
    final ReadActivity activity;
    AdCloseListener(ReadActivity activity) { this.activity = activity; }
    @Override
    public void onAdClosed() { activity.adShown = true; }
}
