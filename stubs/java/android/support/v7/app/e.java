// Stand-in for the support library's shrunk AppCompatActivity and ActionBar: r7's FragmentActivity, the framework action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManagerCompat;
import android.support.v7.widget.Toolbar;

public class e extends FragmentActivity {
    public FragmentManagerCompat f() { return new FragmentManagerCompat(getSupportFragmentManager()); }

    public ActionBar g() { return new ActionBar(getActionBar()); }

    public void a(Toolbar toolbar) { setActionBar(toolbar); }

    public static class ActionBar {
        private final android.app.ActionBar bar;

        ActionBar(android.app.ActionBar bar) { this.bar = bar; }

        public void a(boolean homeAsUp) { bar.setDisplayHomeAsUpEnabled(homeAsUp); }

        public void a(int icon) { bar.setIcon(icon); }

        public void b(int indicator) { bar.setHomeAsUpIndicator(indicator); }

        public void b() { bar.hide(); }
    }
}
