// Stand-in for the ad network's banner: a placeholder strip.
package com.solmeto.blogtruyen.pro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmeto.blogtruyen.pro.R;

/**
 * A fragment whose whole view is one grey row of ad_banner text.
 */
public class AdFragment extends Fragment {
    public static AdFragment newInstance(int slot) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putInt("slot", slot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of simple_list_item_1 is a TextView, so the cast holds. Passing false leaves
        // the attaching to the fragment manager.
        TextView banner = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, container, false);
        banner.setText(R.string.ad_banner);
        // The grey background sets the strip apart from the list content around it.
        banner.setBackgroundResource(android.R.color.darker_gray);
        return banner;
    }
}
