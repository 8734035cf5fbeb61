// Stand-in for the ad network's interstitials: a plain dialog; closing it tells the listener. No ad SDK.
package com.solmeto.blogtruyen.pro.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.solmeto.blogtruyen.pro.R;
import com.solmeto.blogtruyen.pro.ads.AdListener;

public class InterstitialHelper {
    public static void loadAd(Activity activity) {
    }

    public static void showAd(Activity activity) {
        showAdWithListener(activity, null);
    }

    public static void showAdWithListener(Activity activity, AdListener listener) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ad_banner)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    if (listener != null) listener.onAdClosed();
                })
                .show();
    }
}
