/*
 * Wires CheckCodeActivity's six annotated view fields and its confirm click to views found by id.
 * The constructor assigns each required view and gives the confirm view a listener that calls the
 * activity's onClick. unbind clears the fields and that listener, and it may run only once per
 * binding.
 */
package com.tellerex.mall.jixiang.ui.mall.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a repeated unbind is detected.
   */
  private CheckCodeActivity target;

  /**
   * Kept only so that unbind can remove the confirm listener.
   */
  private View confirmView;

  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    // Binds against the decor view, so each id is looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public CheckCodeActivity_ViewBinding(final CheckCodeActivity target, View source) {
    this.target = target;

    View view;
    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.goodsPhoto = ViewFinder.findRequiredViewAsType(source, R.id.goods_photo, "field 'goodsPhoto'", ImageView.class);
    target.goodsName = ViewFinder.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.couponCount = ViewFinder.findRequiredViewAsType(source, R.id.coupon_count, "field 'couponCount'", TextView.class);
    target.count = ViewFinder.findRequiredViewAsType(source, R.id.count, "field 'count'", PmsEditText.class);
    // Confirm is not kept as an activity field; the binding only needs its click.
    view = ViewFinder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    // The click reaches onClick through a debouncing listener, which drops a click that arrives
    // before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckCodeActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.goodsPhoto = null;
    target.goodsName = null;
    target.couponCount = null;
    target.count = null;

    // Detaching the listener stops the confirm view from holding a reference to the activity after
    // unbinding.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
