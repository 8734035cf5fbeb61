// Stand-in for the ad network's launch ad: the interstitial stand-in's dialog.
package com.solmeto.blogtruyen.pro.ads;

import android.app.Activity;

import com.solmeto.blogtruyen.pro.R;
import com.solmeto.blogtruyen.pro.util.InterstitialHelper;
import com.solmeto.blogtruyen.pro.util.ToastHelper;

public class AdManager {
    final Activity activity;
    /**
     * False until setEnabled(true); while it is false, show does nothing.
     */
    boolean enabled;
    /**
     * May stay null, in which case dismissal notifies no one.
     */
    AdListener listener;

    AdManager(Activity activity) { this.activity = activity; }

    /**
     * Each call builds a new manager, so settings never carry over between calls.
     */
    public static AdManager with(Activity activity) { return new AdManager(activity); }

    /**
     * Shows the ad_banner text as a short toast.
     */
    public static void showBanner(Activity activity) {
        ToastHelper.showToast(activity, activity.getString(R.string.ad_banner));
    }

    public AdManager setInterval(int interval) { return this; }

    public AdManager setLimit(int limit) { return this; }

    public AdManager setStep(int step) { return this; }

    public AdManager setEnabled(boolean enabled) { this.enabled = enabled; return this; }

    public AdManager setDebug(boolean debug) { return this; }

    public AdManager setListener(AdListener listener) { this.listener = listener; return this; }

    public void show() {
        if (!enabled) return;
        // Loading right before showing means the ready check always passes; only a finishing
        // activity skips the dialog.
        InterstitialHelper.loadAd(activity);
        InterstitialHelper.showAdWithListener(activity, listener);
    }
}
