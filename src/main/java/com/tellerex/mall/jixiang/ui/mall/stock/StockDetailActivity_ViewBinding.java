/*
 * Finds each of the detail activity's eight bound views in a root view, checks its type and stores
 * it in the matching field; unbind clears those fields again. The one-argument constructor uses
 * the window's decor view as that root, so the activity's layout must already be in the window
 * when it is called.
 */
package com.tellerex.mall.jixiang.ui.mall.stock;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;

public class StockDetailActivity_ViewBinding implements Unbinder {
  private StockDetailActivity target;

  public StockDetailActivity_ViewBinding(StockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StockDetailActivity_ViewBinding(StockDetailActivity target, View source) {
    this.target = target;

    target.buy = ViewFinder.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.give = ViewFinder.findRequiredViewAsType(source, R.id.give, "field 'give'", TextView.class);
    target.sale = ViewFinder.findRequiredViewAsType(source, R.id.sale, "field 'sale'", TextView.class);
    target.stock = ViewFinder.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.get = ViewFinder.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
    target.repairStock = ViewFinder.findRequiredViewAsType(source, R.id.repair_stock, "field 'repairStock'", TextView.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StockDetailActivity target = this.target;
    // A second unbind is an error; target is cleared before the fields, so any later call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the binding no longer keeps the views reachable through
    // the activity's fields.
    target.buy = null;
    target.give = null;
    target.sale = null;
    target.stock = null;
    target.get = null;
    target.repairStock = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
