/*
 * Robolectric test that starts the local SiteServer, builds MainActivity, waits until tab 1 has a
 * list adapter, lets delayed image posts land, then draws the decor view into a bitmap and saves
 * it as a PNG.
 */
package com.solmeto.blogtruyen.pro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The README's start example: saves target/main-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenshot {
    @Test
    public void mainScreen() throws Exception {
        // If port 8080 is already bound, start returns without serving, and the server already
        // holding it keeps answering.
        site.SiteServer.start(8080);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppTest.waitFor(() -> AppTest.tab(activity, 1).getListAdapter() != null);
        for (int i = 0; i < 40; i++) { // Picasso posts its images with a delay
            // Each pass advances the main looper's clock by 50 ms and runs what came due, so 40
            // passes give 2 s of simulated time; the sleep gives background loaders real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
