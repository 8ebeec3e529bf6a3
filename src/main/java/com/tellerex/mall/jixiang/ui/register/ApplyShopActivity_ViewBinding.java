/*
 * Binds ApplyShopActivity's views and clicks using ButterKnife's helpers. The constructor looks up
 * each id in a source view, writes fourteen of the views into the activity's fields, and gives ten
 * of them a debouncing listener that forwards to the activity's single onClick. unbind undoes
 * both, nulling the fields and clearing the listeners, and may be called only once.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Holds references only until unbind. After that the instance can no longer be used.
 */
public class ApplyShopActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks this binding as already
   * cleared.
   */
  private ApplyShopActivity target;

  /**
   * Each clickable view is kept here, including rule and submit, which have no activity field, so
   * unbind can remove their listeners.
   */
  private View addressView;

  private View licenseView;

  private View shopPhotoView;

  private View shopInsidePhotoView;

  private View licenseDeleteView;

  private View shopPhotoDeleteView;

  private View shopInsidePhotoDeleteView;

  private View agreeRuleView;

  private View ruleView;

  private View submitView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content layout
   * can be found.
   */
  public ApplyShopActivity_ViewBinding(ApplyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The order matters only per view: find, cast, store, then attach the listener. The description
   * strings are used only in error messages when an id is missing or has the wrong type.
   */
  public ApplyShopActivity_ViewBinding(final ApplyShopActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are only looked up and cast; they get no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", PmsSuperEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmsSuperEditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", PmsSuperEditText.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", PmsSuperEditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", PmsSuperEditText.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", PmsSuperEditText.class);
    // The view is found once and used both as the typed field and as the click source, so the
    // field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", SuperTextView.class);
    addressView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on a button such as
    // submit triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "field 'license' and method 'onClick'");
    target.license = Utils.castView(view, R.id.license, "field 'license'", ImageView.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_photo, "field 'shopPhoto' and method 'onClick'");
    target.shopPhoto = Utils.castView(view, R.id.shop_photo, "field 'shopPhoto'", ImageView.class);
    shopPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_inside_photo, "field 'shopInsidePhoto' and method 'onClick'");
    target.shopInsidePhoto = Utils.castView(view, R.id.shop_inside_photo, "field 'shopInsidePhoto'", ImageView.class);
    shopInsidePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.license_delete, "field 'licenseDelete' and method 'onClick'");
    target.licenseDelete = Utils.castView(view, R.id.license_delete, "field 'licenseDelete'", ImageView.class);
    licenseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_photo_delete, "field 'shopPhotoDelete' and method 'onClick'");
    target.shopPhotoDelete = Utils.castView(view, R.id.shop_photo_delete, "field 'shopPhotoDelete'", ImageView.class);
    shopPhotoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_inside_photo_delete, "field 'shopInsidePhotoDelete' and method 'onClick'");
    target.shopInsidePhotoDelete = Utils.castView(view, R.id.shop_inside_photo_delete, "field 'shopInsidePhotoDelete'", ImageView.class);
    shopInsidePhotoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_rule, "field 'agreeRule' and method 'onClick'");
    target.agreeRule = Utils.castView(view, R.id.agree_rule, "field 'agreeRule'", TextView.class);
    agreeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields first, then the listeners, so neither the activity nor the click handlers
   * keep references to the views.
   */
  @Override
  public void unbind() {
    ApplyShopActivity target = this.target;
    // A second call fails fast instead of dereferencing the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.contact = null;
    target.cardNo = null;
    target.detail = null;
    target.addressDetail = null;
    target.address = null;
    target.license = null;
    target.shopPhoto = null;
    target.shopInsidePhoto = null;
    target.licenseDelete = null;
    target.shopPhotoDelete = null;
    target.shopInsidePhotoDelete = null;
    target.agreeRule = null;

    // Removing each listener drops the anonymous listener that holds the activity, so the views no
    // longer keep the activity alive.
    addressView.setOnClickListener(null);
    addressView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    shopPhotoView.setOnClickListener(null);
    shopPhotoView = null;
    shopInsidePhotoView.setOnClickListener(null);
    shopInsidePhotoView = null;
    licenseDeleteView.setOnClickListener(null);
    licenseDeleteView = null;
    shopPhotoDeleteView.setOnClickListener(null);
    shopPhotoDeleteView = null;
    shopInsidePhotoDeleteView.setOnClickListener(null);
    shopInsidePhotoDeleteView = null;
    agreeRuleView.setOnClickListener(null);
    agreeRuleView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
