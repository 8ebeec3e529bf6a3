/*
 * Connects PayResultActivity's fields to views found under a root view and routes taps on review
 * and back to onBindClick through debouncing listeners. unbind clears every field and listener and
 * can run only once per binding.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View viewReview;

  private View viewBack;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // With no root given, the window's decor view is used, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.payResult = ViewFinder.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", TextView.class);
    // review is both a field and a click target, so it is fetched once, cast for the field and
    // kept for unbind to detach its listener.
    view = ViewFinder.findRequiredView(source, R.id.review, "field 'review' and method 'onBindClick'");
    target.review = ViewFinder.castView(view, R.id.review, "field 'review'", TextView.class);
    viewReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // back follows the same pattern as review and also sends its taps to onBindClick, which
    // switches on the view ID.
    view = ViewFinder.findRequiredView(source, R.id.back, "field 'back' and method 'onBindClick'");
    target.back = ViewFinder.castView(view, R.id.back, "field 'back'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.orderNo = ViewFinder.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", SuperTextView.class);
    target.orderTime = ViewFinder.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", SuperTextView.class);
    target.payType = ViewFinder.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", SuperTextView.class);
    target.payMoney = ViewFinder.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", SuperTextView.class);
    target.reason = ViewFinder.findRequiredViewAsType(source, R.id.reason, "field 'reason'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payResult = null;
    target.review = null;
    target.back = null;
    target.orderNo = null;
    target.orderTime = null;
    target.payType = null;
    target.payMoney = null;
    target.reason = null;

    // Removing the listeners keeps the views from holding on to the activity through the anonymous
    // classes.
    viewReview.setOnClickListener(null);
    viewReview = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
