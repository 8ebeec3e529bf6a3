/*
 * Assigns CouponBuyActivity's viewPager and tabLayout fields from views looked up by id and
 * expected class, and sets them back to null on unbind.
 */
package com.tellerex.mall.jixiang.ui.coupon;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;

public class CouponBuyActivity_ViewBinding implements Unbinder {
  private CouponBuyActivity target;

  public CouponBuyActivity_ViewBinding(CouponBuyActivity target) {
    // With no root view given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponBuyActivity_ViewBinding(CouponBuyActivity target, View source) {
    this.target = target;

    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CouponBuyActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference first, so this binder no longer holds the activity.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
