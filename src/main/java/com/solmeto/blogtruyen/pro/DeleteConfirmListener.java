/*
 * Empties the picasso-cache folder under the app cache and toasts delete_done when the dialog
 * button bound to it is pressed.
 */
package com.solmeto.blogtruyen.pro;

import android.content.DialogInterface;

import com.solmeto.blogtruyen.pro.util.ToastHelper;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    DeleteConfirmListener(SettingActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        File[] cached = new File(activity.getCacheDir(), "picasso-cache").listFiles();
        // listFiles gives null when the folder is missing; the toast still shows.
        if (cached != null) for (File file : cached) file.delete();
        ToastHelper.showToast(activity, activity.getString(R.string.delete_done));
    }
}
