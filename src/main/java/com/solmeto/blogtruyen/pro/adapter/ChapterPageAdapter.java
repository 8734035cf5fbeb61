/*
 * Shows page image URLs as ImageViews in a list, each filled by Picasso.
 */
package com.solmeto.blogtruyen.pro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.solmeto.blogtruyen.pro.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChapterPageAdapter extends ArrayAdapter<String> {
    public ChapterPageAdapter(Context context, List<String> pages) {
        // Resource 0 is never inflated, because getView builds its own views.
        super(context, 0, pages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns ImageViews.
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        Picasso.with(getContext()).load(getItem(position)).placeholder(R.drawable.ic_launcher).into(view);
        return view;
    }
}
