// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves.
// The FrameLayout that takes the wrapped view's place: child 0 is the content, child 1 the
// state page shown over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each state page and shows the chosen one.
 */
public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> preCallback;
    private Class<? extends Callback> curCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(SuccessCallback callback) {
        callbacks.put(SuccessCallback.class, callback);
        View content = callback.getRootView();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        curCallback = SuccessCallback.class;
        preCallback = SuccessCallback.class;
    }

    /** Keeps this layout's own copy of a state page (its view can sit in one layout only), as LoadSir copies them. */
    void setupCallback(Callback callback) {
        Callback own = callback;
        try {
            own = callback.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // no no-argument constructor: share the given instance
        }
        callbacks.put(callback.getClass(), own.setCallback(null, context, onReloadListener));
    }

    /**
     * Shows a state page; a page class never added to the builder is created on first use from
     * its no-argument constructor.
     */
    public void showCallback(Class<? extends Callback> status) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showCallback(status));
            return;
        }
        if (!callbacks.containsKey(status)) {
            try {
                setupCallback(status.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", status.getSimpleName()), e);
            }
        }
        if (status == preCallback) {
            return;
        }
        if (preCallback != null) {
            callbacks.get(preCallback).onDetach();
        }
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        SuccessCallback success = (SuccessCallback) callbacks.get(SuccessCallback.class);
        if (status == SuccessCallback.class) {
            success.show();
        } else {
            Callback callback = callbacks.get(status);
            success.showWithCallback(callback.getSuccessVisible());
            View rootView = callback.getRootView();
            addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            callback.onAttach(context, rootView);
        }
        preCallback = status;
        curCallback = status;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }
}
