/*
 * Connects the search field of AgentStoreListActivity to its view and clears that link again on
 * unbind.
 */
package com.tellerex.mall.jixiang.ui.mall.store;

import android.view.View;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.ViewFinder;

public class AgentStoreListActivity_ViewBinding implements Unbinder {
  private AgentStoreListActivity target;

  public AgentStoreListActivity_ViewBinding(AgentStoreListActivity target) {
    // When no source view is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentStoreListActivity_ViewBinding(AgentStoreListActivity target, View source) {
    this.target = target;

    target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", PmsEditText.class);
  }

  @Override
  public void unbind() {
    AgentStoreListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
  }
}
