/*
 * Connects MapActivity to its views. The search field is assigned to etSearch, and the back and
 * confirm views forward clicks to onClick through a debouncing listener. Both clickable views are
 * kept so that unbind can detach their listeners, and unbind may run only once.
 */
package com.tellerex.mall.jixiang.ui.map;

import android.view.View;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View backView;

  private View okView;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", PmsEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener passes on one click and drops clicks that follow in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
