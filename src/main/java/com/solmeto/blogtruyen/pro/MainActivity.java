/*
 * Runs the home screen. onCreate installs the toolbar, starts AdManager and calls initViews.
 * initViews builds the update dialog, starts VersionCheckTask, wires the tab pager and the ad
 * fragment, and shows a non-cancelable ads notice with a checkbox when premium.isShowIntro() is
 * false. Interstitials are loaded on each resume and may be shown on back press or on a return
 * from pause. The search and settings menu items open their screens.
 */
package com.solmeto.blogtruyen.pro;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.solmeto.blogtruyen.pro.ads.AdManager;
import com.solmeto.blogtruyen.pro.fragment.AdFragment;
import com.solmeto.blogtruyen.pro.util.AppInfo;
import com.solmeto.blogtruyen.pro.util.InterstitialHelper;
import com.solmeto.blogtruyen.pro.util.PreferenceStore;
import com.solmeto.blogtruyen.pro.view.SlidingTabLayout;

import java.util.Random;

//Main activity controls the main content area of the app
public class MainActivity extends FragmentActivity {

    private Toolbar toolbar; // Declaring the Toolbar Object
    private ViewPager pager;
    private SlidingTabLayout slidingTabs;
    /**
     * Read by UpdateClickListener when the update dialog's OK is tapped. It is not assigned in
     * this class, so it must be set before that tap.
     */
    AppInfo appInfo;
    AlertDialog.Builder updateDialog;

    PreferenceStore premium;
    private AlertDialog.Builder adsDialog;

    boolean stopped = false;
    private boolean paused = false;

    /**
     * Tries the store app's market URI first and falls back to the web store page when no activity
     * handles it; a null package does nothing.
     */
    void openMarket(String packageName) {
        if (packageName != null) {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    private void initViews() {
        premium = new PreferenceStore(this);
        //Check Version Update:
        updateDialog = new AlertDialog.Builder(this);
        // OK goes to UpdateClickListener, which opens the store page for appInfo's market id.
        updateDialog
                .setTitle(getString(R.string.update_version_title))
                .setPositiveButton(getString(android.R.string.ok), new UpdateClickListener(this));
        checkVersion();
        //Load UI:
        pager = (ViewPager) findViewById(R.id.pager);
        slidingTabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        String[] titles = getResources().getStringArray(R.array.tabs);
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager(), titles));
        //Main Tab
        slidingTabs.setDistributeEvenly(true);
        slidingTabs.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        slidingTabs.setCustomTabColorizer(new TabColorizer(this));
        slidingTabs.setViewPager(pager);

        // Opens on the tab at index 1, the second one, instead of the first.
        pager.setCurrentItem(1);

        //Create Ad
        getSupportFragmentManager().beginTransaction().replace(R.id.ads, AdFragment.newInstance(0)).commit();

        //Non Ads
        if (!premium.isShowIntro()) {
            adsDialog = new AlertDialog.Builder(this);
            adsDialog
                    .setTitle(getString(R.string.close_ads_title))
                    .setMessage(getString(R.string.close_ads_msg))
                    .setPositiveButton(getString(android.R.string.ok), null);

            View checkView = View.inflate(this, R.layout.custom_intro_checkbox, null);
            CheckBox checkbox = (CheckBox) checkView.findViewById(R.id.checkbox);
            checkbox.setOnCheckedChangeListener(new AdsCheckListener(this));
            adsDialog.setView(checkView);

            // Not cancelable, so the notice can only be closed with OK.
            adsDialog.setCancelable(false);
            adsDialog.show();
        }
    }

    private void checkVersion() {
        VersionCheckTask task = new VersionCheckTask(this);
        // Runs on the shared thread pool so it does not wait behind other AsyncTasks on the serial
        // executor.
        task.executeOnExecutor(VersionCheckTask.THREAD_POOL_EXECUTOR, null);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling closes the activity.
        InterstitialHelper.showAd(this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setActionBar(toolbar);
        getActionBar().setIcon(R.drawable.ic_drawer);

        //Show Ads
        AdManager.with(this).setInterval(1).setLimit(3).setStep(1).setEnabled(true).setDebug(false).setListener(null).show();

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {//basic items in ActionBar
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.action_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause(){
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadAd runs on every resume, including the first one.
        InterstitialHelper.loadAd(this);
        // Only after a pause: nextInt(10) below 3 gives three chances in ten of an interstitial,
        // and the other seven show a banner through AdManager.
        if (paused){
            paused = false;
            if (new Random().nextInt(10) < 3) InterstitialHelper.showAd(this);
            else AdManager.showBanner(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }
}
