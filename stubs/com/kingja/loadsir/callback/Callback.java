// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves.
// One load state (loading, empty, ...) whose view LoadService swaps in over the wrapped content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A load state page: subclasses name its layout in onCreateView.
 */
public abstract class Callback {

    /** Called when the user taps a state page to reload. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;
    private boolean successViewVisible;

    public Callback() {
    }

    Callback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    /** Binds this state to the layout that shows it; used by LoadService. */
    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The state's view, inflated from onCreateView on first use; a tap asks for a reload. */
    public View getRootView() {
        int resId = onCreateView();
        if (resId == 0 && rootView != null) {
            return rootView;
        }
        if (rootView == null) {
            rootView = resId != 0 ? LayoutInflater.from(context).inflate(resId, null) : onBuildView(context);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    protected View onBuildView(Context context) {
        return null;
    }

    /** Whether the success content stays visible beneath this state. */
    public boolean getSuccessVisible() {
        return successViewVisible;
    }

    /** Returns true when the state handles the tap itself. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    protected abstract int onCreateView();
}
