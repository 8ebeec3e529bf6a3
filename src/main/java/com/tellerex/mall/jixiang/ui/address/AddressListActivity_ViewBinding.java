/*
 * Both constructors end in the two-argument one. The one-argument form uses the activity window's
 * decor view as the root in which R.id.add is looked up. The binding keeps the target and the view
 * so that unbind can undo the wiring.
 */
package com.tellerex.mall.jixiang.ui.address;

import android.view.View;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Wires the add view's click to onBindClick through DebouncingOnClickListener, and undoes that wiring
 * on unbind.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
    private AddressListActivity target;
    private View viewAdd;

    @Override // butterknife.Unbinder
    public void unbind() {
        // unbind works only once, because the first call nulls target and a second call then
        // throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing the listener drops the anonymous listener's reference to the activity, so later
        // clicks no longer reach onBindClick.
        this.viewAdd.setOnClickListener(null);
        this.viewAdd = null;
    }

    public AddressListActivity_ViewBinding(AddressListActivity addressListActivity) {
        this(addressListActivity, addressListActivity.getWindow().getDecorView());
    }

    public AddressListActivity_ViewBinding(final AddressListActivity addressListActivity, View view) {
        this.target = addressListActivity;
        // The description string names the method being bound, so a lookup failure can report
        // which binding was affected.
        View findRequiredView = ViewFinder.findRequiredView(view, R.id.add, "method 'onBindClick'");
        this.viewAdd = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addressListActivity.onBindClick(view2);
            }
        });
    }
}
