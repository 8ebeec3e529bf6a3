/*
 * Wires MineFragment's views and clicks. The constructor looks up each view by id in source and
 * assigns photo, name, phone, setting, serviceNoLogin and container to the fragment. It then
 * installs, on fourteen views, a DebouncingOnClickListener that forwards to the fragment's
 * onClick. Each clickable view is also kept in a private field so unbind can detach its listener.
 * unbind works once: it clears the fragment's fields and this object's references, and a second
 * call throws IllegalStateException.
 */
package com.tellerex.mall.jixiang.ui.mainActivity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private MineFragment target;
  /**
   * These fields hold the clickable views only so unbind can remove their listeners; the fragment
   * never reads them.
   */
  private View viewPhoto;
  private View viewName;
  private View viewPhone;
  private View viewSetting;
  private View viewServiceNoLogin;
  private View viewOrderAll;
  private View viewOrderWaitPay;
  private View viewOrderWaitErpress;
  private View viewOrderWaitSend;
  private View viewOrderExchange;
  private View viewAddress;
  private View viewShopLogin;
  private View viewService;
  private View viewAgentLogin;

  /**
   * Every lookup below runs against source, so that view tree must contain all fifteen ids used
   * here.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that depend on this id.
    view = ViewFinder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onClick'");
    target.photo = ViewFinder.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    viewPhoto = view;
    // Clicks reach onClick through doClick on DebouncingOnClickListener rather than a plain
    // OnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.name, "field 'name' and method 'onClick'");
    target.name = ViewFinder.castView(view, R.id.name, "field 'name'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = ViewFinder.castView(view, R.id.phone, "field 'phone'", TextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = ViewFinder.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.service_no_login, "field 'serviceNoLogin' and method 'onClick'");
    target.serviceNoLogin = ViewFinder.castView(view, R.id.service_no_login, "field 'serviceNoLogin'", TextView.class);
    viewServiceNoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // container gets no listener, so no view reference is kept for unbind.
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // order_all only has a click handler and no field in the fragment, so nothing is assigned to
    // the target.
    view = ViewFinder.findRequiredView(source, R.id.order_all, "method 'onClick'");
    viewOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four order badge views are only given listeners here; MineFragment assigns its own
    // fields for them in initView.
    view = ViewFinder.findRequiredView(source, R.id.order_wait_pay, "method 'onClick'");
    viewOrderWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.order_wait_erpress, "method 'onClick'");
    viewOrderWaitErpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.order_wait_send, "method 'onClick'");
    viewOrderWaitSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.order_exchange, "method 'onClick'");
    viewOrderExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // shop_login and agent_login both reach onClick, which routes them to login with the shop or
    // agent type.
    view = ViewFinder.findRequiredView(source, R.id.shop_login, "method 'onClick'");
    viewShopLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.agent_login, "method 'onClick'");
    viewAgentLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fragment fields below
    // can still be reset.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields this class assigned are cleared; the four badge fields that initView set
    // are left alone.
    target.photo = null;
    target.name = null;
    target.phone = null;
    target.setting = null;
    target.serviceNoLogin = null;
    target.container = null;

    // Each listener is removed before its reference is dropped, so the views stop forwarding
    // clicks to the fragment after unbind.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewServiceNoLogin.setOnClickListener(null);
    viewServiceNoLogin = null;
    viewOrderAll.setOnClickListener(null);
    viewOrderAll = null;
    viewOrderWaitPay.setOnClickListener(null);
    viewOrderWaitPay = null;
    viewOrderWaitErpress.setOnClickListener(null);
    viewOrderWaitErpress = null;
    viewOrderWaitSend.setOnClickListener(null);
    viewOrderWaitSend = null;
    viewOrderExchange.setOnClickListener(null);
    viewOrderExchange = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewShopLogin.setOnClickListener(null);
    viewShopLogin = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewAgentLogin.setOnClickListener(null);
    viewAgentLogin = null;
  }
}
