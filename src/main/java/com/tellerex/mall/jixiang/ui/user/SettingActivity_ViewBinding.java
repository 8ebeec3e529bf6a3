/*
 * Connects SettingActivity to its layout. The constructors look up each required view by id, store
 * version and logoff on the activity, and attach a listener to each clickable view. unbind
 * reverses this and may run only once, because it nulls target and a second call throws.
 */
package com.tellerex.mall.jixiang.ui.user;

import android.view.View;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds SettingActivity's views and sends four clicks to onBindClick through
 * DebouncingOnClickListener. Each clickable view is kept so unbind can detach its listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as already cleared.
   */
  private SettingActivity target;

  private View viewLogoff;

  private View viewSecrecyRule;

  private View viewRule;

  private View viewLevelOut;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Using the window's decor view lets ids anywhere in the activity's hierarchy be found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.version = ViewFinder.findRequiredViewAsType(source, R.id.version, "field 'version'", SuperTextView.class);
    // logoff is both a field and a click target, so a single lookup serves both, and castView
    // checks that the view is a SuperTextView.
    view = ViewFinder.findRequiredView(source, R.id.logoff, "field 'logoff' and method 'onBindClick'");
    target.logoff = ViewFinder.castView(view, R.id.logoff, "field 'logoff'", SuperTextView.class);
    viewLogoff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    // secrecy_rule, rule and level_out only need a listener, so no field on the activity is set
    // for them.
    view = ViewFinder.findRequiredView(source, R.id.secrecy_rule, "method 'onBindClick'");
    viewSecrecyRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rule, "method 'onBindClick'");
    viewRule = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.logoff = null;

    // Clearing each listener removes the views' reference to the activity that is held through the
    // anonymous listeners.
    viewLogoff.setOnClickListener(null);
    viewLogoff = null;
    viewSecrecyRule.setOnClickListener(null);
    viewSecrecyRule = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewLevelOut.setOnClickListener(null);
    viewLevelOut = null;
  }
}
