/*
 * Connects ExpressDetailActivity to its layout. The two-argument constructor looks up six views in
 * a source view, assigns them to the activity's fields, and wires the copy view to onClick through
 * a DebouncingOnClickListener. unbind undoes all of this once. The one-argument constructor uses
 * the activity window's decor view as the source.
 */
package com.tellerex.mall.jixiang.ui.order.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ExpressDetailActivity_ViewBinding implements Unbinder {
  private ExpressDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View viewCopy;

  public ExpressDetailActivity_ViewBinding(ExpressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpressDetailActivity_ViewBinding(final ExpressDetailActivity target, View source) {
    this.target = target;

    View view;
    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = ViewFinder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = ViewFinder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.tvExpress = ViewFinder.findRequiredViewAsType(source, R.id.tvExpress, "field 'tvExpress'", TextView.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.copy, "method 'onClick'");
    viewCopy = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExpressDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.price = null;
    target.count = null;
    target.tvExpress = null;
    target.container = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
