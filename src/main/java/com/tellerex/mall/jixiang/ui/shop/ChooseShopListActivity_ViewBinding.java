/*
 * Looks up the activity's bound views in a source view, assigns them to its fields, and keeps the
 * clicked view so that unbind can detach its listener.
 */
package com.tellerex.mall.jixiang.ui.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds tvArea and etSearch. It routes tv_area clicks through a DebouncingOnClickListener to onClick.
 * unbind undoes all of it.
 */
public class ChooseShopListActivity_ViewBinding implements Unbinder {
    private ChooseShopListActivity target;

    private View clickView;

    public ChooseShopListActivity_ViewBinding(ChooseShopListActivity target) {
        // With no source given, the activity's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseShopListActivity_ViewBinding(final ChooseShopListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup of tv_area serves both the field and the click handler.
        view = ViewFinder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = ViewFinder.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        this.clickView = view;
        // The debouncing listener drops a click that comes before its re-enable post has run, so a
        // double tap opens MapActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etSearch = ViewFinder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", PmsEditText.class);
    }

    @Override
    public void unbind() {
        ChooseShopListActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvArea = null;
        target.etSearch = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
