/*
 * Connects the views of a ProvincialMainActivity to its fields and routes taps on the logout view
 * to its onBindClick method. The constructor looks up each view by id under a root view and
 * assigns it to the target, and unbind reverses this. A binding is meant to be unbound once. After
 * unbind both the target and the saved logout view are cleared.
 */
package com.tellerex.mall.jixiang.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ProvincialMainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, so a null value marks the bindings as already
   * cleared.
   */
  private ProvincialMainActivity target;

  /**
   * Kept separately because unbind nulls target.logout before it removes the click listener, so
   * the listener has to be reached through this reference.
   */
  private View logoutView;

  public ProvincialMainActivity_ViewBinding(ProvincialMainActivity target) {
    // Uses the window's decor view as the search root, which covers the activity's whole view
    // tree, so the content view should be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProvincialMainActivity_ViewBinding(final ProvincialMainActivity target, View source) {
    this.target = target;

    View view;
    // The logout view is fetched once as a plain View because it serves both as a field and as a
    // click source; the description names both for the lookup's messages.
    view = ViewFinder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onBindClick'");
    target.logout = ViewFinder.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    // The butterknife debouncing listener drops a click that arrives while an earlier one is still
    // being handled, then forwards the view to the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    target.tvShopName = ViewFinder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.shopId = ViewFinder.findRequiredViewAsType(source, R.id.shop_id, "field 'shopId'", TextView.class);
    target.shopImage = ViewFinder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.todayPay = ViewFinder.findRequiredViewAsType(source, R.id.today_pay, "field 'todayPay'", TextView.class);
    target.yestodayPay = ViewFinder.findRequiredViewAsType(source, R.id.yestoday_pay, "field 'yestodayPay'", TextView.class);
    target.monthPay = ViewFinder.findRequiredViewAsType(source, R.id.month_pay, "field 'monthPay'", TextView.class);
    target.todayOrder = ViewFinder.findRequiredViewAsType(source, R.id.today_order, "field 'todayOrder'", TextView.class);
    target.yestodayOrder = ViewFinder.findRequiredViewAsType(source, R.id.yestoday_order, "field 'yestodayOrder'", TextView.class);
    target.monthOrder = ViewFinder.findRequiredViewAsType(source, R.id.month_order, "field 'monthOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvincialMainActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logout = null;
    target.tvShopName = null;
    target.shopId = null;
    target.shopImage = null;
    target.todayPay = null;
    target.yestodayPay = null;
    target.monthPay = null;
    target.todayOrder = null;
    target.yestodayOrder = null;
    target.monthOrder = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
