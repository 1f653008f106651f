/*
 * Runs the app for a set number of steps and, after each one, prints the visible texts of the
 * current activity and saves a PNG of its window under target/screens. System properties choose
 * the screen qualifiers, the step count and length, and an optional city saved before main starts.
 * Robolectric's native graphics mode is what lets the saved bitmaps hold drawn pixels.
 */
package com.gartalia.kardaram;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import apiserver.ApiServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the replacement API server and main under Robolectric, and shows it screen by screen: mvn -q test -Dtest=StartApp
 *  (-Dstart.steps=N -Dstart.stepMs=MS -Dstart.qualifiers=w360dp-h640dp-xhdpi -Dstart.city=c11, the city chosen
 *  before the start). Not a test: its name
 *  matches none of Surefire's default includes, so `mvn test` leaves it out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test public void start() throws Exception {
        System.out.println("API server: " + ApiServer.BASE);
        // The qualifiers are set before the activity is built, so its layout uses them.
        RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h640dp-xhdpi"));
        // With the default of 5 steps the loop records screens 0 to 5, six images in all.
        int steps = Integer.getInteger("start.steps", 5);
        long stepMs = Long.getLong("start.stepMs", 1000);
        File dir = new File("target/screens");
        dir.mkdirs();
        String city = System.getProperty("start.city", "");
        // The callback saves the city before main starts, and only when one was given.
        AppDriver app = new AppDriver(main.class, () -> {
            if (!city.isEmpty()) HomeTest.saveCity(city);
        }, null);
        // Screen n shows the state after n steps of stepMs, so with the defaults screen 3 is at
        // 3000 ms.
        for (int n = 0; n <= steps; n++) {
            try {
                if (n > 0) app.run(Duration.ofMillis(stepMs));
                else org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // screen 0: the launcher just after its first layout
            } catch (RuntimeException e) {
                System.out.println("step " + n + ": " + e);
                e.printStackTrace(System.out);
            }
            Activity activity = app.current;
            View decor = activity.getWindow().getDecorView();
            System.out.println("== screen " + n + " (t=" + n * stepMs + "ms) " + activity.getClass().getSimpleName());
            printTexts(decor);
            File png = new File(dir, "screen-" + n + ".png");
            save(decor, png);
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    static void printTexts(View v) {
        // Hidden views are skipped together with all their children.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println("  " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    static void save(View v, File f) throws Exception {
        // Width and height are at least 1 because a view that has not been laid out yet measures
        // 0, which createBitmap rejects.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The white fill makes transparent areas show as white in the PNG.
        c.drawColor(Color.WHITE);
        v.draw(c);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
