/*
 * Connects ApplyAgentActivity's fields and its onClick handler to views. The constructor looks up
 * each view in the source, assigns the activity's fields, and gives the four clickable views
 * debouncing listeners that forward to onClick. unbind undoes all of this, and it may run only
 * once.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ApplyAgentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that the bindings are already cleared.
   */
  private ApplyAgentActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners, including rule and
   * submit, which have no field on the activity.
   */
  private View addressView;

  private View agreeRuleView;

  private View ruleView;

  private View submitView;

  public ApplyAgentActivity_ViewBinding(ApplyAgentActivity target) {
    // Looks views up from the window's decor view, so this constructor works only once the
    // activity's layout is in the window.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAgentActivity_ViewBinding(final ApplyAgentActivity target, View source) {
    this.target = target;

    View view;
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", PmsSuperEditText.class);
    target.phone = ViewFinder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmsSuperEditText.class);
    target.cardNo = ViewFinder.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", PmsSuperEditText.class);
    target.email = ViewFinder.findRequiredViewAsType(source, R.id.email, "field 'email'", PmsSuperEditText.class);
    target.addressDetail = ViewFinder.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", PmsSuperEditText.class);
    // The address view is both a field and a click target, so it is looked up once, then cast for
    // the field and reused for the listener.
    view = ViewFinder.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = ViewFinder.castView(view, R.id.address, "field 'address'", SuperTextView.class);
    addressView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, which limits double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.agree_rule, "field 'agreeRule' and method 'onClick'");
    target.agreeRule = ViewFinder.castView(view, R.id.agree_rule, "field 'agreeRule'", TextView.class);
    agreeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rule is looked up only to attach its listener; the activity holds no field for it.
    view = ViewFinder.findRequiredView(source, R.id.rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later access to them in the activity
    // would fail.
    target.name = null;
    target.phone = null;
    target.cardNo = null;
    target.email = null;
    target.addressDetail = null;
    target.address = null;
    target.agreeRule = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    agreeRuleView.setOnClickListener(null);
    agreeRuleView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
