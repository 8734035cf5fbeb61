/*
 * Opens SettingActivity's confirmation dialog when the preference is tapped. Returning true tells
 * the preference framework the click is handled.
 */
package com.solmeto.blogtruyen.pro;

import android.preference.Preference;

class DeletePrefClickListener implements Preference.OnPreferenceClickListener {
    final SettingActivity activity;
    DeletePrefClickListener(SettingActivity activity) { this.activity = activity; }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.confirmDialog.show();
        return true;
    }
}
