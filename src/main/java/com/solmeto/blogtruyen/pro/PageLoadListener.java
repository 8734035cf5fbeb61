/*
 * Parses a JSON chapter list off the main thread. It then selects the chapter at the activity's
 * chapterPosition and starts loading that chapter's pages.
 */
package com.solmeto.blogtruyen.pro;

import android.os.AsyncTask;

import com.solmeto.MangaLink;
import com.solmeto.blogtruyen.pro.util.NetworkUtils;

import java.util.List;

class PageLoadListener extends AsyncTask<String, Void, List<MangaLink>> {
    final ReadActivity activity;
    PageLoadListener(ReadActivity activity) { this.activity = activity; }

    @Override
    protected List<MangaLink> doInBackground(String... json) {
        return NetworkUtils.fromJson(json[0]);
    }

    @Override
    protected void onPostExecute(List<MangaLink> chapters) {
        activity.chapters = chapters;
        activity.currentChapter = chapters.get(activity.chapterPosition);
        activity.setTitle(activity.currentChapter.getTitle());
        // chapters and currentChapter must be set before loadPage, because ReadLoadTask reads
        // currentChapter's link.
        activity.loadPage();
    }
}
