/*
 * Looks up each bound view of the order detail activity by id in the source view and stores it in
 * the activity's fields. The operate view is both a field and a click target: its debouncing
 * listener forwards to onBindClick. unbind nulls every field, detaches that listener and clears
 * the target. A second unbind throws IllegalStateException.
 */
package com.tellerex.mall.jixiang.ui.mall.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellerex.mall.jixiang.R;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;

import unnamed.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  private MallOrderDetailActivity target;

  private View operateView;

  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    // Defaults the source view to the window's decor view, so every id is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MallOrderDetailActivity_ViewBinding(final MallOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a message naming the field it fills, along with the expected view class.
    target.info = ViewFinder.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.orderNo = ViewFinder.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.time = ViewFinder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mark = ViewFinder.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.name = ViewFinder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = ViewFinder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.total = ViewFinder.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.orderCode = ViewFinder.findRequiredViewAsType(source, R.id.orderCode, "field 'orderCode'", SuperTextView.class);
    target.payTime = ViewFinder.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", SuperTextView.class);
    target.payStatus = ViewFinder.findRequiredViewAsType(source, R.id.payStatus, "field 'payStatus'", SuperTextView.class);
    target.payType = ViewFinder.findRequiredViewAsType(source, R.id.payType, "field 'payType'", SuperTextView.class);
    target.remark = ViewFinder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", SuperTextView.class);
    target.sendType = ViewFinder.findRequiredViewAsType(source, R.id.sendType, "field 'sendType'", SuperTextView.class);
    target.sendName = ViewFinder.findRequiredViewAsType(source, R.id.sendName, "field 'sendName'", SuperTextView.class);
    target.sendPhone = ViewFinder.findRequiredViewAsType(source, R.id.sendPhone, "field 'sendPhone'", SuperTextView.class);
    target.money = ViewFinder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // operate is found once and reused as both the field and the click target; operateView keeps
    // it so unbind can detach the listener.
    view = ViewFinder.findRequiredView(source, R.id.operate, "field 'operate' and method 'onBindClick'");
    target.operate = ViewFinder.castView(view, R.id.operate, "field 'operate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // These two lookups come after the listener is set but are still part of the same constructor,
    // so all fields are filled before the binding is returned.
    target.addressll = ViewFinder.findRequiredViewAsType(source, R.id.addressll, "field 'addressll'", LinearLayout.class);
    target.bottomrl = ViewFinder.findRequiredViewAsType(source, R.id.bottomrl, "field 'bottomrl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has been set to null.
    MallOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;
    target.orderNo = null;
    target.time = null;
    target.mark = null;
    target.name = null;
    target.address = null;
    target.total = null;
    target.container = null;
    target.orderCode = null;
    target.payTime = null;
    target.payStatus = null;
    target.payType = null;
    target.remark = null;
    target.sendType = null;
    target.sendName = null;
    target.sendPhone = null;
    target.money = null;
    target.operate = null;
    target.addressll = null;
    target.bottomrl = null;

    // Removing the listener stops later clicks from calling onBindClick on an activity whose
    // fields are now null.
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
