// Stand-in for the support library's shrunk MenuItemCompat: hands on to the framework MenuItem.
package android.support.v4.view;

import android.view.MenuItem;
import android.view.View;

public class ah {
    public static View a(MenuItem item) { return item.getActionView(); }
}
