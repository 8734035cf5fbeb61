/*
 * Lists chapters with the platform's one-line row, whose text is each MangaLink's toString, that
 * is, its title.
 */
package com.solmeto.blogtruyen.pro.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solmeto.MangaLink;

import java.util.List;

public class ChapterAdapter extends ArrayAdapter<MangaLink> {
    public ChapterAdapter(Context context, List<MangaLink> chapters) {
        super(context, android.R.layout.simple_list_item_1, chapters);
    }
}
