package com.solmeto.blogtruyen.pro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.b.a.ak;
import com.solmeto.blogtruyen.pro.R;

import java.util.List;

public class ChapterPageAdapter extends ArrayAdapter<String> {
    public ChapterPageAdapter(Context context, List<String> pages) {
        super(context, 0, pages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        ak.a(getContext()).a(getItem(position)).a(R.drawable.ic_launcher).a(view);
        return view;
    }
}
