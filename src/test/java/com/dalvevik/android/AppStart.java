/*
 * Starts the backend server on port 18080, builds and sets up the launcher activity, then runs
 * what is queued on the main looper. It then walks the window's view tree to print the visible
 * text and tries to draw the tree into a PNG. Only the printed text is certain: a failure in
 * drawing or saving the picture prints a line instead of failing the run. The server is stopped in
 * a finally block, so the port is free again whatever happens.
 */
package com.dalvevik.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvevik.android.activities.SplashScreenActivity;
import com.dalvevik.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the launcher activity under Robolectric with the backend
 * stand-in running, prints the text the screen shows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 18080 is the one BackendRule and its HTTP helpers use. The server is up before the
        // activity is built, so requests made during setup can reach it.
        BackendServer server = BackendServer.start(18080);
        try {
            Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Runs what the activity posted to the main looper while it was being set up, so the
            // printed text reflects that work.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            print(root);
            try {
                // Bitmap.createBitmap throws on a width or height of zero. A decor view that was
                // never laid out would give 0 by 0, so each side is raised to at least 1.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // FileOutputStream fails if the target directory does not exist. The catch below
                // turns that into a printed line.
                try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen written to target/start-screen.png");
            } catch (Throwable e) {
                System.out.println("no picture of the screen: " + e);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view, or one with no area inside the window, is skipped along with all its
        // children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks depth first in child order, so text prints in the order of the view tree, not
            // in on-screen order.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
