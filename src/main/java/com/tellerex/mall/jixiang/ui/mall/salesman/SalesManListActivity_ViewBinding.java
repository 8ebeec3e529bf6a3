/*
 * Binds the count text to a SalesManListActivity and attaches debouncing click listeners to the
 * settings and add buttons. Both listeners forward to onBindClick, which tells them apart by view
 * id. unbind clears the count field and removes both listeners, and it throws if called twice.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class SalesManListActivity_ViewBinding implements Unbinder {
  private SalesManListActivity target;

  /**
   * These views are kept only so unbind can remove their listeners, since the activity has no
   * fields for them.
   */
  private View settingsView;

  private View addView;

  public SalesManListActivity_ViewBinding(SalesManListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesManListActivity_ViewBinding(final SalesManListActivity target, View source) {
    this.target = target;

    View view;
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings, "method 'onBindClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onBindClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesManListActivity target = this.target;
    // A second call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;

    settingsView.setOnClickListener(null);
    settingsView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
