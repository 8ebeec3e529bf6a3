/*
 * Wires BindPhoneActivity's annotated fields and click handler to views found under a root view,
 * and undoes that wiring in unbind. The constructor looks up each required view by id and assigns
 * it to the activity. It then attaches debouncing listeners, which ignore rapid repeat taps, to
 * the submit and send-code buttons, and these forward to onClick. The two View fields keep those
 * buttons so unbind can detach their listeners.
 */
package com.tellerex.mall.jixiang.ui.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View registerButtonView;

  private View sendCodeView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = ViewFinder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", PmsEditText.class);
    target.etCode = ViewFinder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", PmsEditText.class);
    target.sendCode = ViewFinder.findRequiredViewAsType(source, R.id.send_code, "field 'sendCode'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.register_button, "method 'onClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up again by the same id already stored in sendCode, this time to attach the click
    // listener.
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
    BindPhoneActivity target = this.target;
    // A second unbind is rejected because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etCode = null;
    target.sendCode = null;

    // Listeners are removed before the references are dropped so the buttons stop calling into the
    // released activity.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
