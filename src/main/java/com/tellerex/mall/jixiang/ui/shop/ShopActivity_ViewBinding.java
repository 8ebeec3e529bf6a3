/*
 * Looks up each of ShopActivity's bound views by id in a source view and assigns them to the
 * activity's fields. It also remembers the back button so that its listener can be removed later.
 */
package com.tellerex.mall.jixiang.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the pager, tabs, name and photo views, and sends back_btn clicks through a
 * DebouncingOnClickListener to onClick.
 */
public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;

    private View clickView;

    public ShopActivity_ViewBinding(ShopActivity target) {
        // Without a source, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.shopName = ViewFinder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.photo = ViewFinder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        // back_btn has no field; it is held only in clickView so that unbind can remove its
        // listener.
        view = ViewFinder.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        this.clickView = view;
        // The debouncing listener ignores a second click that comes before its re-enable post
        // runs, so a quick double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ShopActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call. The fields are then
        // nulled so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.shopName = null;
        target.photo = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
