/*
 * Binds InComeListActivity's views. The constructor looks up each required view by id under a
 * source view, assigns it to the activity's fields, and routes clicks on the apply view to
 * onBindClick. unbind reverses this by clearing the fields and the click listener. It works only
 * once, because a second call finds the target already cleared and throws.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class InComeListActivity_ViewBinding implements Unbinder {
  private InComeListActivity target;

  private View applyView;

  public InComeListActivity_ViewBinding(InComeListActivity target) {
    // Searches the window's decor view, so every bound id has to be present in the activity's
    // layout by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InComeListActivity_ViewBinding(final InComeListActivity target, View source) {
    this.target = target;

    View view;
    target.money = ViewFinder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // apply is fetched as a plain View first so the same instance can be cast into the field and
    // also kept in applyView for unbinding.
    view = ViewFinder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onBindClick'");
    target.apply = ViewFinder.castView(view, R.id.apply, "field 'apply'", TextView.class);
    applyView = view;
    // Clicks are forwarded to onBindClick through DebouncingOnClickListener rather than a plain
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.djMoney = ViewFinder.findRequiredViewAsType(source, R.id.djMoney, "field 'djMoney'", TextView.class);
    target.hkMoney = ViewFinder.findRequiredViewAsType(source, R.id.hkMoney, "field 'hkMoney'", TextView.class);
    target.txMoney = ViewFinder.findRequiredViewAsType(source, R.id.txMoney, "field 'txMoney'", TextView.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    InComeListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.apply = null;
    target.djMoney = null;
    target.hkMoney = null;
    target.txMoney = null;
    target.viewPager = null;
    target.tabLayout = null;

    // The listener is removed through the stored applyView, because target.apply was nulled just
    // above.
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
