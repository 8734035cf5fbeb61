/*
 * Supplies MainActivity's tab pages: one list fragment per title, each pointed at the site's base
 * URL.
 */
package com.solmeto.blogtruyen.pro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solmeto.Category;
import com.solmeto.blogtruyen.pro.fragment.CategoryFragment;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    /**
     * Tab titles; their count fixes the number of pages.
     */
    final String[] titles;

    MainPagerAdapter(MainActivity activity, FragmentManager manager, String[] titles) {
        super(manager);
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Category category = new Category(titles[position], activity.getString(R.string.site_url));
        // Tab 0 is always the genre list, which reads "categories" under that URL; every other tab
        // lists manga from the base URL itself.
        CategoryFragment fragment = position > 0 ? new CategoryFragment() : new CategoryFragment.Genres();
        fragment.setArguments(CategoryFragment.toBundle(category));
        return fragment;
    }

    @Override
    public int getCount() { return titles.length; }

    @Override
    public CharSequence getPageTitle(int position) { return titles[position]; }
}
