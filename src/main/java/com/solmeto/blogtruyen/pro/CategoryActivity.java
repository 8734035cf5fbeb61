/*
 * Shows one category's listing. onCreate installs the toolbar as the action bar with an up
 * indicator, then calls loadCategory. loadCategory rebuilds the Category from the intent's
 * "arg_category" bundle, titles the screen with it, and places a CategoryFragment and an ad
 * fragment into their containers. The up item closes the screen and the search item opens
 * SearchActivity.
 */
package com.solmeto.blogtruyen.pro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.solmeto.Category;
import com.solmeto.blogtruyen.pro.fragment.AdFragment;
import com.solmeto.blogtruyen.pro.fragment.CategoryFragment;

public class CategoryActivity extends FragmentActivity {
    private Toolbar toolbar; // Declaring the Toolbar Object

    /**
     * Expects the starting intent to carry an "arg_category" bundle, because the decoded category
     * is used right away for the title and the fragment.
     */
    private void loadCategory() {
        Category category = CategoryFragment.categoryFromBundle(getIntent().getBundleExtra("arg_category"));
        setTitle(category.getTitle());
        CategoryFragment fragment = CategoryFragment.newInstance(category);
        // replace swaps out any fragment already in the container, so running this again does not
        // stack fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.category_content, fragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.ads, AdFragment.newInstance(15)).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setActionBar(toolbar);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer_indicator);

        loadCategory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
