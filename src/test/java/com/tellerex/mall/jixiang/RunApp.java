/*
 * Drives the app from its launcher and taps each bottom tab in order. After each tap it lets late
 * answers arrive, prints the visible texts and, in native graphics mode only, saves the screen as
 * a PNG.
 */
package com.tellerex.mall.jixiang;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): runs the app from its launcher under Robolectric against the backend
 * replacement, selects each bottom tab, prints what the screen shows and, where the native graphics
 * runtime is there (-Drobolectric.graphicsMode=NATIVE), writes target/screenshots/run-tab*.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        MainActivity main = launch();
        View tabs = main.findViewById(R.id.tab);
        String[] titles = {"首页", "购物袋", "我的"};
        for (int i = 0; i < titles.length; i++) {
            tap(findText(tabs, titles[i]));
            settle();
            System.out.println("== tab " + i + ": " + texts(main.getWindow().getDecorView()));
            screenshot(main, "run-tab" + i);
        }
    }

    /**
     * Unlike waitUntil, this waits on no condition: it idles the main looper every 50 ms for a
     * fixed 1.5 s. An interrupt ends the wait early.
     */
    private void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void screenshot(Activity activity, String name) throws IOException {
        // In any other graphics mode the capture is skipped and the run only prints texts.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The class's qualifiers fix the screen
        // at 360 by 640 dp, which is 720 by 1280 pixels at xhdpi's density of 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots on first use. The result is ignored: if the folder is still
        // missing, opening the stream below fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
