/*
 * Binds HomeFragment's location text and shop photo from the inflated layout and sends taps on the
 * location and shop-change views to its onClick through debouncing listeners. The two clickable
 * views are kept so that unbind can detach their listeners and clear the fragment's fields.
 */
package com.tellerex.mall.jixiang.ui.mainActivity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewLocation;

  private View viewShopChange;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The location view is needed twice, as a field and as a click source, so it is looked up
    // once, cast for the field, and kept for unbinding.
    view = ViewFinder.findRequiredView(source, R.id.location, "field 'location' and method 'onClick'");
    target.location = ViewFinder.castView(view, R.id.location, "field 'location'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.shopPhoto = ViewFinder.findRequiredViewAsType(source, R.id.shop_photo, "field 'shopPhoto'", ImageView.class);
    // shop_change is bound only for clicks and sets no field on the fragment.
    view = ViewFinder.findRequiredView(source, R.id.shop_change, "method 'onClick'");
    viewShopChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind works only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location = null;
    target.shopPhoto = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewShopChange.setOnClickListener(null);
    viewShopChange = null;
  }
}
