/*
 * Connects CarFragment's annotated view fields to views in the fragment's layout and routes clicks
 * on the shop, express, self-pickup, pay and select-all views to its onClick. The constructor
 * looks up each view by id and keeps every clicked view in a field so that unbind can remove its
 * listener later. unbind also clears the fragment's view fields.
 */
package com.tellerex.mall.jixiang.ui.mainActivity.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CarFragment target;

  private View viewShop;

  private View viewTvExpress;

  private View viewTvSelf;

  private View viewPay;

  private View viewClick;

  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.shop, "field 'shop' and method 'onClick'");
    target.shop = ViewFinder.castView(view, R.id.shop, "field 'shop'", SuperTextView.class);
    viewShop = view;
    // Clicks pass through DebouncingOnClickListener before reaching `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_express, "field 'tvExpress' and method 'onClick'");
    target.tvExpress = ViewFinder.castView(view, R.id.tv_express, "field 'tvExpress'", TextView.class);
    viewTvExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_self, "field 'tvSelf' and method 'onClick'");
    target.tvSelf = ViewFinder.castView(view, R.id.tv_self, "field 'tvSelf'", TextView.class);
    viewTvSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvManage and priceTotal get no click listener here, so no view reference is kept for them.
    target.tvManage = ViewFinder.findRequiredViewAsType(source, R.id.tv_manage, "field 'tvManage'", SuperTextView.class);
    target.priceTotal = ViewFinder.findRequiredViewAsType(source, R.id.price_total, "field 'priceTotal'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = ViewFinder.castView(view, R.id.pay, "field 'pay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // R.id.click has only a click handler and no field on the fragment, so the view is held only
    // in viewClick.
    view = ViewFinder.findRequiredView(source, R.id.click, "method 'onClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop = null;
    target.tvExpress = null;
    target.tvSelf = null;
    target.tvManage = null;
    target.priceTotal = null;
    target.pay = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds a reference to the
    // fragment.
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewTvExpress.setOnClickListener(null);
    viewTvExpress = null;
    viewTvSelf.setOnClickListener(null);
    viewTvSelf = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewClick.setOnClickListener(null);
    viewClick = null;
  }
}
