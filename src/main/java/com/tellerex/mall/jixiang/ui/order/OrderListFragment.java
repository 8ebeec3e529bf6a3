/*
 * Shows a paged list of the user's orders for one status code passed in through arguments, and
 * turns taps on an order's buttons into payment, receipt confirmation, cancellation, logistics or
 * detail screens. initParam stores the code in type, createAdapter passes it to the adapter, and
 * getRemoteData sends it to orderList and flattens each returned order into several tagged rows.
 * takeOrder and cancelOrder send their request and then call onRefresh so the list loads again
 * with the new state.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.os.Bundle;
import android.view.View;

import com.tellerex.mall.jixiang.R;

import com.allen.library.shape.ShapeButton;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.entity.OrderItem;
import com.tellerex.mall.jixiang.ui.order.express.ExpressDetailActivity;
import com.tellerex.mall.jixiang.ui.shop.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.loadsir.EmptyPaddingCallBack;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.OrderApi;
import unnamed.OrderListAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import unnamed.MultiTypeItem;
import unnamed.WxPayUtils;

public class OrderListFragment extends BaseListFragment {

    /**
     * Status code sent to orderList and to the adapter; it stays 0 when the fragment has no
     * arguments.
     */
    private int type;

    /**
     * Stores id under "ID", the key initParam reads back into type. OrderPagerActivity creates one
     * fragment per tab with 0, 1, 2 and 4.
     */
    public static OrderListFragment getInstance(int id) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new OrderListAdapter(new ArrayList<>(), type, 0, 1);
        adapter.addChildClickViewIds(R.id.st_shop, R.id.info, R.id.operate);
        // Every cast below assumes the tapped row wraps an OrderItem. getRemoteData puts an
        // OrderItem only into rows tagged 3 and 10, while rows tagged 5 hold an OrderInfoListBean.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiTypeItem multiItemEntity = (MultiTypeItem) adapter.getData().get(position);
            if (view.getId() == R.id.st_shop) {
                Bundle bundle = new Bundle();
                // The shop screen gets the store id as an int under "ID", while the detail screens
                // below get the order id as a String under the same key.
                bundle.putInt("ID", ((OrderItem) multiItemEntity.getData()).getStoreId());
                startActivity(ShopActivity.class, bundle);
            } else {
                if (view.getId() == R.id.info) {
                    OrderItem itemEntity = (OrderItem) multiItemEntity.getData();
                    Bundle bundle = new Bundle();
                    ShapeButton shapeButton = (ShapeButton) view;
                    // The action is chosen by the button's visible text, so these literals must
                    // match the labels the adapter sets. "立即支付" starts WeChat payment and "确认收货"
                    // confirms receipt.
                    String text = shapeButton.getText().toString();
                    if (StringUtils.equals(text, "立即支付")) {
                        //微信支付
                        WxPayUtils.wxPay(itemEntity.getOrderId());
                    } else if (StringUtils.equals(text, "确认收货")) {
                        takeOrder(itemEntity);
                    } else {
                        // Any other label on this button opens the order detail screen.
                        bundle.putString("ID", itemEntity.getOrderId());
                        startActivity(OrderDetailActivity.class, bundle);
                    }
                } else if (view.getId() == R.id.operate) {
                    OrderItem itemEntity = (OrderItem) multiItemEntity.getData();
                    Bundle bundle = new Bundle();
                    ShapeButton shapeButton = (ShapeButton) view;
                    // On this button "取消订单" asks before cancelling and "查看物流" opens the logistics
                    // screen; any other label does nothing.
                    String text = shapeButton.getText().toString();
                    if (StringUtils.equals(text, "取消订单")) {
                        cancelOrder(itemEntity);
                    } else if (StringUtils.equals(text, "查看物流")) {
                        bundle.putString("ID", itemEntity.getOrderId());
                        startActivity(ExpressDetailActivity.class, bundle);
                    }
                }
            }
        });
        return adapter;
    }

    @Override
    protected void getRemoteData() {
        // doFinally ends the swipe refresh after success, error or disposal, so the spinner is
        // cleared even when the load fails.
        RetrofitClient.getInstance().create(OrderApi.class).orderList(type, null, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<OrderItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<OrderItem> response) {
                        // Each order becomes one row tagged 3, then one row tagged 5 for each
                        // goods entry, then one row tagged 10. For example, an order with two
                        // goods gives 3, 5, 5, 10.
                        List<MultiTypeItem> entities = new ArrayList<>();
                        for (OrderItem itemEntity : response.getData().getList()) {
                            entities.add(new MultiTypeItem(3, itemEntity));
                            for (OrderItem.OrderInfoListBean goodItemEntity : itemEntity.getOrderInfoList()) {
                                entities.add(new MultiTypeItem(5, goodItemEntity));
                            }
                            entities.add(new MultiTypeItem(10, itemEntity));
                        }
                        setData(entities);
                    }
                });
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("ID");
        }
    }

    /**
     * 显示空布局
     */
    @Override
    public void setEmptyLoading() {
        // mLoadService can be null, and in that case no empty view is shown.
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyPaddingCallBack.class);
        }
    }

    private void takeOrder(OrderItem itemEntity) {
        // Receipt confirmation is keyed by getId(), not by the String getOrderId() that payment
        // and the detail screen use.
        RetrofitClient.getInstance().create(OrderApi.class).takeOrder(itemEntity.getId())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Reloads the list so the confirmed order is shown with its new status.
                        onRefresh();
                    }
                });
    }

    private void cancelOrder(OrderItem itemEntity) {
        // Only the dialog's positive button sends the cancel request; closing the dialog any other
        // way sends nothing.
        DialogHelper.showBasicDialog(getActivity(), "确认取消订单?")
                .onPositive((dialog, action) -> {
                    RetrofitClient.getInstance().create(OrderApi.class).orderCancel(itemEntity.getId())
                            .compose(RxSchedulers.io_main())
                            .subscribe(new BaseObserver<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    ToastUtils.showShort("取消成功");
                                    onRefresh();
                                }
                            });
                }).show();
    }
}
