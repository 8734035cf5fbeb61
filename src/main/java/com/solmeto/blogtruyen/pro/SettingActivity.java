/*
 * Shows the app's preferences from R.xml.settings under a custom toolbar and adds a confirm dialog
 * for the "delete_image" preference. setContentView is overridden so every layout the activity
 * sets is inflated inside activity_setting's content wrapper. That wrapper sits below a toolbar
 * whose navigation click goes to NavigationClickListener.
 */
package com.solmeto.blogtruyen.pro;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SettingActivity extends PreferenceActivity {

    private Toolbar toolbar; // Declaring the Toolbar Object
    AlertDialog.Builder confirmDialog;

    private void setupDeleteDialog(){
        confirmDialog = new AlertDialog.Builder(this);
        confirmDialog.setMessage(getString(R.string.confirm_delete));
        // The OK button goes to DeleteConfirmListener; cancel just closes the dialog.
        confirmDialog.setPositiveButton(getString(R.string.confirm_delete_ok), new DeleteConfirmListener(this));
        confirmDialog.setNegativeButton(getString(R.string.confirm_delete_cancel), null);
        // Needs a preference keyed "delete_image" in the settings XML, since the result is used
        // without a null check.
        Preference pref = findPreference("delete_image");
        pref.setOnPreferenceClickListener(new DeletePrefClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be loaded before setupDeleteDialog runs, because findPreference only
        // finds entries that are already loaded.
        addPreferencesFromResource(R.xml.settings);
        setupDeleteDialog();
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

    // Wraps the preference content in a layout that has a toolbar
    @Override
    public void setContentView(int layoutResID) {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.activity_setting, new LinearLayout(this),false);
        toolbar = (Toolbar) contentView.findViewById(R.id.action_bar); // Attaching the layout to the toolbar object
        toolbar.setTitle(getString(R.string.action_settings));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        toolbar.setNavigationIcon(R.drawable.ic_drawer_indicator);

        ViewGroup contentWrapper = (ViewGroup) contentView.findViewById(
                R.id.content_wrapper);
        // The requested layout is attached into the wrapper, and then the whole tree becomes the
        // window content.
        LayoutInflater.from(this).inflate(layoutResID, contentWrapper, true);
        getWindow().setContentView(contentView);
    }
}
