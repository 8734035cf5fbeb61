// Part of the ad network stand-in: told when an interstitial closes.
package com.solmeto.blogtruyen.pro.ads;

public interface AdListener {
    /**
     * Called when the interstitial dialog is dismissed, by any means.
     */
    void onAdClosed();
}
