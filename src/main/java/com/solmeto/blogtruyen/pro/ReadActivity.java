/*
 * Shows the pages of one chapter and steps between chapters. initViews binds the views and hands
 * the "arg_chapters" JSON to TaskExecutor with a PageLoadListener. loadPage starts a ReadLoadTask
 * after a network check. showPages then shows the pages in a swiping pager or in a list, chosen by
 * the "read_style" preference. The action_next button moves to the chapter at chapterPosition
 * minus one, and page swipes can trigger an interstitial.
 */
package com.solmeto.blogtruyen.pro;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmeto.MangaLink;
import com.solmeto.blogtruyen.pro.adapter.ChapterPageAdapter;
import com.solmeto.blogtruyen.pro.fragment.AdFragment;
import com.solmeto.blogtruyen.pro.fragment.ReaderListener;
import com.solmeto.blogtruyen.pro.util.InterstitialHelper;
import com.solmeto.blogtruyen.pro.util.NetworkUtil;
import com.solmeto.blogtruyen.pro.util.NetworkUtils;
import com.solmeto.blogtruyen.pro.util.TaskExecutor;
import com.solmeto.blogtruyen.pro.util.ToastHelper;
import com.solmeto.blogtruyen.pro.view.ViewPagerFixed;

import java.util.List;
import java.util.Random;

public class ReadActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ReaderListener {

    private ViewPagerFixed pager;
    private ListView listView;
    private ChapterPageAdapter pageAdapter;

    ProgressBar progressBar;
    LinearLayout checkLayout;
    TextView checkText;
    private Button checkButton;

    private ImageView nextButton;

    MangaLink currentChapter;
    /**
     * Index into chapters, taken from the "arg_chapter_position" extra with 0 as the default.
     */
    int chapterPosition;
    List chapters;
    boolean dataLoaded = false, adShown = false;

    void showPages(List pages) {
        // A read_style of "1", which is also the default, uses the pager; any other value uses the
        // list.
        String readStyle = PreferenceManager.getDefaultSharedPreferences(this).getString("read_style", "1");
        if (readStyle.equals("1")) {
            boolean rightToLeft = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("right_reader", false);
            ReadPagerAdapter pagerAdapter = new ReadPagerAdapter(this, getSupportFragmentManager(), rightToLeft, pages);
            pager.setAdapter(pagerAdapter);
            // Right-to-left reading starts at the last page, for example index 19 of 20 pages;
            // otherwise reading starts at index 0.
            if (rightToLeft) pager.setCurrentItem(pages.size() - 1);
            else pager.setCurrentItem(0);
            // Keeps up to five pages on each side of the current one alive.
            pager.setOffscreenPageLimit(5);
        } else {
            pageAdapter = new ChapterPageAdapter(this, pages);
            listView.setAdapter(pageAdapter);
            getActionBar().hide();
        }
    }

    private void initViews() {
        pager = (ViewPagerFixed) findViewById(R.id.pager);

        progressBar = (ProgressBar)findViewById(R.id.loading);
        checkLayout = (LinearLayout) findViewById(R.id.layout_check);

        checkText = (TextView) findViewById(R.id.text_check);
        checkButton = (Button) findViewById(R.id.btn_check);
        checkButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.list);
        nextButton = (ImageView) findViewById(R.id.action_next);
        nextButton.setOnClickListener(this);

        // Both extras are written by ContentDetailActivity.openChapter: the chapter list as JSON
        // and the index of the tapped chapter.
        chapterPosition = getIntent().getIntExtra("arg_chapter_position", 0);
        String json = getIntent().getStringExtra("arg_chapters");
        PageLoadListener loadListener = new PageLoadListener(this);
        TaskExecutor.executeTask(
                loadListener,
                json
        );
        pager.setOnPageChangeListener(this);

        getSupportFragmentManager().beginTransaction().replace(R.id.ads, AdFragment.newInstance(15)).commit();
    }

    final void loadPage() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.GONE);
            checkLayout.setVisibility(View.VISIBLE);
            checkText.setText(getString(R.string.no_network_connection_toast));
        } else {
            checkLayout.setVisibility(View.GONE);
            ReadLoadTask task = new ReadLoadTask(this);
            TaskExecutor.executeTask(task);
        }
    }

    private void showPreviousChapter(){
        // Does nothing while chapters is null or empty; at index 0 it only shows the end-of-list
        // toast.
        if (chapters != null && chapters.size() != 0) {
            if (chapterPosition <= 0) {
                ToastHelper.showToast(this, getString(R.string.end_of_list));
                return;
            }
            // The index is lowered before the lookup, so with chapterPosition 3 the chapter at
            // index 2 is loaded. Its link is passed to removeFavorite, the title is updated, and
            // loadPage fetches it.
            chapterPosition--;
            currentChapter = (MangaLink) chapters.get(chapterPosition);
            NetworkUtils.removeFavorite(this, currentChapter.getLink());
            setTitle(currentChapter.getTitle());
            loadPage();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Every 15th page may show an interstitial
    @Override
    public void onPageSelected(int position) {
        // Positions 0, 15, 30 and so on qualify while adShown is false; nextBoolean then gives a
        // one-in-two chance of showing the interstitial with an AdCloseListener.
        if (position % 15 == 0 && !adShown){
            boolean showAd = new Random().nextBoolean();
            if (showAd){
                InterstitialHelper.showAdWithListener(this, new AdCloseListener(this));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onFullscreenChanged(boolean fullScreen) {
        // Full screen hides the next button and blanks the title; leaving full screen restores
        // both, taking the title from currentChapter.
        if (fullScreen) {
            nextButton.setVisibility(View.GONE);
            setTitle("");
        } else {
            nextButton.setVisibility(View.VISIBLE);
            setTitle(currentChapter.getTitle());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.action_next:
                // The action_next button calls showPreviousChapter, which steps to the lower
                // chapter index.
                showPreviousChapter();
                break;
            case R.id.btn_check:
                loadPage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads an interstitial each time the reader resumes, without the pause check or random
        // show that the other screens use on resume.
        InterstitialHelper.loadAd(this);
    }
}
