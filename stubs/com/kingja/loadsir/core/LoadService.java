// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves.
// Switches one wrapped view between its success content and the state pages.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

/**
 * The handle register() returns: showCallback(state) / showSuccess().
 */
public class LoadService {

    /**
     * Takes the content view's place in its parent at the same index and layout params, then
     * registers the success page and builder pages and shows the default page.
     */
    private final LoadLayout loadLayout;

    LoadService(View content, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        loadLayout = new LoadLayout(content.getContext(), onReloadListener);
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.setupSuccessLayout(new SuccessCallback(content, content.getContext(), onReloadListener));
        for (Callback callback : builder.getCallbacks()) {
            loadLayout.setupCallback(callback);
        }
        if (builder.getDefaultCallback() != null) {
            loadLayout.showCallback(builder.getDefaultCallback());
        }
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
