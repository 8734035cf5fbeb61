/*
 * Shows one title's details and its chapter list. The intent's "arg_basic" bundle, written by
 * toBundle, is turned back into contentBasic by fromBundle. initViews binds the views and calls
 * loadContent, which either shows a no-network message or starts ContentInfoTask; that task later
 * fills contentInfo and the views through showInfo. The retry button reruns loadContent, a chapter
 * tap opens ReadActivity with the whole chapter list as JSON, and the menu toggles the favorite
 * state or shows the description once it has loaded. The stopped flag is shared with the task, and
 * paused is shared with onResume.
 */
package com.solmeto.blogtruyen.pro;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmeto.ContentInfo;
import com.solmeto.MangaInfo;
import com.solmeto.MangaLink;
import com.solmeto.blogtruyen.pro.adapter.ChapterAdapter;
import com.solmeto.blogtruyen.pro.fragment.AdFragment;
import com.solmeto.blogtruyen.pro.util.InterstitialHelper;
import com.solmeto.blogtruyen.pro.util.NetworkUtil;
import com.solmeto.blogtruyen.pro.util.NetworkUtils;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class ContentDetailActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in initViews before loading starts; ContentInfoTask takes the link to fetch from it, and
     * the favorite menu keys on the same link.
     */
    MangaInfo contentBasic;
    /**
     * Null until ContentInfoTask delivers a result; openChapter and the info menu item read it.
     */
    ContentInfo contentInfo;
    boolean stopped = false;
    private boolean paused = false;

    private Toolbar toolbar; // Declaring the Toolbar Object
    private ImageView infoIcon;
    private TextView infoName;
    private TextView infoOtherName;
    private TextView infoAuthor;
    private TextView infoLastEp;
    private TextView infoStatus;

    private ListView chapterList;
    private ChapterAdapter chapterAdapter;

    private AlertDialog.Builder infoDialog;

    ProgressBar progressBar;
    LinearLayout checkLayout;
    TextView checkText;
    private Button checkButton;

    /**
     * Key names here must match the ones fromBundle reads; each value is stored as given, null
     * included.
     */
    public static Bundle toBundle(MangaInfo basic) {
        Bundle bundle = new Bundle();
        bundle.putString("link", basic.getLink());
        bundle.putString("name", basic.getName());
        bundle.putString("last", basic.getLast());
        bundle.putString("duration", basic.getDuration());
        bundle.putString("thumb", basic.getThumb());
        return bundle;
    }

    /**
     * Arguments go to MangaInfo in the order link, name, thumb, last, duration, which differs from
     * the order toBundle writes them.
     */
    public static MangaInfo fromBundle(Bundle bundle) {
        return new MangaInfo(bundle.getString("link"), bundle.getString("name"), bundle.getString("thumb"), bundle.getString("last"), bundle.getString("duration"));
    }

    private void setFavoriteIcon(MenuItem item, boolean fav){
        if (fav) {
            item.setIcon(R.drawable.ic_fav_selected);
        } else {
            item.setIcon(R.drawable.ic_fav_normal);
        }
    }

    /**
     * A field is written only when its value is non-null, and for all but the name also non-empty,
     * so a missing value leaves whatever the layout already shows. The chapter adapter is created
     * only when there is at least one chapter; otherwise the list keeps no adapter.
     */
    void showInfo(ContentInfo info) {
        if (info != null) {
            if (info.getCover() != null && info.getCover().length() > 0)
                Picasso.with(this).load(info.getCover()).placeholder(R.drawable.ic_launcher).fit().centerCrop().into(infoIcon);
            if (info.getName() != null) infoName.setText(Html.fromHtml(info.getName()));
            if (info.getOtherName() != null && info.getOtherName().length() > 0)
                infoOtherName.setText(Html.fromHtml(info.getOtherName()));
            if (info.getAuthor() != null && info.getAuthor().length() > 0)
                infoAuthor.setText(Html.fromHtml(info.getAuthor()));
            if (info.getLastEp() != null && info.getLastEp().length() > 0)
                infoLastEp.setText(info.getLastEp());
            if (info.getStatus() != null && info.getStatus().length() > 0)
                infoStatus.setText(info.getStatus());
            if (info.getChapters() != null && info.getChapters().size() > 0){
                chapterAdapter = new ChapterAdapter(this, info.getChapters());
                chapterList.setAdapter(chapterAdapter);
            }
        }
    }

    /**
     * Passes the full chapter list as JSON plus the tapped index, so ReadActivity can move to
     * other chapters. The chapter's link is first passed to NetworkUtils.removeFavorite.
     */
    private void openChapter(MangaLink chapter, int position){
        NetworkUtils.removeFavorite(this, chapter.getLink());
        Intent intent = new Intent(this, ReadActivity.class);
        intent.putExtra("arg_chapters", NetworkUtils.toJson(contentInfo.getChapters()));
        intent.putExtra("arg_chapter_position", position);
        startActivity(intent);
    }

    private void initViews(){
        contentBasic = fromBundle(getIntent().getBundleExtra("arg_basic"));
        setTitle(contentBasic.getName());

        infoIcon = (ImageView) findViewById(R.id.info_icon);
        infoName = (TextView) findViewById(R.id.info_name);
        infoOtherName = (TextView) findViewById(R.id.info_other_name);
        infoAuthor = (TextView) findViewById(R.id.info_author);
        infoLastEp = (TextView) findViewById(R.id.info_last_ep);
        infoStatus = (TextView) findViewById(R.id.info_status);

        progressBar = (ProgressBar)findViewById(R.id.loading);
        checkLayout = (LinearLayout) findViewById(R.id.layout_check);

        checkText = (TextView) findViewById(R.id.text_check);
        checkButton = (Button) findViewById(R.id.btn_check);
        checkButton.setOnClickListener(this);

        chapterList = (ListView) findViewById(R.id.info_chapter);
        chapterList.setOnItemClickListener(this);

        infoDialog = new AlertDialog.Builder(this);
        infoDialog.setIcon(R.drawable.ic_menu_info_black);
        infoDialog.setTitle(getString(R.string.action_info));
        infoDialog.setPositiveButton(getString(android.R.string.ok), null);

        getSupportFragmentManager().beginTransaction().replace(R.id.ads, AdFragment.newInstance(15)).commit(); //ad

        loadContent();
    }

    /**
     * The retry layout is hidden before the task starts, so a second attempt from the retry button
     * clears the old message.
     */
    private void loadContent(){
        if (!NetworkUtil.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.GONE);
            checkLayout.setVisibility(View.VISIBLE);
            checkText.setText(getString(R.string.no_network_connection_toast));
        } else {
            checkLayout.setVisibility(View.GONE);
            ContentInfoTask infoTask = new ContentInfoTask(this);
            infoTask.executeOnExecutor(ContentInfoTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_check:
                loadContent();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar); // Attaching the layout to the toolbar object
        setActionBar(toolbar);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer_indicator);

        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_content, menu);
        // The icon reflects whether contentBasic's link is stored as a favorite at the moment the
        // menu is built.
        setFavoriteIcon(menu.findItem(R.id.action_fav), NetworkUtils.isFavorite(this, contentBasic.getLink()));
        return true;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The list only gets an adapter once chapters have loaded, so positions here index into
        // the loaded chapters.
        MangaLink chap = chapterAdapter.getItem(position);
        if (chap != null){
            openChapter(chap, position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_fav:
                // toggleFavorite returns the new state, and that state picks the icon.
                boolean fav = NetworkUtils.toggleFavorite(this, contentBasic);
                setFavoriteIcon(item, fav);
                break;
            case R.id.action_info:
                // Before the task finishes, contentInfo is null and tapping info does nothing.
                if (contentInfo != null && contentInfo.getDescription() != null){
                    infoDialog.setMessage(Html.fromHtml(contentInfo.getDescription()));
                    infoDialog.show();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets onResume tell a return to the screen apart from the first start.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so that a task finishing after the user comes back applies its result
        // again.
        stopped = false;
        InterstitialHelper.loadAd(this);
        // Runs only on a return from pause. The chapter list is redrawn, and an interstitial shows
        // when nextInt(10) gives 0, 1 or 2, which is three outcomes out of ten.
        if (paused){
            paused = false;
            if (chapterAdapter != null) chapterAdapter.notifyDataSetChanged();
            if (new Random().nextInt(10) < 3) InterstitialHelper.showAd(this);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // ContentInfoTask reads this flag and drops its result while the screen is stopped.
        stopped = true;
    }
}
