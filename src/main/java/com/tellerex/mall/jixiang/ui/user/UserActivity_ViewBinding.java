/*
 * Connects UserActivity to its layout by looking up each required view by id. It fills the four
 * view fields on the activity and attaches click listeners to the three clickable views. unbind
 * clears the fields and listeners and throws if called a second time.
 */
package com.tellerex.mall.jixiang.ui.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds UserActivity's four fields. photo, save and level_out send their clicks to onBindClick
 * through DebouncingOnClickListener.
 */
public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the guard against clearing twice.
   */
  private UserActivity target;

  private View viewPhoto;

  private View viewSave;

  private View viewLevelOut;

  public UserActivity_ViewBinding(UserActivity target) {
    // Searches the whole window hierarchy through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // photo is both a field and a click target, so a single lookup serves both, and castView
    // checks that it is an ImageView.
    view = ViewFinder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onBindClick'");
    target.photo = ViewFinder.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // These three text fields only display or collect values and get no listener.
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", PmsSuperEditText.class);
    target.phone = ViewFinder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmsSuperEditText.class);
    target.number = ViewFinder.findRequiredViewAsType(source, R.id.number, "field 'number'", PmsSuperEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.save, "method 'onBindClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.level_out, "method 'onBindClick'");
    viewLevelOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // Reading and nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.phone = null;
    target.number = null;

    // Detaching each listener drops the views' reference to the activity that is held through the
    // anonymous listeners.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewLevelOut.setOnClickListener(null);
    viewLevelOut = null;
  }
}
