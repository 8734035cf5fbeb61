/*
 * Finishes the given SettingActivity whenever the view this listener is attached to gets clicked.
 */
package com.solmeto.blogtruyen.pro;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final SettingActivity activity;
    NavigationClickListener(SettingActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) { activity.finish(); }
}
