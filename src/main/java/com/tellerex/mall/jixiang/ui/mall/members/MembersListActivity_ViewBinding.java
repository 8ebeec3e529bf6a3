/*
 * Connects the add button in the members list layout to the activity's onClick method and undoes
 * that link on unbind. The constructor finds the required view in the source view, keeps it in
 * clickView and attaches a debouncing listener. The target is cleared on unbind, so a second
 * unbind throws.
 */
package com.tellerex.mall.jixiang.ui.mall.members;

import android.view.View;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class MembersListActivity_ViewBinding implements Unbinder {
  private MembersListActivity target;

  private View clickView;

  public MembersListActivity_ViewBinding(MembersListActivity target) {
    // Defaults the source view to the window's decor view, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MembersListActivity_ViewBinding(final MembersListActivity target, View source) {
    this.target = target;

    View view;
    // The message string names the method being bound.
    view = ViewFinder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
