/*
 * Connects PurchaseListActivity to its layout: it looks up the total TextView and sends clicks on
 * the pay view to onBindClick. unbind detaches the listener and clears the reference so the
 * activity is no longer held.
 */
package com.tellerex.mall.jixiang.ui.mall.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class PurchaseListActivity_ViewBinding implements Unbinder {
  private PurchaseListActivity target;

  private View clickView;

  public PurchaseListActivity_ViewBinding(PurchaseListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseListActivity_ViewBinding(final PurchaseListActivity target, View source) {
    this.target = target;

    View view;
    target.total = ViewFinder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.pay, "method 'onBindClick'");
    // Kept only so that unbind can remove the click listener it installs.
    clickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, which limits repeated pre-order submissions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.onBindClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseListActivity target = this.target;
    // A second unbind fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
