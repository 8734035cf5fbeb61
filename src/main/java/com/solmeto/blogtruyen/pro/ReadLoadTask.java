/*
 * Fetches the current chapter's page URLs in the background, then shows either the pages or an
 * empty-data message.
 */
package com.solmeto.blogtruyen.pro;

import android.os.AsyncTask;
import android.view.View;

import com.solmeto.MangaRepository;

import java.util.List;

class ReadLoadTask extends AsyncTask<Void, Void, List<String>> {
    final ReadActivity activity;
    ReadLoadTask(ReadActivity activity) { this.activity = activity; }

    @Override
    protected List<String> doInBackground(Void... params) {
        // Reads currentChapter on the worker thread, so it must be set before the task starts.
        return MangaRepository.getPages(activity.currentChapter.getLink());
    }

    @Override
    protected void onPostExecute(List<String> pages) {
        // The spinner hides on success and on failure alike.
        activity.progressBar.setVisibility(View.GONE);
        if (pages != null && !pages.isEmpty()) {
            activity.dataLoaded = true;
            activity.showPages(pages);
        } else {
            activity.checkLayout.setVisibility(View.VISIBLE);
            activity.checkText.setText(activity.getString(R.string.empty_data));
        }
    }
}
