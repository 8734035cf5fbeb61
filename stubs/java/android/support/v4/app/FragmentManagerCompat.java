// Stand-in for the support library's shrunk FragmentManager, FragmentTransaction and FragmentPagerAdapter: wrap r7's.
package android.support.v4.app;

public class FragmentManagerCompat {
    final FragmentManager manager;

    public FragmentManagerCompat(FragmentManager manager) { this.manager = manager; }

    public Transaction a() { return new Transaction(manager.beginTransaction()); }

    public static class Transaction {
        private final FragmentTransaction transaction;

        Transaction(FragmentTransaction transaction) { this.transaction = transaction; }

        public Transaction b(int containerId, Fragment fragment) {
            transaction.replace(containerId, fragment);
            return this;
        }

        public int a() { return transaction.commit(); }
    }

    public abstract static class PagerAdapter extends FragmentPagerAdapter {
        protected final FragmentManager manager;

        public PagerAdapter(FragmentManagerCompat manager) {
            super(manager.manager);
            this.manager = manager.manager;
        }
    }
}
