/*
 * ButterKnife binding for GoodsDetailActivity: the constructor fills the activity's two bound
 * fields and wires the click listeners, and unbind undoes both, and may be called once only.
 */
package com.tellerex.mall.jixiang.ui.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tellerex.mall.jixiang.R;
import com.allen.library.shape.ShapeButton;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds pay and catTotal and routes clicks on six views to target.onClick. Each click goes through
 * a DebouncingOnClickListener, whose doClick does the forwarding.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private GoodsDetailActivity target;

    /**
     * The six clickable views are kept so unbind can remove their listeners.
     */
    private View customerServiceView;
    private View callView;
    private View shopView;
    private View homeView;
    private View addView;
    private View payView;

    /**
     * Uses the window's decor view as the root for all lookups.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Fills the activity's two @BindView fields; the pay view is looked up again below for its
        // click listener.
        target.pay = ViewFinder.findRequiredViewAsType(source, R.id.pay, "field 'pay'", ShapeButton.class);
        target.catTotal = ViewFinder.findRequiredViewAsType(source, R.id.catTotal, "field 'catTotal'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.customerService, "method 'onClick'");
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.call, "method 'onClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.shop, "method 'onClick'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.home, "method 'onClick'");
        homeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.add, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.pay, "method 'onClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's bound fields, then detaches each listener and drops its view.
        target.pay = null;
        target.catTotal = null;

        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        callView.setOnClickListener(null);
        callView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        homeView.setOnClickListener(null);
        homeView = null;
        addView.setOnClickListener(null);
        addView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
