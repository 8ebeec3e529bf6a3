/*
 * Binds the photo and save fields of InviteCodeActivity by view id and clears them again on
 * unbind. Lookup fails if either view is missing or has the wrong type.
 */
package com.tellerex.mall.jixiang.ui.mall.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.view.DecorateImageView;

import unnamed.ViewFinder;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public InviteCodeActivity_ViewBinding(InviteCodeActivity target, View source) {
    this.target = target;

    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", DecorateImageView.class);
    target.save = ViewFinder.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteCodeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.save = null;
  }
}
