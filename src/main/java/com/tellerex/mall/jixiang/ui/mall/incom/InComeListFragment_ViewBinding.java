/*
 * Binds InComeListFragment's views under a given root view. The date, frozen and settle views are
 * each looked up, stored in the fragment's fields, kept in a private field here and wired to
 * onClick; djMoney is only assigned. unbind clears every field and listener, and throws if called
 * a second time.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class InComeListFragment_ViewBinding implements Unbinder {
  private InComeListFragment target;

  private View dateView;

  private View frozenView;

  private View settleView;

  /**
   * All four ids must exist under the source view passed in, since each lookup is a required one.
   */
  public InComeListFragment_ViewBinding(final InComeListFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.date, "field 'date' and method 'onClick'");
    target.date = ViewFinder.castView(view, R.id.date, "field 'date'", TextView.class);
    dateView = view;
    // Clicks go through DebouncingOnClickListener to onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.frozen, "field 'frozen' and method 'onClick'");
    target.frozen = ViewFinder.castView(view, R.id.frozen, "field 'frozen'", TextView.class);
    frozenView = view;
    // Each view gets its own listener instance, but all of them delegate to the same onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.settle, "field 'settle' and method 'onClick'");
    target.settle = ViewFinder.castView(view, R.id.settle, "field 'settle'", TextView.class);
    settleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.djMoney = ViewFinder.findRequiredViewAsType(source, R.id.djMoney, "field 'djMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    InComeListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.frozen = null;
    target.settle = null;
    target.djMoney = null;

    // Listeners are removed through the kept views, because the target's fields were nulled above.
    dateView.setOnClickListener(null);
    dateView = null;
    frozenView.setOnClickListener(null);
    frozenView = null;
    settleView.setOnClickListener(null);
    settleView = null;
  }
}
