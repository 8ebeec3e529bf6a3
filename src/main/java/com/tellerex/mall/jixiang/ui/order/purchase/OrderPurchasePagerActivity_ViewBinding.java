/*
 * Binds OrderPurchasePagerActivity's exchange view, pager and tab layout from a source view.
 * Exchange clicks are routed to onBindClick through a debouncing listener. unbind clears these
 * fields and the listener, and may run only once.
 */
package com.tellerex.mall.jixiang.ui.order.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class OrderPurchasePagerActivity_ViewBinding implements Unbinder {
  private OrderPurchasePagerActivity target;

  private View viewExchange;

  public OrderPurchasePagerActivity_ViewBinding(OrderPurchasePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPurchasePagerActivity_ViewBinding(final OrderPurchasePagerActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler: the view is found once, then cast to
    // TextView for the field.
    view = ViewFinder.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onBindClick'");
    target.exchange = ViewFinder.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    viewExchange = view;
    // Butterknife's debouncing listener ignores rapid repeat clicks before calling onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OrderPurchasePagerActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchange = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listener drops its reference to the activity.
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
