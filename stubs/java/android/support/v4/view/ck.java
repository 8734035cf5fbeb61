// Stand-in for the support library's shrunk ViewPager.OnPageChangeListener: hands on to r7's.
package android.support.v4.view;

public interface ck extends ViewPager.OnPageChangeListener {
    void a(int position, float offset, int offsetPixels);

    void a(int position);

    void b(int state);

    default void onPageScrolled(int position, float offset, int offsetPixels) { a(position, offset, offsetPixels); }

    default void onPageSelected(int position) { a(position); }

    default void onPageScrollStateChanged(int state) { b(state); }
}
