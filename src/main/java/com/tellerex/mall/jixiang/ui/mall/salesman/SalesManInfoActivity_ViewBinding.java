/*
 * Binds the views of a SalesManInfoActivity: it finds the name and phone edit fields, the agent
 * and area rows and the submit button under one root view, stores them in the activity's fields,
 * and sends submit clicks through a debouncing listener to onBindClick. unbind undoes all of this
 * by clearing each field and the click listener, and it can run only once per binding.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class SalesManInfoActivity_ViewBinding implements Unbinder {
  private SalesManInfoActivity target;

  private View submitView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; each
   * required lookup throws if its id is missing.
   */
  public SalesManInfoActivity_ViewBinding(SalesManInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesManInfoActivity_ViewBinding(final SalesManInfoActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", PmsSuperEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmsSuperEditText.class);
    target.agent = Utils.findRequiredViewAsType(source, R.id.agent, "field 'agent'", SuperTextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onBindClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    // Kept so unbind can still remove the listener after the target's submit field has been
    // cleared.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalesManInfoActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.agent = null;
    target.area = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
