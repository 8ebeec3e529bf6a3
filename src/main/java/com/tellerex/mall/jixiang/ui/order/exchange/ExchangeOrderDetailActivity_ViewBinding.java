/*
 * Connects ExchangeOrderDetailActivity's annotated fields and its click handler to views found
 * under a root view, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup passes a description string that names the field,
 * or the field and method, being bound. Clicks on agree and refuse are forwarded to onBindClick
 * through debouncing listeners. The two clickable views are kept so that unbind can detach their
 * listeners.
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

public class ExchangeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private ExchangeOrderDetailActivity target;

  private View agreeView;

  private View refuseView;

  public ExchangeOrderDetailActivity_ViewBinding(ExchangeOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeOrderDetailActivity_ViewBinding(final ExchangeOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.info = ViewFinder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.reason = ViewFinder.findRequiredViewAsType(source, R.id.reason, "field 'reason'", SuperTextView.class);
    target.message = ViewFinder.findRequiredViewAsType(source, R.id.message, "field 'message'", SuperTextView.class);
    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    // This view serves both as a field and as a click source, so it is found once untyped and then
    // cast, instead of using the typed lookup used above.
    view = ViewFinder.findRequiredView(source, R.id.agree, "field 'agree' and method 'onBindClick'");
    target.agree = ViewFinder.castView(view, R.id.agree, "field 'agree'", TextView.class);
    // Kept so that unbind can remove the listener, even after the activity's field has been set to
    // null.
    agreeView = view;
    // Clicks go through DebouncingOnClickListener before they reach onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onBindClick'");
    target.refuse = ViewFinder.castView(view, R.id.refuse, "field 'refuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeOrderDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.container = null;
    target.reason = null;
    target.message = null;
    target.photo = null;
    target.agree = null;
    target.refuse = null;

    // Removing each listener drops the anonymous listener's hold on the activity, which would
    // otherwise stay reachable from the view.
    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
