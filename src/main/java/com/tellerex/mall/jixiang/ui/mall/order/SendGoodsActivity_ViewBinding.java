/*
 * Connects SendGoodsActivity's annotated fields to the views found under a root view and keeps the
 * four clickable views so their listeners can be removed later. Construction does all lookups and
 * wiring in one pass. unbind reverses it exactly once, detaching listeners and nulling every field
 * it set.
 */
package com.tellerex.mall.jixiang.ui.mall.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the activity's fields and routes clicks on shop, express, company and btnSubmit through
 * DebouncingOnClickListener into onBindClick.
 */
public class SendGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private SendGoodsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * three fields below.
   */
  private View shopView;

  private View expressView;

  private View companyView;

  private View submitView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SendGoodsActivity_ViewBinding(SendGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each field by ID under source. The shop, express and company views are assigned to
   * their fields and also wired to onBindClick, while btnSubmit is only wired, since no field
   * holds it.
   */
  public SendGoodsActivity_ViewBinding(final SendGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.orderNo = ViewFinder.findRequiredViewAsType(source, R.id.order_no, "field 'orderNo'", SuperTextView.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.goddsContainer = ViewFinder.findRequiredViewAsType(source, R.id.goddsContainer, "field 'goddsContainer'", LinearLayout.class);
    target.total = ViewFinder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.line = ViewFinder.findRequiredView(source, R.id.line, "field 'line'");
    view = ViewFinder.findRequiredView(source, R.id.shop, "field 'shop' and method 'onBindClick'");
    // Found untyped first and then cast, so the same instance serves as both the field and the
    // click source.
    target.shop = ViewFinder.castView(view, R.id.shop, "field 'shop'", TextView.class);
    shopView = view;
    // Forwards the clicked view to onBindClick, whose switch on its ID picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.shopLine = ViewFinder.findRequiredView(source, R.id.shopLine, "field 'shopLine'");
    view = ViewFinder.findRequiredView(source, R.id.express, "field 'express' and method 'onBindClick'");
    target.express = ViewFinder.castView(view, R.id.express, "field 'express'", TextView.class);
    expressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.expressLine = ViewFinder.findRequiredView(source, R.id.expressLine, "field 'expressLine'");
    target.shopll = ViewFinder.findRequiredViewAsType(source, R.id.shopll, "field 'shopll'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.company, "field 'company' and method 'onBindClick'");
    target.company = ViewFinder.castView(view, R.id.company, "field 'company'", SuperTextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.expressCode = ViewFinder.findRequiredViewAsType(source, R.id.expressCode, "field 'expressCode'", PmsSuperEditText.class);
    target.expressll = ViewFinder.findRequiredViewAsType(source, R.id.expressll, "field 'expressll'", LinearLayout.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", PmsSuperEditText.class);
    target.tvPhone = ViewFinder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", PmsSuperEditText.class);
    // Submit has no field in the activity, so only its listener is attached.
    view = ViewFinder.findRequiredView(source, R.id.btnSubmit, "method 'onBindClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendGoodsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the layout's views; after this the activity must not
    // touch them.
    target.orderNo = null;
    target.container = null;
    target.goddsContainer = null;
    target.total = null;
    target.line = null;
    target.shop = null;
    target.shopLine = null;
    target.express = null;
    target.expressLine = null;
    target.shopll = null;
    target.company = null;
    target.expressCode = null;
    target.expressll = null;
    target.tvName = null;
    target.tvPhone = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    shopView.setOnClickListener(null);
    shopView = null;
    expressView.setOnClickListener(null);
    expressView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
