/*
 * Connects AchievementListActivity to its layout by looking up its six header views (photo, name,
 * status and three count fields) from the given root into the activity's public fields. unbind
 * sets each one back to null. Nothing here keeps a view for later, because no click listeners are
 * installed.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;

public class AchievementListActivity_ViewBinding implements Unbinder {
  private AchievementListActivity target;

  public AchievementListActivity_ViewBinding(AchievementListActivity target) {
    // Uses the window's decor view as the search root when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public AchievementListActivity_ViewBinding(AchievementListActivity target, View source) {
    this.target = target;

    target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = ViewFinder.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.left = ViewFinder.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.center = ViewFinder.findRequiredViewAsType(source, R.id.center, "field 'center'", TextView.class);
    target.right = ViewFinder.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
  }

  @Override
  public void unbind() {
    AchievementListActivity target = this.target;
    // Clearing twice is treated as an error; target is set to null before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.status = null;
    target.left = null;
    target.center = null;
    target.right = null;
  }
}
