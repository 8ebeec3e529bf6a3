/*
 * Binds ShopInfoActivity's annotated view fields and its click handler. The one-argument
 * constructor binds against the activity window's decor view. The two-argument constructor looks
 * up each required view in source and casts it into the matching activity field. For each
 * clickable id it also keeps the view and attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind undoes this once, clearing the activity's view fields and every listener,
 * and throws if called again.
 */
package com.tellerex.mall.jixiang.ui.mall.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  /**
   * Clickable views are kept separately from the activity's fields, so unbind can detach their
   * listeners after those fields are cleared.
   */
  private View addressClickView;
  private View licenseClickView;
  private View shopPhotoClickView;
  private View shopInsidePhotoClickView;
  private View licenseDeleteClickView;
  private View shopPhotoDeleteClickView;
  private View shopInsidePhotoDeleteClickView;
  private View logoutClickView;
  private View submitClickView;

  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Binding against the decor view means the content layout must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it after the constructor returns.
   */
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the description string if the
    // view is missing or of another type, so a layout mismatch shows up at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", PmsSuperEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmsSuperEditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", PmsSuperEditText.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'addressDetail'", PmsSuperEditText.class);

    // For views that are both a field and a click target, the view is found once, cast into the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", SuperTextView.class);
    addressClickView = view;
    // Butterknife's debouncing listener ignores further clicks until the current click's frame has
    // passed, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.fgsName = Utils.findRequiredViewAsType(source, R.id.fgsName, "field 'fgsName'", SuperTextView.class);

    view = Utils.findRequiredView(source, R.id.license, "field 'license' and method 'onClick'");
    target.license = Utils.castView(view, R.id.license, "field 'license'", ImageView.class);
    licenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopPhoto, "field 'shopPhoto' and method 'onClick'");
    target.shopPhoto = Utils.castView(view, R.id.shopPhoto, "field 'shopPhoto'", ImageView.class);
    shopPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopInsidePhoto, "field 'shopInsidePhoto' and method 'onClick'");
    target.shopInsidePhoto = Utils.castView(view, R.id.shopInsidePhoto, "field 'shopInsidePhoto'", ImageView.class);
    shopInsidePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.licenseDelete, "field 'licenseDelete' and method 'onClick'");
    target.licenseDelete = Utils.castView(view, R.id.licenseDelete, "field 'licenseDelete'", ImageView.class);
    licenseDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopPhotoDelete, "field 'shopPhotoDelete' and method 'onClick'");
    target.shopPhotoDelete = Utils.castView(view, R.id.shopPhotoDelete, "field 'shopPhotoDelete'", ImageView.class);
    shopPhotoDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.shopInsidePhotoDelete, "field 'shopInsidePhotoDelete' and method 'onClick'");
    target.shopInsidePhotoDelete = Utils.castView(view, R.id.shopInsidePhotoDelete, "field 'shopInsidePhotoDelete'", ImageView.class);
    shopInsidePhotoDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // logout and submit have click handlers but no fields, so only their views are kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoActivity activity = target;
    // target is cleared right after this check, so a second unbind throws instead of running
    // again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Nulling the view fields drops the activity's references to the old view hierarchy.
    activity.name = null;
    activity.phone = null;
    activity.contact = null;
    activity.addressDetail = null;
    activity.address = null;
    activity.fgsName = null;
    activity.license = null;
    activity.shopPhoto = null;
    activity.shopInsidePhoto = null;
    activity.licenseDelete = null;
    activity.shopPhotoDelete = null;
    activity.shopInsidePhotoDelete = null;

    // Each listener holds the target, so it is removed from its view before the view reference is
    // dropped.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    licenseClickView.setOnClickListener(null);
    licenseClickView = null;
    shopPhotoClickView.setOnClickListener(null);
    shopPhotoClickView = null;
    shopInsidePhotoClickView.setOnClickListener(null);
    shopInsidePhotoClickView = null;
    licenseDeleteClickView.setOnClickListener(null);
    licenseDeleteClickView = null;
    shopPhotoDeleteClickView.setOnClickListener(null);
    shopPhotoDeleteClickView = null;
    shopInsidePhotoDeleteClickView.setOnClickListener(null);
    shopInsidePhotoDeleteClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
