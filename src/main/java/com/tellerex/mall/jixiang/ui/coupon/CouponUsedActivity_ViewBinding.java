/*
 * Assigns CouponUsedActivity's four view fields from views looked up by id and expected class.
 * These are the product photo, the shop name text, the description text and the QR image. unbind
 * sets all four back to null.
 */
package com.tellerex.mall.jixiang.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;

public class CouponUsedActivity_ViewBinding implements Unbinder {
  private CouponUsedActivity target;

  public CouponUsedActivity_ViewBinding(CouponUsedActivity target) {
    // With no root view given, the whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CouponUsedActivity_ViewBinding(CouponUsedActivity target, View source) {
    this.target = target;

    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.serviceShop = ViewFinder.findRequiredViewAsType(source, R.id.service_shop, "field 'serviceShop'", TextView.class);
    target.desc = ViewFinder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.qrCode = ViewFinder.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponUsedActivity target = this.target;
    // A second unbind() throws IllegalStateException rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before nulling the activity's fields.
    this.target = null;

    target.photo = null;
    target.serviceShop = null;
    target.desc = null;
    target.qrCode = null;
  }
}
