// Stand-in for the ad network's launch-ad manager: takes its settings and serves no ad.
package com.solmeto.blogtruyen.pro.ads;

import android.app.Activity;

public class AdManager {
    public static AdManager with(Activity activity) { return new AdManager(); }

    public static void showBanner(Activity activity) {
    }

    public AdManager setInterval(int interval) { return this; }

    public AdManager setLimit(int limit) { return this; }

    public AdManager setStep(int step) { return this; }

    public AdManager setEnabled(boolean enabled) { return this; }

    public AdManager setDebug(boolean debug) { return this; }

    public AdManager setListener(AdListener listener) { return this; }

    public void show() {
    }
}
