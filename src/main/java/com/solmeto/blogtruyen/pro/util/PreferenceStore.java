/*
 * Wraps the app's default shared preferences for the show_intro flag, which reads false until set.
 * apply writes the value asynchronously.
 */
package com.solmeto.blogtruyen.pro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isShowIntro() { return preferences.getBoolean("show_intro", false); }

    public void setShowIntro(boolean shown) { preferences.edit().putBoolean("show_intro", shown).apply(); }
}
