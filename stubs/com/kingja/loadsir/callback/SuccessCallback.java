// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves.
// The success state: the wrapped content view itself.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * The content state; showing it hides every other state page.
 */
public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    /** Hides the content unless the state shown over it keeps it visible. */
    public void showWithCallback(boolean successVisible) {
        getRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void show() {
        getRootView().setVisibility(View.VISIBLE);
    }
}
