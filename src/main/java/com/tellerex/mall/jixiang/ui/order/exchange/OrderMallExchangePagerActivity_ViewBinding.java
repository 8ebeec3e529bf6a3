/*
 * Binds the pager activity's ViewPager2 and TabLayout fields by id, in addition to what
 * BaseViewPagerActivity_ViewBinding binds. The parent constructor runs first, then this class's
 * two lookups. unbind clears this class's fields before handing over to the parent's unbind.
 */
package com.tellerex.mall.jixiang.ui.order.exchange;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseViewPagerActivity_ViewBinding;

import unnamed.ViewFinder;

public class OrderMallExchangePagerActivity_ViewBinding extends BaseViewPagerActivity_ViewBinding {
  /**
   * Kept separately from the parent's reference, so that this class can detect a repeated unbind
   * on its own.
   */
  private OrderMallExchangePagerActivity target;

  public OrderMallExchangePagerActivity_ViewBinding(OrderMallExchangePagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderMallExchangePagerActivity_ViewBinding(OrderMallExchangePagerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OrderMallExchangePagerActivity target = this.target;
    // A second unbind throws here, before the parent's unbind is ever reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // Runs last, so the parent clears its own bindings only after this class's fields are null.
    super.unbind();
  }
}
