/*
 * Turns typed text into a cursor of site search results for a SearchView's suggestion list,
 * showing each result's name.
 */
package com.solmeto.blogtruyen.pro.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.widget.SimpleCursorAdapter;

import com.solmeto.MangaLink;
import com.solmeto.MangaRepository;
import com.solmeto.blogtruyen.pro.R;

import java.util.List;

/** The site's search for the typed text, on the filter's thread. */
public class SearchSuggestionAdapter extends SimpleCursorAdapter {
    /**
     * The site base URL, read once; search appends its query path to it.
     */
    private final String baseLink;

    public SearchSuggestionAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, null, new String[]{"name"}, new int[]{android.R.id.text1}, 0);
        baseLink = context.getString(R.string.site_url);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // CursorAdapter needs an _id column; the link column rides along for whoever handles the
        // picked row.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "link", "name"});
        // A null constraint or a failed search yields an empty cursor, which clears the
        // suggestions.
        List<MangaLink> found = constraint == null ? null : MangaRepository.search(baseLink, constraint.toString());
        if (found != null)
            for (int i = 0; i < found.size(); i++) cursor.addRow(new Object[]{i, found.get(i).getLink(), found.get(i).getTitle()});
        return cursor;
    }
}
