/*
 * Feeds a chapter's page image URLs to the reader's ViewPager, one fragment per page, optionally
 * in mirrored order for right-to-left reading. Each PageFragment loads its image with Picasso.
 * When tapped, it tells the host activity which fullscreen state to switch to.
 */
package com.solmeto.blogtruyen.pro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmeto.blogtruyen.pro.fragment.ReaderListener;
import com.squareup.picasso.Picasso;

import java.util.List;

class ReadPagerAdapter extends FragmentPagerAdapter {
    final FragmentManager manager;
    /**
     * When true, positions count from the last page.
     */
    final boolean rightToLeft;
    final List<String> pages;

    ReadPagerAdapter(ReadActivity activity, FragmentManager manager, boolean rightToLeft, List<String> pages) {
        super(manager);
        this.manager = manager;
        this.rightToLeft = rightToLeft;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Mirrored index: with 4 pages, position 3 shows pages.get(0) and position 0 shows
        // pages.get(3).
        return PageFragment.newInstance(pages.get(rightToLeft ? pages.size() - 1 - position : position));
    }

    @Override
    public int getCount() { return pages.size(); }

    /** Removes, not detaches, so the next chapter's adapter finds no old page by its tag. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        // Runs the removal now rather than on a later main-loop pass, so it is done before another
        // page is instantiated.
        manager.executePendingTransactions();
    }

    public static class PageFragment extends Fragment implements View.OnClickListener {
        /**
         * The URL travels in the arguments bundle, so a fragment re-created by the manager still
         * knows its page.
         */
        static PageFragment newInstance(String url) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView view = new ImageView(getActivity());
            view.setOnClickListener(this);
            // The launcher icon serves as placeholder while the image downloads.
            Picasso.with(getActivity()).load(getArguments().getString("url")).placeholder(R.drawable.ic_launcher).into(view);
            return view;
        }

        /**
         * The host activity must implement ReaderListener, or the cast throws.
         */
        @Override
        public void onClick(View view) {
            // The reader shows its next button exactly when it is not fullscreen.
            boolean fullScreen = getActivity().findViewById(R.id.action_next).getVisibility() == View.VISIBLE;
            ((ReaderListener) getActivity()).onFullscreenChanged(fullScreen);
        }
    }
}
