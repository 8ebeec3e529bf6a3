/*
 * Wires agentInfoActivity's annotated fields and clicks to the views of its layout. The
 * constructor looks up each required view by id, assigns it to the activity field, and gives the
 * address, submit and logout views listeners that all call the activity's onClick. unbind reverses
 * this by clearing the fields and the listeners, and it may run only once per binding.
 */
package com.tellerex.mall.jixiang.ui.mall.agent;

import android.view.View;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class agentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings are already gone.
   */
  private agentInfoActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View addressView;

  private View submitView;

  private View logoutView;

  public agentInfoActivity_ViewBinding(agentInfoActivity target) {
    // Uses the window's decor view as the source, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public agentInfoActivity_ViewBinding(final agentInfoActivity target, View source) {
    this.target = target;

    View view;
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", PmsSuperEditText.class);
    target.phone = ViewFinder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", PmsSuperEditText.class);
    target.contact = ViewFinder.findRequiredViewAsType(source, R.id.contact, "field 'contact'", PmsSuperEditText.class);
    target.addressDetail = ViewFinder.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", PmsSuperEditText.class);
    // The address view is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = ViewFinder.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = ViewFinder.castView(view, R.id.address, "field 'address'", SuperTextView.class);
    addressView = view;
    // DebouncingOnClickListener passes the click to onClick but drops a second click that arrives
    // before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fgsName = ViewFinder.findRequiredViewAsType(source, R.id.fgs_name, "field 'fgsName'", SuperTextView.class);
    target.email = ViewFinder.findRequiredViewAsType(source, R.id.email, "field 'email'", PmsSuperEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    agentInfoActivity target = this.target;
    // A second call to unbind fails here rather than clearing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.contact = null;
    target.addressDetail = null;
    target.address = null;
    target.fgsName = null;
    target.email = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
