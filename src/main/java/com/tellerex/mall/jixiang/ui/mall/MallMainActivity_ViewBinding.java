/*
 * Connects MallMainActivity's fourteen view fields and its btnOrderQuery click handler to a view
 * hierarchy. The constructor looks up each id through ViewFinder and passes a label naming the
 * field or method for it. btnOrderQuery is kept in pageView so that unbind can detach its
 * listener. unbind clears target first, then nulls every field and removes the listener, which
 * releases the activity from the views.
 */
package com.tellerex.mall.jixiang.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class MallMainActivity_ViewBinding implements Unbinder {
  private MallMainActivity target;

  private View pageView;

  public MallMainActivity_ViewBinding(MallMainActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MallMainActivity_ViewBinding(final MallMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvShopName = ViewFinder.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.shopImage = ViewFinder.findRequiredViewAsType(source, R.id.shopImage, "field 'shopImage'", ImageView.class);
    target.ids = ViewFinder.findRequiredViewAsType(source, R.id.ids, "field 'ids'", TextView.class);
    target.orderWaitPay = ViewFinder.findRequiredViewAsType(source, R.id.orderWaitPay, "field 'orderWaitPay'", TextView.class);
    target.orderWaitErpress = ViewFinder.findRequiredViewAsType(source, R.id.orderWaitErpress, "field 'orderWaitErpress'", TextView.class);
    target.orderWaitSend = ViewFinder.findRequiredViewAsType(source, R.id.orderWaitSend, "field 'orderWaitSend'", TextView.class);
    target.orderExchange = ViewFinder.findRequiredViewAsType(source, R.id.orderExchange, "field 'orderExchange'", TextView.class);
    target.orderComplete = ViewFinder.findRequiredViewAsType(source, R.id.orderComplete, "field 'orderComplete'", TextView.class);
    target.todayPay = ViewFinder.findRequiredViewAsType(source, R.id.todayPay, "field 'todayPay'", TextView.class);
    target.yestodayPay = ViewFinder.findRequiredViewAsType(source, R.id.yestodayPay, "field 'yestodayPay'", TextView.class);
    target.monthPay = ViewFinder.findRequiredViewAsType(source, R.id.monthPay, "field 'monthPay'", TextView.class);
    target.todayOrder = ViewFinder.findRequiredViewAsType(source, R.id.todayOrder, "field 'todayOrder'", TextView.class);
    target.yestodayOrder = ViewFinder.findRequiredViewAsType(source, R.id.yestodayOrder, "field 'yestodayOrder'", TextView.class);
    target.monthOrder = ViewFinder.findRequiredViewAsType(source, R.id.monthOrder, "field 'monthOrder'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btnOrderQuery, "method 'onPageClick'");
    pageView = view;
    // ButterKnife's debouncing listener ignores clicks that follow in quick succession, so
    // onPageClick is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallMainActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of clearing
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvShopName = null;
    target.shopImage = null;
    target.ids = null;
    target.orderWaitPay = null;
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

    // Detaching the anonymous listener removes its reference to the activity, along with the field
    // references cleared above.
    pageView.setOnClickListener(null);
    pageView = null;
  }
}
