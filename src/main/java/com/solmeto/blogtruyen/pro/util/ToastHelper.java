/*
 * Shows text in a short toast; it must be called on a thread with a Looper, normally the main one.
 */
package com.solmeto.blogtruyen.pro.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
