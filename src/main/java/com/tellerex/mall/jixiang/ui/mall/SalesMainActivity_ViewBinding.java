/*
 * Connects the views of a SalesMainActivity to its fields and sends taps on the logout view to
 * SalesMainActivity.onBindClick, which clears the stored user. The constructor resolves ten views
 * by id under a root view, and unbind nulls them all and detaches the click listener. The binding
 * is single-use: a second unbind throws.
 */
package com.tellerex.mall.jixiang.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class SalesMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value signals that the bindings are already gone.
   */
  private SalesMainActivity target;

  /**
   * Saved so the listener can still be detached after unbind has nulled target.logout.
   */
  private View logoutView;

  public SalesMainActivity_ViewBinding(SalesMainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be inflated
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SalesMainActivity_ViewBinding(final SalesMainActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and reused for the logout field and for the click listener; the
    // description string mentions both.
    view = ViewFinder.findRequiredView(source, R.id.logout, "field 'logout' and method 'onBindClick'");
    target.logout = ViewFinder.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    // The debouncing listener ignores a repeat tap while the previous one is still being
    // processed, then calls onBindClick.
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
    SalesMainActivity target = this.target;
    // A repeated unbind throws instead of silently nulling fields again.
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

    // The listener is removed through the saved reference, because the target's logout field is
    // already null at this point.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
