/*
 * Loads a title's details off the main thread for ContentDetailActivity. doInBackground fetches
 * through MangaRepository using the activity's contentBasic link. onPostExecute hands the result
 * to showResult on the main thread, which hides the progress bar and then either stores
 * contentInfo and fills the views or shows the empty-data message.
 */
package com.solmeto.blogtruyen.pro;

import android.os.AsyncTask;
import android.view.View;

import com.solmeto.ContentInfo;
import com.solmeto.MangaRepository;

class ContentInfoTask extends AsyncTask<Void, Integer, ContentInfo> {
    final ContentDetailActivity activity;
    ContentInfoTask(ContentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * contentBasic must be set before the task runs; initViews assigns it before calling
     * loadContent.
     */
    protected ContentInfo fetchInfo(Void ... params) {
        return MangaRepository.getContentInfo(activity.contentBasic.getLink());
    }

    protected void showResult(ContentInfo data) {
        super.onPostExecute(data);
        // Drops the result while the activity is stopped, so views are not touched after the user
        // has left.
        if (activity.getApplicationContext() == null || activity.stopped) return;
        activity.progressBar.setVisibility(View.GONE);
        if (data != null){
            activity.contentInfo = data;
            activity.showInfo(data);
        } else {
            activity.checkLayout.setVisibility(View.VISIBLE);
            activity.checkText.setText(activity.getString(R.string.empty_data));
        }
    }

    @Override
    protected ContentInfo doInBackground(Void... params) {
        return fetchInfo(params);
    }

    @Override
    protected void onPostExecute(ContentInfo contentInfo) {
        showResult(contentInfo);
    }
}
