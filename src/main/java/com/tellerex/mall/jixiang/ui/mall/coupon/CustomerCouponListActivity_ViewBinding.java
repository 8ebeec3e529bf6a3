/*
 * Connects CustomerCouponListActivity to its inflated views: each required view is looked up by id
 * under the given root, the three sort headers are cast and stored in the activity's fields, and
 * all four clickable views are kept here so their listeners can be removed later. unbind undoes
 * this work, clearing the fields and listeners, and it can only run once, because target is
 * cleared and checked.
 */
package com.tellerex.mall.jixiang.ui.mall.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the three sort headers and the record button. Every click goes through a
 * DebouncingOnClickListener into the same onClick.
 */
public class CustomerCouponListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, which makes a second unbind fail.
   */
  private CustomerCouponListActivity target;

  private View viewSortTime;

  private View viewSortCount;

  private View viewSortReceive;

  private View viewRecord;

  public CustomerCouponListActivity_ViewBinding(CustomerCouponListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCouponListActivity_ViewBinding(final CustomerCouponListActivity target,
                                                View source) {
    this.target = target;

    View view;
    // The description string names the field and method that depend on this view.
    view = ViewFinder.findRequiredView(source, R.id.sort_time, "field 'sortTime' and method 'onClick'");
    target.sortTime = ViewFinder.castView(view, R.id.sort_time, "field 'sortTime'", TextView.class);
    viewSortTime = view;
    // The anonymous listener captures target, so it holds a reference to the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
    view = ViewFinder.findRequiredView(source, R.id.sort_count, "field 'sortCount' and method 'onClick'");
    target.sortCount = ViewFinder.castView(view, R.id.sort_count, "field 'sortCount'", TextView.class);
    viewSortCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
    view = ViewFinder.findRequiredView(source, R.id.sort_receive, "field 'sortReceive' and method 'onClick'");
    target.sortReceive = ViewFinder.castView(view, R.id.sort_receive, "field 'sortReceive'", TextView.class);
    viewSortReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
    // The record view feeds only onClick and has no field, so it is not cast or stored on the
    // activity.
    view = ViewFinder.findRequiredView(source, R.id.record, "method 'onClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onClick(p0); }
    });
  }

  @Override
  public void unbind() {
    CustomerCouponListActivity target = this.target;
    // A second unbind throws instead of clearing fields on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortTime = null;
    target.sortCount = null;
    target.sortReceive = null;

    // Removing the listeners drops their captured activity references along with this binding's
    // own view references.
    viewSortTime.setOnClickListener(null);
    viewSortTime = null;
    viewSortCount.setOnClickListener(null);
    viewSortCount = null;
    viewSortReceive.setOnClickListener(null);
    viewSortReceive = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
