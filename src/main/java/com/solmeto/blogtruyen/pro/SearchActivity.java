/*
 * Lets the user search titles through a SearchView in the action bar and opens
 * ContentDetailActivity for a chosen suggestion. onCreate sets up the toolbar, the title and the
 * ad fragment. onCreateOptionsMenu builds the SearchView, attaches a SearchSuggestionAdapter and
 * registers this class for suggestion events. onSuggestionClick reads the picked row from the
 * adapter's cursor and passes it on through openContent.
 */
package com.solmeto.blogtruyen.pro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.solmeto.MangaInfo;
import com.solmeto.blogtruyen.pro.adapter.SearchSuggestionAdapter;
import com.solmeto.blogtruyen.pro.fragment.AdFragment;

public class SearchActivity extends FragmentActivity implements SearchView.OnSuggestionListener {

    private SearchView searchView;
    private SearchSuggestionAdapter suggestionAdapter;

    private Toolbar toolbar; // Declaring the Toolbar Object

    private void openContent(MangaInfo content){
        Intent intent = new Intent(this, ContentDetailActivity.class);
        // Uses ContentDetailActivity.toBundle under "arg_basic", the key that activity reads back.
        intent.putExtra("arg_basic", ContentDetailActivity.toBundle(content));
        startActivity(intent);
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false leaves focus movement over suggestions to the SearchView's default
        // handling.
        return false;
    }

    // Opens the chosen content
    @Override
    public boolean onSuggestionClick(int position) {
        Cursor cursor = suggestionAdapter.getCursor();
        if (cursor != null){
            // The cursor is moved to the clicked row before reading. Rows need "link" and "name"
            // columns, and the thumb, last and duration fields are passed as null, so the detail
            // screen starts with only a link and a name.
            cursor.moveToPosition(position);
            MangaInfo item = new MangaInfo(
                    cursor.getString(cursor.getColumnIndex("link")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    null, null, null);
            openContent(item);
            return true;
        }
        // Without a cursor the click is left unhandled.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setActionBar(toolbar);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer_indicator);
        setTitle(getString(R.string.action_search));

        getSupportFragmentManager().beginTransaction().replace(R.id.ads, AdFragment.newInstance(100)).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.action_search));

        suggestionAdapter = new SearchSuggestionAdapter(this);
        searchView.setSuggestionsAdapter(suggestionAdapter);
        // Expands the search field as soon as the menu is built, so the screen opens ready for
        // typing.
        searchView.onActionViewExpanded();
        searchView.setOnSuggestionListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
