/*
 * Handles OK in MainActivity's update dialog by opening the store page for appInfo's market id.
 */
package com.solmeto.blogtruyen.pro;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    UpdateClickListener(MainActivity activity) { this.activity = activity; }
    @Override
    public void onClick(DialogInterface dialog, int id) { activity.openMarket(activity.appInfo.getMarketId()); }
}
