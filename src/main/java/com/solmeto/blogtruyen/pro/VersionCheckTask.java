/*
 * Asks the update server for its newest versionCode in the background. If that beats the installed
 * version, it stores the offer on MainActivity and shows the update dialog.
 */
package com.solmeto.blogtruyen.pro;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.solmeto.MangaRepository;
import com.solmeto.blogtruyen.pro.util.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask extends AsyncTask<Void, Void, AppInfo> {
    final MainActivity activity;
    VersionCheckTask(MainActivity activity) { this.activity = activity; }

    @Override
    protected AppInfo doInBackground(Void... params) {
        String body = MangaRepository.get(activity.getString(R.string.update_url));
        if (body == null) return null;
        try {
            JSONObject o = new JSONObject(body);
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Only a strictly higher code counts: server 12 against installed 11 offers an update,
            // while 11 against 11 does not.
            return o.getInt("versionCode") > installed ? new AppInfo(o.getString("marketId")) : null;
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppInfo info) {
        // Shows no dialog once the activity has stopped.
        if (info == null || activity.stopped) return;
        activity.appInfo = info;
        activity.updateDialog.show();
    }
}
