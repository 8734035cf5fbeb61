// Stand-in for the ad network's interstitials: a loaded ad shows once, as a plain dialog.
package com.solmeto.blogtruyen.pro.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.solmeto.blogtruyen.pro.R;
import com.solmeto.blogtruyen.pro.ads.AdListener;

public class InterstitialHelper {
    /**
     * Shared by all activities: loadAd sets it and each shown dialog clears it, so one load gives
     * at most one dialog.
     */
    static boolean ready;

    public static void loadAd(Activity activity) {
        ready = true;
    }

    public static void showAd(Activity activity) {
        showAdWithListener(activity, null);
    }

    public static void showAdWithListener(Activity activity, AdListener listener) {
        // A finishing activity skips the dialog and leaves ready set for the next call.
        if (!ready || activity.isFinishing()) return;
        ready = false;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ad_banner)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    // The dismiss listener fires for the OK button and for cancelling alike.
                    if (listener != null) listener.onAdClosed();
                })
                .show();
    }
}
