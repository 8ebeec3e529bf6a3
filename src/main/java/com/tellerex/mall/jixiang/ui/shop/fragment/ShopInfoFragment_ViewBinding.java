/*
 * Connects ShopInfoFragment's annotated fields to views under a given root view and routes clicks
 * on the phone and map views to its onClick. The constructor looks each view up by id and casts
 * it. The phone view serves as both a field and a click source, and the map view only as a click
 * source. unbind reverses all of this once: it nulls the fields, detaches the listeners and throws
 * IllegalStateException if called again.
 */
package com.tellerex.mall.jixiang.ui.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.XRecyclerView;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ShopInfoFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewPhone;

  private View viewMap;

  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    target.rvPhoto = ViewFinder.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", XRecyclerView.class);
    target.shopType = ViewFinder.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", SuperTextView.class);
    target.address = ViewFinder.findRequiredViewAsType(source, R.id.address, "field 'address'", SuperTextView.class);
    target.shopTime = ViewFinder.findRequiredViewAsType(source, R.id.shop_time, "field 'shopTime'", SuperTextView.class);
    // The phone view is looked up once and used for both the field and the click handler; the
    // description string names both uses.
    view = ViewFinder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onClick'");
    target.phone = ViewFinder.castView(view, R.id.phone, "field 'phone'", SuperTextView.class);
    viewPhone = view;
    // Clicks pass through DebouncingOnClickListener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.locationAddress = ViewFinder.findRequiredViewAsType(source, R.id.location_address, "field 'locationAddress'", TextView.class);
    target.distance = ViewFinder.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // The map view has no field, only a click handler.
    view = ViewFinder.findRequiredView(source, R.id.map, "method 'onClick'");
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhoto = null;
    target.shopType = null;
    target.address = null;
    target.shopTime = null;
    target.phone = null;
    target.locationAddress = null;
    target.distance = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping a
    // reference to it.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
  }
}
