/*
 * Wires StockListActivity's eight bound views from a root view and attaches click handlers to
 * three of them. Those three views are kept in fields so unbind can detach the handlers later.
 * tips calls onCLick, while tvPhone and declare both call onBindClick with the clicked view, and
 * onBindClick picks the action by its id. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.tellerex.mall.jixiang.ui.mall.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the list activity's views and routes clicks on tips, tvPhone and declare through
 * DebouncingOnClickListener.
 */
public class StockListActivity_ViewBinding implements Unbinder {
  private StockListActivity target;

  /**
   * These fields exist only so unbind can remove the listeners set on these views.
   */
  private View tipsView;
  private View phoneView;
  private View declareView;

  public StockListActivity_ViewBinding(StockListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockListActivity_ViewBinding(final StockListActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first and cast afterwards, because the same view is needed both
    // for the field and for the listener.
    view = ViewFinder.findRequiredView(source, R.id.tips, "field 'tips' and method 'onCLick'");
    target.tips = ViewFinder.castView(view, R.id.tips, "field 'tips'", SuperTextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick();
      }
    });
    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onBindClick'");
    target.tvPhone = ViewFinder.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onBindClick can switch on its id.
        target.onBindClick(p0);
      }
    });
    target.tvAddress = ViewFinder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.declare, "field 'declare' and method 'onBindClick'");
    target.declare = ViewFinder.castView(view, R.id.declare, "field 'declare'", TextView.class);
    declareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvStatus = ViewFinder.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    StockListActivity target = this.target;
    // Calling unbind twice is an error; target is cleared before anything else, so a repeat call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.photo = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.container = null;
    target.declare = null;
    target.tvStatus = null;

    // Each listener captures the final target, so removing the listeners stops these views from
    // keeping the activity reachable after unbind.
    tipsView.setOnClickListener(null);
    tipsView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    declareView.setOnClickListener(null);
    declareView = null;
  }
}
