/*
 * Lists one category's manga, or the site's genres in the Genres subclass, inside a ListFragment.
 * The category travels in the fragment's arguments as a title and a link. onActivityCreated reads
 * the link, runs readList on the thread pool and hands the resulting adapter to the list on the
 * main thread. Subclasses change what is fetched by overriding readList, and what a tap opens by
 * overriding onListItemClick.
 */
package com.solmeto.blogtruyen.pro.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmeto.Category;
import com.solmeto.MangaInfo;
import com.solmeto.MangaRepository;
import com.solmeto.blogtruyen.pro.CategoryActivity;
import com.solmeto.blogtruyen.pro.ContentDetailActivity;
import com.solmeto.blogtruyen.pro.R;
import com.solmeto.blogtruyen.pro.util.TaskExecutor;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryFragment extends ListFragment {

    /**
     * The keys title and link must match categoryFromBundle; Genres also sends this bundle to
     * CategoryActivity.
     */
    public static Bundle toBundle(Category category) {
        Bundle bundle = new Bundle();
        bundle.putString("title", category.getTitle());
        bundle.putString("link", category.getLink());
        return bundle;
    }

    public static Category categoryFromBundle(Bundle bundle) {
        return new Category(bundle.getString("title"), bundle.getString("link"));
    }

    public static CategoryFragment newInstance(Category category) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(toBundle(category));
        return fragment;
    }

    /**
     * Runs on a worker thread. It returns null when the read fails, and onPostExecute turns that
     * into the empty-data text.
     */
    protected ListAdapter readList(Context context, String link) {
        List<MangaInfo> list = MangaRepository.getMangaList(link);
        return list == null ? null : new MangaAdapter(context, list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getActivity();
        // Context and link are captured here, on the main thread, so the background step needs no
        // getActivity or getArguments call.
        String link = categoryFromBundle(getArguments()).getLink();
        TaskExecutor.executeTask(new AsyncTask<Void, Void, ListAdapter>() {
            @Override
            protected ListAdapter doInBackground(Void... params) {
                return readList(context, link);
            }

            @Override
            protected void onPostExecute(ListAdapter adapter) {
                // A result that arrives after the view is destroyed is dropped; setEmptyText and
                // setListAdapter work on that view.
                if (getView() == null) return;
                if (adapter == null) setEmptyText(getString(R.string.empty_data));
                setListAdapter(adapter);
            }
        });
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ContentDetailActivity.class);
        // The cast assumes MangaAdapter's items; Genres overrides this method because its rows are
        // Categories.
        intent.putExtra("arg_basic", ContentDetailActivity.toBundle((MangaInfo) list.getItemAtPosition(position)));
        startActivity(intent);
    }

    static class MangaAdapter extends ArrayAdapter<MangaInfo> {
        MangaAdapter(Context context, List<MangaInfo> list) {
            super(context, R.layout.item_manga, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list passes one, and inflates item_manga only
            // otherwise.
            View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_manga, parent, false);
            MangaInfo info = getItem(position);
            // fit() sizes the download to the ImageView, so Picasso waits until the view is laid
            // out; centerCrop then fills it without distortion.
            Picasso.with(getContext()).load(info.getThumb()).placeholder(R.drawable.ic_launcher).fit().centerCrop().into((ImageView) view.findViewById(R.id.manga_thumb));
            ((TextView) view.findViewById(R.id.manga_name)).setText(info.getName());
            ((TextView) view.findViewById(R.id.manga_last)).setText(info.getLast());
            ((TextView) view.findViewById(R.id.manga_duration)).setText(info.getDuration());
            return view;
        }
    }

    /** The site's genres, read from the site's base link; a row opens that genre's list. */
    public static class Genres extends CategoryFragment {
        @Override
        protected ListAdapter readList(Context context, String link) {
            // link is the site base URL, and getCategories appends "categories" to it.
            List<Category> genres = MangaRepository.getCategories(link);
            return genres == null ? null : new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, genres);
        }

        @Override
        public void onListItemClick(ListView list, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), CategoryActivity.class);
            // The tapped genre goes to CategoryActivity as a bundle under arg_category.
            intent.putExtra("arg_category", toBundle((Category) list.getItemAtPosition(position)));
            startActivity(intent);
        }
    }
}
