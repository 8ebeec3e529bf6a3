/*
 * Wires ResetPasswordActivity to its layout. Five views go into the activity's fields, and the
 * submit and send-code buttons get click listeners that forward to the activity's onClick. unbind
 * nulls the fields, detaches both listeners and marks the binding cleared, so it may run only
 * once.
 */
package com.tellerex.mall.jixiang.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept so unbind can detach the listener. Submit has no field on the activity, so this is the
   * only reference to it.
   */
  private View submitView;

  private View sendCodeView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", PmsSuperEditText.class);
    target.etCode = ViewFinder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", PmsSuperEditText.class);
    target.etPwd = ViewFinder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PmsSuperEditText.class);
    target.etConfirmPwd = ViewFinder.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", PmsSuperEditText.class);
    target.sendCode = ViewFinder.findRequiredViewAsType(source, R.id.sendCode, "field 'sendCode'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The send-code view is looked up a second time here for its click listener, after the field
    // assignment above. Both refer to the view with id sendCode.
    view = ViewFinder.findRequiredView(source, R.id.sendCode, "method 'onClick'");
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.sendCode = null;

    submitView.setOnClickListener(null);
    submitView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
