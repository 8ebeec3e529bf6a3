/*
 * Connects OrderDetailActivity to its layout: the constructor finds each annotated view by ID
 * under a root view, stores it in the activity's matching field, and attaches debounced click
 * listeners that all forward to onBindClick. Four clickable views are also kept here, so unbind
 * can detach their listeners after it nulls every view field on the activity. A binding can be
 * cleared only once; calling unbind again throws.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.widget.FlowViewHorizontal;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class OrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private OrderDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the map view has no field on the
     * activity, so viewMap is its only reference here.
     */
    private View viewPickupaddressll;
    private View viewShopName;
    private View viewApplychange;
    private View viewMap;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root, so IDs are searched across the whole activity
        // window.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.detailadderss = ViewFinder.findRequiredViewAsType(source, R.id.detailadderss, "field 'detailadderss'", TextView.class);
        // Clickable views are first fetched as a plain View because they need a listener as well
        // as a typed field; castView then gives the typed reference.
        view = ViewFinder.findRequiredView(source, R.id.pickupaddressll, "field 'pickupaddressll' and method 'onBindClick'");
        target.pickupaddressll = ViewFinder.castView(view, R.id.pickupaddressll, "field 'pickupaddressll'", LinearLayout.class);
        viewPickupaddressll = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that follows too closely on an
        // earlier one, so a quick double tap calls onBindClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // The shop name is also a click target, used for dialing the phone that the activity
        // stores in its tag.
        view = ViewFinder.findRequiredView(source, R.id.shop_name, "field 'shopName' and method 'onBindClick'");
        target.shopName = ViewFinder.castView(view, R.id.shop_name, "field 'shopName'", TextView.class);
        viewShopName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // Views that are only displayed are found and typed in a single call.
        target.info = ViewFinder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        target.stepView = ViewFinder.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", FlowViewHorizontal.class);
        target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.address = ViewFinder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.total = ViewFinder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.code = ViewFinder.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        target.qrCode = ViewFinder.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.orderCode = ViewFinder.findRequiredViewAsType(source, R.id.orderCode, "field 'orderCode'", SuperTextView.class);
        target.payTime = ViewFinder.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", SuperTextView.class);
        target.payStatus = ViewFinder.findRequiredViewAsType(source, R.id.payStatus, "field 'payStatus'", SuperTextView.class);
        target.payType = ViewFinder.findRequiredViewAsType(source, R.id.payType, "field 'payType'", SuperTextView.class);
        target.remark = ViewFinder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", SuperTextView.class);
        target.sendType = ViewFinder.findRequiredViewAsType(source, R.id.sendType, "field 'sendType'", SuperTextView.class);
        target.sendName = ViewFinder.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", SuperTextView.class);
        target.sendPhone = ViewFinder.findRequiredViewAsType(source, R.id.sendPhone, "field 'sendPhone'", SuperTextView.class);
        target.totalMoney = ViewFinder.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", SuperTextView.class);
        target.money = ViewFinder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.addressll = ViewFinder.findRequiredViewAsType(source, R.id.addressll, "field 'addressll'", LinearLayout.class);
        target.consumell = ViewFinder.findRequiredViewAsType(source, R.id.consumell, "field 'consumell'", LinearLayout.class);
        target.sendgoodsll = ViewFinder.findRequiredViewAsType(source, R.id.sendgoodsll, "field 'sendgoodsll'", LinearLayout.class);
        target.bottomrl = ViewFinder.findRequiredViewAsType(source, R.id.bottomrl, "field 'bottomrl'", RelativeLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.applychange, "field 'applychange' and method 'onBindClick'");
        target.applychange = ViewFinder.castView(view, R.id.applychange, "field 'applychange'", TextView.class);
        viewApplychange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
        // The map view only gets a listener; onBindClick opens the map screen for it.
        view = ViewFinder.findRequiredView(source, R.id.map, "method 'onBindClick'");
        viewMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBindClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be cleared before the activity's views are released.
        OrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is reset, so the activity no longer holds its views,
        // and any later use of them finds null.
        target.detailadderss = null;
        target.pickupaddressll = null;
        target.shopName = null;
        target.info = null;
        target.stepView = null;
        target.name = null;
        target.address = null;
        target.total = null;
        target.code = null;
        target.qrCode = null;
        target.container = null;
        target.orderCode = null;
        target.payTime = null;
        target.payStatus = null;
        target.payType = null;
        target.remark = null;
        target.sendType = null;
        target.sendName = null;
        target.sendPhone = null;
        target.totalMoney = null;
        target.money = null;
        target.addressll = null;
        target.consumell = null;
        target.sendgoodsll = null;
        target.bottomrl = null;
        target.applychange = null;

        // The listeners are detached so the views stop pointing back to the activity through
        // onBindClick.
        viewPickupaddressll.setOnClickListener(null);
        viewPickupaddressll = null;
        viewShopName.setOnClickListener(null);
        viewShopName = null;
        viewApplychange.setOnClickListener(null);
        viewApplychange = null;
        viewMap.setOnClickListener(null);
        viewMap = null;
    }
}
