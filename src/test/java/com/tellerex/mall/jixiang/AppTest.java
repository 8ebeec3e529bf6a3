package com.tellerex.mall.jixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tellerex.mall.jixiang.ui.SplashActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.bus.RxBus;
import server.MallServer;

/**
 * Base of the app's tests: a fresh backend replacement per test, the app pointed at it, and the
 * steps a person takes (launch, tap, type, read the screen) with the main looper idled while the
 * network answers on other threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MallServer server;

    @Before
    public void startServer() {
        server = MallServer.start();
        System.setProperty("mall.baseUrl", server.baseUrl());
        MMKV.defaultMMKV().clearAll();
        // ARouter keeps the Application of its first init in statics, which outlive a test's
        // Application here (one process runs every test): it starts over on this one, as a fresh
        // process does.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
        // The same for the event bus: the screens of earlier tests must not hear this one's events.
        try {
            Field bus = RxBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        releaseGalleryGuard();
    }

    /**
     * PictureSelector ignores a tap that comes within a moment of its last one, kept in a static
     * field by the host's clock: set back, the next tap opens the gallery.
     */
    public static void releaseGalleryGuard() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, SystemClock.elapsedRealtime() - 1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // Work still running on Rx threads (a countdown, a late answer) would post into the next
        // test's main looper: its threads end with the test, as they do with a process.
        Schedulers.shutdown();
        Schedulers.start();
    }

    /** Starts the launcher activity as a device would and follows it to MainActivity. */
    protected MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        return next(MainActivity.class);
    }

    /** Starts the activity the app asked for last, which must be of the given class. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the backend answers on other threads). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void waitForText(View root, String text) {
        waitUntil("\"" + text + "\" on screen", () -> findText(root, text) != null);
    }

    /** Waits for a toast: a plain one (the app's ToastUtil) or one with its own view (utilcode's ToastUtils). */
    protected void waitForToast(String text) {
        waitUntil("toast \"" + text + "\"", () -> toastShown(text));
    }

    /** Whether the latest toast says this text. */
    public static boolean toastShown(String text) {
        if (text.equals(ShadowToast.getTextOfLatestToast())) {
            return true;
        }
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && says(toast.getView(), text);
    }

    /** Whether a view or one under it shows exactly this text (a toast's view is never attached). */
    private static boolean says(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (says(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types into the edit text with this id, as a keyboard does. */
    protected void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        assertNotNull("no field " + a.getResources().getResourceEntryName(id), field);
        field.setText(text);
        idle();
    }

    /** The next started activity's intent, without consuming it; null when none. */
    protected Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** A dashboard tile: the view carrying this tag and no id. */
    protected static View tile(Activity a, String tag) {
        View v = tile(a.getWindow().getDecorView(), tag);
        assertNotNull("no tile " + tag, v);
        return v;
    }

    private static View tile(View root, String tag) {
        if (tag.equals(root.getTag()) && root.getId() == View.NO_ID) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tile(((ViewGroup) root).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text on screen, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected void tapText(Activity activity, String text) {
        TextView view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen: " + texts(activity.getWindow().getDecorView()), view);
        tap(view);
    }

    /** Taps a view, or the nearest clickable ancestor, as a finger would. */
    protected void tap(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }
}
