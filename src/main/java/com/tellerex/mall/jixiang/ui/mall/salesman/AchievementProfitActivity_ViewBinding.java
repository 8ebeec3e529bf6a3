/*
 * Adds this activity's header views (shop name and three totals) on top of the view-pager bindings
 * set up by the base binding class. The constructor binds the base views first, and unbind clears
 * these fields before handing off to the base.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.view.View;
import android.widget.TextView;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseViewPagerActivity_ViewBinding;

import unnamed.ViewFinder;

public class AchievementProfitActivity_ViewBinding extends BaseViewPagerActivity_ViewBinding {
  private AchievementProfitActivity target;

  public AchievementProfitActivity_ViewBinding(AchievementProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AchievementProfitActivity_ViewBinding(AchievementProfitActivity target, View source) {
    // The base binding runs first so the inherited pager views are set before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    target.shop_name = ViewFinder.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.left = ViewFinder.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.center = ViewFinder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.right = ViewFinder.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementProfitActivity target = this.target;
    // A repeated unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_name = null;
    target.left = null;
    target.center = null;
    target.right = null;

    // Called last, after this class's fields are cleared, so the base releases its own bindings
    // too.
    super.unbind();
  }
}
