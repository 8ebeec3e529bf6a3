/*
 * Finds the pager and tab views by id, assigns them to OrderMallPagerActivity's fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and a
 * missing or wrongly typed view makes the lookup fail at bind time. A second call to unbind throws
 * IllegalStateException, because the first call sets target to null.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;
import butterknife.internal.Utils;


public class OrderMallPagerActivity_ViewBinding implements Unbinder {
  private OrderMallPagerActivity target;

  public OrderMallPagerActivity_ViewBinding(OrderMallPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderMallPagerActivity_ViewBinding(OrderMallPagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OrderMallPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
