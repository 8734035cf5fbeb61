/*
 * Callback by which a tapped page asks the reader to enter or leave fullscreen.
 */
package com.solmeto.blogtruyen.pro.fragment;

public interface ReaderListener {
    void onFullscreenChanged(boolean fullScreen);
}
