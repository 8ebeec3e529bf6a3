package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Shows short and long toasts with the application context; callable from any thread, the toast
 * itself is always shown on the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * For callers off the main thread (WeChat callbacks): posts a short toast to the main thread.
     */
    public static void runOnUIToast(String message) {
        MAIN.post(() -> Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show());
    }

    private static void show(String message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), message, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(Utils.getApp(), message, duration).show());
        }
    }
}
