/*
 * Connects the frozen and settle views of a BillListFragment to its fields and routes their taps
 * to onClick. unbind clears the fields and removes the listeners, and can run only once.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BillListFragment_ViewBinding implements Unbinder {
  private BillListFragment target;

  /**
   * The views are kept so that unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View viewFrozen;

  private View viewSettle;

  public BillListFragment_ViewBinding(final BillListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.frozen, "field 'frozen' and method 'onClick'");
    target.frozen = Utils.castView(view, R.id.frozen, "field 'frozen'", TextView.class);
    viewFrozen = view;
    // Taps go through a debouncing listener before reaching the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settle, "field 'settle' and method 'onClick'");
    target.settle = Utils.castView(view, R.id.settle, "field 'settle'", TextView.class);
    viewSettle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillListFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frozen = null;
    target.settle = null;

    viewFrozen.setOnClickListener(null);
    viewFrozen = null;
    viewSettle.setOnClickListener(null);
    viewSettle = null;
  }
}
