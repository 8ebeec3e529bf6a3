/*
 * Wires RegisterActivity's five annotated view fields and its click handler to views found under a
 * root view, and undoes that wiring in unbind. The constructor looks up each required view by id
 * and stores it on the activity. It then gives the register and send-code buttons debouncing
 * listeners, which ignore rapid repeat taps, and these forward to onClick. The two View fields
 * hold those buttons so unbind can later remove their listeners.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerButtonView;

  private View sendCodeView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = ViewFinder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", PmsEditText.class);
    target.etCode = ViewFinder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", PmsEditText.class);
    target.etPwd = ViewFinder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", PmsEditText.class);
    target.etConfirmPwd = ViewFinder.findRequiredViewAsType(source, R.id.et_confirmPwd, "field 'etConfirmPwd'", PmsEditText.class);
    target.sendCode = ViewFinder.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.register_button, "method 'onClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same id as the sendCode field, looked up again so its click listener can be attached and
    // kept.
    view = ViewFinder.findRequiredView(source, R.id.send_code, "method 'onClick'");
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
    RegisterActivity target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no views after unbinding.
    target.etAccount = null;
    target.etCode = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.sendCode = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the released activity.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
