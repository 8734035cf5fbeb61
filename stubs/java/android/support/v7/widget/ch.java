// Stand-in for the support library's shrunk SearchView.OnSuggestionListener: hands on to the framework's.
package android.support.v7.widget;

public interface ch extends android.widget.SearchView.OnSuggestionListener {
    boolean a(int position);

    boolean b(int position);

    default boolean onSuggestionSelect(int position) { return a(position); }

    default boolean onSuggestionClick(int position) { return b(position); }
}
