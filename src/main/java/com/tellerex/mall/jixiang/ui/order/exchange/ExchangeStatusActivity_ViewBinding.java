/*
 * Binds ExchangeStatusActivity's annotated view fields by id under a root view and routes clicks
 * on the apply view to onClick, then clears all of it in unbind. The one-argument constructor uses
 * the window's decor view as the root. The apply view is kept separately so that its listener can
 * be removed on unbind.
 */
package com.tellerex.mall.jixiang.ui.order.exchange;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ExchangeStatusActivity_ViewBinding implements Unbinder {
  private ExchangeStatusActivity target;

  private View applyView;

  public ExchangeStatusActivity_ViewBinding(ExchangeStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeStatusActivity_ViewBinding(final ExchangeStatusActivity target, View source) {
    this.target = target;

    View view;
    target.info = ViewFinder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    // header is declared as a plain View, so it is bound without a type cast.
    target.header = ViewFinder.findRequiredView(source, R.id.header, "field 'header'");
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.reason = ViewFinder.findRequiredViewAsType(source, R.id.reason, "field 'reason'", SuperTextView.class);
    target.remark = ViewFinder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.apply = ViewFinder.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
    // The apply view is looked up a second time for the click binding, separately from the field
    // binding just above.
    view = ViewFinder.findRequiredView(source, R.id.apply, "method 'onClick'");
    applyView = view;
    // The debouncing listener stands between the click and onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeStatusActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.header = null;
    target.container = null;
    target.reason = null;
    target.remark = null;
    target.photo = null;
    target.apply = null;

    // Detaches the listener so that the view no longer holds on to the activity.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
