/*
 * Starts AsyncTasks on the shared thread pool, so they run at the same time instead of one after
 * another.
 */
package com.solmeto.blogtruyen.pro.util;

import android.os.AsyncTask;

public class TaskExecutor {
    @SafeVarargs
    public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
