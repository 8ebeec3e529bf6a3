/*
 * Connects AgentMainActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field, and routes clicks on the page view to onPageClick.
 * unbind reverses this by clearing every field and the click listener; a second call throws,
 * because target is already null by then.
 */
package com.tellerex.mall.jixiang.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class AgentMainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what makes a repeated unbind fail.
   */
  private AgentMainActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewPage;

  /**
   * Uses the window's decor view as the search root, so the lookups only find views once the
   * activity's layout is in its window.
   */
  public AgentMainActivity_ViewBinding(AgentMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentMainActivity_ViewBinding(final AgentMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a label naming the field it fills, alongside the id and the expected view
    // type.
    target.tvShopName = ViewFinder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.shopImage = ViewFinder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.ids = ViewFinder.findRequiredViewAsType(source, R.id.ids, "field 'ids'", TextView.class);
    target.orderWaitErpress = ViewFinder.findRequiredViewAsType(source, R.id.order_wait_erpress, "field 'orderWaitErpress'", TextView.class);
    target.orderWaitSend = ViewFinder.findRequiredViewAsType(source, R.id.order_wait_send, "field 'orderWaitSend'", TextView.class);
    target.orderExchange = ViewFinder.findRequiredViewAsType(source, R.id.order_exchange, "field 'orderExchange'", TextView.class);
    target.orderComplete = ViewFinder.findRequiredViewAsType(source, R.id.order_complete, "field 'orderComplete'", TextView.class);
    target.todayPay = ViewFinder.findRequiredViewAsType(source, R.id.today_pay, "field 'todayPay'", TextView.class);
    target.yestodayPay = ViewFinder.findRequiredViewAsType(source, R.id.yestoday_pay, "field 'yestodayPay'", TextView.class);
    target.monthPay = ViewFinder.findRequiredViewAsType(source, R.id.month_pay, "field 'monthPay'", TextView.class);
    target.todayOrder = ViewFinder.findRequiredViewAsType(source, R.id.today_order, "field 'todayOrder'", TextView.class);
    target.yestodayOrder = ViewFinder.findRequiredViewAsType(source, R.id.yestoday_order, "field 'yestodayOrder'", TextView.class);
    target.monthOrder = ViewFinder.findRequiredViewAsType(source, R.id.month_order, "field 'monthOrder'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.page, "method 'onPageClick'");
    viewPage = view;
    // Clicks go through a DebouncingOnClickListener, which forwards each click it passes on to
    // onPageClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // released through it.
    AgentMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.shopImage = null;
    target.ids = null;
    target.orderWaitErpress = null;
    target.orderWaitSend = null;
    target.orderExchange = null;
    target.orderComplete = null;
    target.todayPay = null;
    target.yestodayPay = null;
    target.monthPay = null;
    target.todayOrder = null;
    target.yestodayOrder = null;
    target.monthOrder = null;

    // The listener is removed before the reference is dropped, so the page view no longer calls
    // back into the activity.
    viewPage.setOnClickListener(null);
    viewPage = null;
  }
}
