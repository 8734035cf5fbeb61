// Stand-in for the support library's shrunk CursorAdapter: the framework's SimpleCursorAdapter.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public abstract class FrameworkCursorAdapter extends SimpleCursorAdapter {
    public FrameworkCursorAdapter(Context context, int layout, String[] from, int[] to) { super(context, layout, null, from, to, 0); }

    public Cursor a() { return getCursor(); }
}
