/*
 * Connects OrderPayActivity's fields and click handling to views found by id under a source view,
 * and unbind undoes that. Each field is looked up and cast to its declared widget type. Six
 * clickable views get a listener that forwards to the activity's onClick. Four of them are not
 * fields, so they are kept here to let unbind remove their listeners. unbind nulls its target
 * before clearing anything, so a second call fails at once.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which later calls check to tell whether the bindings are already
   * cleared.
   */
  private OrderPayActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View wechatPayRlView;

  private View balancePayRlView;

  private View deliveryTabView;

  private View pickupView;

  private View addressRlView;

  private View submitRlView;

  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.etName = ViewFinder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", PmsSuperEditText.class);
    target.etPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PmsSuperEditText.class);
    target.iconLeft = ViewFinder.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", ImageView.class);
    target.iconRight = ViewFinder.findRequiredViewAsType(source, R.id.icon_right, "field 'iconRight'", ImageView.class);
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = ViewFinder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.total = ViewFinder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.shop = ViewFinder.findRequiredViewAsType(source, R.id.shop, "field 'shop'", TextView.class);
    target.tvShopTips = ViewFinder.findRequiredViewAsType(source, R.id.tv_shop_tips, "field 'tvShopTips'", TextView.class);
    target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.remark = ViewFinder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.shoprl = ViewFinder.findRequiredViewAsType(source, R.id.shop_rl, "field 'shoprl'", RelativeLayout.class);
    target.delivery = ViewFinder.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", RelativeLayout.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast.
    view = ViewFinder.findRequiredView(source, R.id.wechat_pay_rl, "field 'wechatPayRl' and method 'onClick'");
    target.wechatPayRl = ViewFinder.castView(view, R.id.wechat_pay_rl, "field 'wechatPayRl'", RelativeLayout.class);
    wechatPayRlView = view;
    // All six handlers go through DebouncingOnClickListener and call onClick, which dispatches by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.balance_pay_rl, "field 'balancePayRl' and method 'onClick'");
    target.balancePayRl = ViewFinder.castView(view, R.id.balance_pay_rl, "field 'balancePayRl'", RelativeLayout.class);
    balancePayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.payTips = ViewFinder.findRequiredViewAsType(source, R.id.pay_tips, "field 'payTips'", TextView.class);
    target.balancePay = ViewFinder.findRequiredViewAsType(source, R.id.balance_pay, "field 'balancePay'", TextView.class);
    target.wechatPay = ViewFinder.findRequiredViewAsType(source, R.id.wechat_pay, "field 'wechatPay'", TextView.class);
    target.totalPay = ViewFinder.findRequiredViewAsType(source, R.id.total_pay, "field 'totalPay'", SuperTextView.class);
    // tv_delivery, pickup, address_rl and submit_rl are bound only for clicks and never stored on
    // the activity.
    view = ViewFinder.findRequiredView(source, R.id.tv_delivery, "method 'onClick'");
    deliveryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.pickup, "method 'onClick'");
    pickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.address_rl, "method 'onClick'");
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.submit_rl, "method 'onClick'");
    submitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as cleared from this point on.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.iconLeft = null;
    target.iconRight = null;
    target.name = null;
    target.address = null;
    target.total = null;
    target.shop = null;
    target.tvShopTips = null;
    target.tvCount = null;
    target.remark = null;
    target.container = null;
    target.shoprl = null;
    target.delivery = null;
    target.wechatPayRl = null;
    target.balancePayRl = null;
    target.payTips = null;
    target.balancePay = null;
    target.wechatPay = null;
    target.totalPay = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    wechatPayRlView.setOnClickListener(null);
    wechatPayRlView = null;
    balancePayRlView.setOnClickListener(null);
    balancePayRlView = null;
    deliveryTabView.setOnClickListener(null);
    deliveryTabView = null;
    pickupView.setOnClickListener(null);
    pickupView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    submitRlView.setOnClickListener(null);
    submitRlView = null;
  }
}
