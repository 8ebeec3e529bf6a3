/*
 * Connects DeclareMainActivity to its views: tips is looked up and cast in one step, while declare
 * is stored both on the activity and here so that its click listener, which forwards to
 * onBindClick, can be removed. unbind clears both fields and that listener, and it throws if it is
 * called a second time.
 */
package com.tellerex.mall.jixiang.ui.mall.declare;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class DeclareMainActivity_ViewBinding implements Unbinder {
  private DeclareMainActivity target;

  private View viewDeclare;

  public DeclareMainActivity_ViewBinding(DeclareMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeclareMainActivity_ViewBinding(final DeclareMainActivity target, View source) {
    this.target = target;

    View view;
    // tips has no click handler, so it is found and cast in one call and not kept in this binding.
    target.tips = ViewFinder.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.declare, "field 'declare' and method 'onBindClick'");
    target.declare = ViewFinder.castView(view, R.id.declare, "field 'declare'", TextView.class);
    viewDeclare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) { target.onBindClick(p0); }
    });
  }

  @Override
  public void unbind() {
    DeclareMainActivity target = this.target;
    // target is cleared right after this check, so only the first unbind does any work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.declare = null;

    // Removing the listener releases the activity reference captured by the anonymous
    // DebouncingOnClickListener.
    viewDeclare.setOnClickListener(null);
    viewDeclare = null;
  }
}
