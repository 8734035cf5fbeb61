/*
 * Robolectric end-to-end tests that drive the real activities against a local site server. Loads
 * run on AsyncTask threads, so each test polls with waitFor while the main looper is idled, which
 * lets onPostExecute run. Activities started by a screen are taken from the shadow's queue of
 * started intents and built by hand. Pager pages are found by FragmentPagerAdapter's tag scheme.
 */
package com.solmeto.blogtruyen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.solmeto.MangaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * PAGES prefixes page image URLs; PAGES + "4/1.png" is asserted as Chapter 4's first page.
     */
    static final String SITE = "http://localhost:8080/", MANGA = SITE + "manga/sea-wanderer", PAGES = SITE + "img/sea-wanderer/";

    @Before
    public void startSite() throws Exception {
        // Started before each test on the port that SITE names.
        SiteServer.start(8080);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, giving a condition about ten seconds before the
        // final assert fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // Idling runs posted main-thread work such as AsyncTask results; without it, the
            // condition could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static Intent started(FragmentActivity activity) {
        // Takes the next intent the activity started, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Fragment pagerItem(FragmentActivity activity, int position) {
        // Rebuilds FragmentPagerAdapter's page tag, "android:switcher:" plus the pager id, a colon
        // and the position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    static ListFragment tab(MainActivity activity, int position) {
        return (ListFragment) pagerItem(activity, position);
    }

    static ContentDetailActivity openManga(String link) {
        // Only link and name are given; thumb, last and duration are null.
        Intent intent = new Intent().putExtra("arg_basic", ContentDetailActivity.toBundle(new MangaInfo(link, "Sea Wanderer", null, null, null)));
        return buildActivity(ContentDetailActivity.class, intent).setup().get();
    }

    /** The reader as a chapter tapped on the detail screen opens it, once its pages show. */
    static ReadActivity openChapter(int position) throws Exception {
        ContentDetailActivity detail = openManga(MANGA);
        // The chapter list must be loaded before a row can be clicked.
        waitFor(() -> detail.contentInfo != null);
        ((ListView) detail.findViewById(R.id.info_chapter)).performItemClick(null, position, position);
        // The started intent is replayed into a new ReadActivity.
        ReadActivity reader = buildActivity(ReadActivity.class, started(detail)).setup().get();
        waitFor(() -> reader.dataLoaded);
        return reader;
    }

    @Test
    public void mainScreenLatestGenreListUpdateAndIntro() throws Exception {
        MainActivity activity = buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.sliding_tabs);
        // Tab 1, not tab 0, is selected on launch.
        assertTrue(tabs.getChildAt(1).isSelected());
        waitFor(() -> tab(activity, 1).getListAdapter() != null);
        // Tab 1's list from the site has three rows.
        assertEquals(3, tab(activity, 1).getListAdapter().getCount());

        tabs.getChildAt(0).performClick();
        waitFor(() -> tab(activity, 0).getListAdapter() != null);
        // Row 2 of the genre list opens CategoryActivity for School.
        tab(activity, 0).getListView().performItemClick(null, 2, 2);
        CategoryActivity genre = buildActivity(CategoryActivity.class, started(activity)).setup().get();
        assertEquals("School", genre.getTitle().toString());
        ListFragment list = (ListFragment) genre.getSupportFragmentManager().findFragmentById(R.id.category_content);
        waitFor(() -> list.getListAdapter() != null);
        // School holds two manga; tapping row 1 opens the detail for quiet-garden.
        assertEquals(2, list.getListAdapter().getCount());
        list.getListView().performItemClick(null, 1, 1);
        assertEquals(SITE + "manga/quiet-garden", started(genre).getBundleExtra("arg_basic").getString("link"));

        // appInfo turns non-null once VersionCheckTask has found an offer and shown the update
        // dialog.
        waitFor(() -> activity.appInfo != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opened the store entry for the marketId.
        assertEquals("market://details?id=com.solmeto.blogtruyen.pro", started(activity).getDataString());

        ((CheckBox) ShadowDialog.getShownDialogs().get(1).findViewById(R.id.checkbox)).setChecked(true);
        // A second launch, after the checkbox was ticked.
        buildActivity(MainActivity.class).setup();
        // Counted over all shown dialogs, there is still only one with a checkbox, so the second
        // launch showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.checkbox) != null).count());
    }

    static int favouriteIcon(RoboMenu menu) {
        // Which drawable resource the favourite icon was built from.
        return shadowOf(menu.findItem(R.id.action_fav).getIcon()).getCreatedFromResId();
    }

    @Test
    public void detailShowsMangaInfoAndKeepsFavourite() throws Exception {
        ContentDetailActivity activity = openManga(MANGA);
        waitFor(() -> activity.contentInfo != null);
        assertEquals("Aoi Kaze", ((TextView) activity.findViewById(R.id.info_author)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.action_info);
        assertEquals("A sailor crosses the seven seas.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        RoboMenu menu = new RoboMenu(activity), reopened = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Toggling on is persisted, so a freshly opened screen's menu shows the selected icon.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_fav));
        openManga(MANGA).onCreateOptionsMenu(reopened);
        assertEquals(R.drawable.ic_fav_selected, favouriteIcon(reopened));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_fav));
        // Toggling again switches the same menu back to the normal icon.
        assertEquals(R.drawable.ic_fav_normal, favouriteIcon(menu));
    }

    @Test
    public void detailWithoutNetworkRetriesAndUnknownMangaIsEmpty() throws Exception {
        ContentDetailActivity unknown = openManga(SITE + "manga/unknown");
        // An unknown manga loads no data, so the check text shows empty_data.
        waitFor(() -> unknown.checkText.getText().toString().equals(unknown.getString(R.string.empty_data)));

        ConnectivityManager connectivity = unknown.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the next detail screen reports it at once instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ContentDetailActivity activity = openManga(MANGA);
        assertEquals(activity.getString(R.string.no_network_connection_toast), activity.checkText.getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.onStop(); // left to turn it on, then back
        activity.onResume();
        // The retry button reloads now that the network is back.
        activity.findViewById(R.id.btn_check).performClick();
        waitFor(() -> activity.contentInfo != null);
    }

    @Test
    public void readerPagesFullscreenNextChapterAndEndOfList() throws Exception {
        ReadActivity activity = openChapter(1);
        // The chapter row at position 1 is Chapter 4.
        assertEquals("Chapter 4", activity.getTitle().toString());
        assertEquals(PAGES + "4/1.png", pagerItem(activity, 0).getArguments().getString("url"));

        // r7 wraps a fragment's view in a frame; the tap lands on the page's image.
        View image = ((ViewGroup) pagerItem(activity, 0).getView()).getChildAt(0);
        // The first tap hides the next button and enters fullscreen; the second leaves fullscreen,
        // and the title is unchanged.
        image.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.action_next).getVisibility());
        image.performClick();
        assertEquals("Chapter 4", activity.getTitle().toString());

        // Next loads Chapter 5, whose first page replaces the old page 0.
        activity.findViewById(R.id.action_next).performClick();
        waitFor(() -> pagerItem(activity, 0).getArguments().getString("url").equals(PAGES + "5/1.png"));
        activity.findViewById(R.id.action_next).performClick();
        // At the last chapter, next only toasts end_of_list and stays put.
        assertEquals(activity.getString(R.string.end_of_list), ShadowToast.getTextOfLatestToast());
        assertEquals("Chapter 5", activity.getTitle().toString());
    }

    @Test
    public void readerRightToLeftAndListStyle() throws Exception {
        // commit writes synchronously, so the reader about to open sees the setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("right_reader", true).commit();
        ReadActivity rightToLeft = openChapter(1);
        // Right-to-left opens on the last pager position, 3 for this four-page chapter, which
        // holds page 1.
        assertEquals(3, ((ViewPager) rightToLeft.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(PAGES + "4/1.png", pagerItem(rightToLeft, 3).getArguments().getString("url"));

        // Read style 2 replaces the pager with a list of page URLs and hides the action bar.
        PreferenceManager.getDefaultSharedPreferences(rightToLeft).edit().putString("read_style", "2").commit();
        ReadActivity list = openChapter(1);
        assertEquals(PAGES + "4/1.png", ((ListView) list.findViewById(R.id.list)).getAdapter().getItem(0));
        assertFalse(list.getActionBar().isShowing());
    }

    @Test
    public void searchSuggestsMatchesAndPickOpensDetail() throws Exception {
        SearchActivity activity = buildActivity(SearchActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        CursorAdapter suggestions = search.getSuggestionsAdapter();

        // Upper-case text still yields one suggestion.
        search.setQuery("WANDER", false);
        waitFor(() -> suggestions.getCount() == 1);
        // Picking the suggestion opens the detail screen for that manga's link.
        activity.onSuggestionClick(0);
        assertEquals(MANGA, started(activity).getBundleExtra("arg_basic").getString("link"));
        search.setQuery("zzz", false);
        // A query with no matches empties the suggestions.
        waitFor(() -> suggestions.getCount() == 0);
    }

    static void answerDelete(SettingActivity activity, int button) {
        // Row 2 of the settings list opens the delete dialog, whose chosen button is then pressed.
        activity.getListView().performItemClick(null, 2, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling lets the dialog's click handler run before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsDeleteCacheOnlyOnOkAndBackArrowCloses() throws Exception {
        SettingActivity activity = buildActivity(SettingActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.action_bar);
        File cached = new File(activity.getCacheDir(), "picasso-cache/page");
        // A file planted in picasso-cache, to see whether the delete reaches it.
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        // The negative button leaves the cache alone; the positive one deletes it.
        answerDelete(activity, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(cached.exists());
        answerDelete(activity, AlertDialog.BUTTON_POSITIVE);
        assertFalse(cached.exists());

        toolbar.getChildAt(1).performClick(); // the navigation arrow, added after the title
        assertTrue(activity.isFinishing());
    }
}
