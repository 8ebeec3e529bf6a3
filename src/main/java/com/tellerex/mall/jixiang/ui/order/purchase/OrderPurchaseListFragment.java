/*
 * Lists one type of store purchase order. The type comes from the "ID" argument set by getInstance
 * and is sent to orderStoreList together with the base class's page and PAGE_SIZE. Each returned
 * order is flattened into a header item, one item per order line, and a closing item for the
 * multi-type adapter. Child clicks are dispatched by view id and, for the two button ids, by the
 * button's visible label. The possible actions are paying, confirming receipt, cancelling, opening
 * tracking or opening the order detail. Cancel and confirm-receipt call the server and then
 * onRefresh to reload.
 */
package com.tellerex.mall.jixiang.ui.order.purchase;

import android.os.Bundle;

import com.allen.library.shape.ShapeButton;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderItem;
import com.tellerex.mall.jixiang.ui.order.OrderDetailActivity;
import com.tellerex.mall.jixiang.ui.order.express.ExpressDetailActivity;
import com.tellerex.mall.jixiang.ui.shop.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.loadsir.EmptyPaddingCallBack;

import unnamed.RetrofitClient;
import unnamed.DialogHelper;
import unnamed.OrderPurchaseAdapter;
import unnamed.OrderApi;
import unnamed.WxPayUtils;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import unnamed.MultiTypeItem;

public class OrderPurchaseListFragment extends BaseListFragment {
    /**
     * Order type filter read from the "ID" argument, left at 0 when there are no arguments. Both
     * createAdapter and getRemoteData use it.
     */
    private int type;

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("ID");
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new OrderPurchaseAdapter(new ArrayList<>(), type, 1, 3);
        // Only these three view ids reach the child click listener below.
        adapter.addChildClickViewIds(R.id.arrow, R.id.info, R.id.operation);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every branch casts data.getData() to OrderItem. This requires the three clickable
            // ids to appear only in rows built from an OrderItem (types 3 and 10 in
            // getRemoteData), not in the type 5 rows that wrap OrderInfoListBean.
            MultiTypeItem data = (MultiTypeItem) adapter.getData().get(position);
            if (view.getId() == R.id.arrow) {
                //商家点击
                OrderItem item = (OrderItem) data.getData();
                Bundle bundle = new Bundle();
                bundle.putInt("ID", item.getStoreId());
                startActivity(ShopActivity.class, bundle);
            } else if (view.getId() == R.id.info) {
                OrderItem item = (OrderItem) data.getData();
                // The action is picked by matching the button's label text, and the view must be a
                // ShapeButton for the cast. Any label other than the two checked here opens
                // OrderDetailActivity with the order id.
                String operate = ((ShapeButton) view).getText().toString();
                if (StringUtils.equals(operate, "立即支付")) {
                    //支付
                    WxPayUtils.wxPay(item.getOrderId());
                } else if (StringUtils.equals(operate, "确认收货")) {
                    //收货
                    takeOrder(item);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", item.getOrderId());
                    startActivity(OrderDetailActivity.class, bundle);
                }
            } else if (view.getId() == R.id.operation) {
                OrderItem item = (OrderItem) data.getData();
                String operate = ((ShapeButton) view).getText().toString();
                // Labels other than these two do nothing.
                if (StringUtils.equals(operate, "取消订单")) {
                    //取消订单
                    cancelOrder(item);
                } else if (StringUtils.equals(operate, "查看物流")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", item.getOrderId());
                    startActivity(ExpressDetailActivity.class, bundle);
                }
            }
        });
        return adapter;
    }

    /**
     * The request runs only when the dialog's positive button is pressed. It sends item.getId(),
     * not the order id that navigation uses.
     */
    private void cancelOrder(OrderItem item) {
        DialogHelper.showBasicDialog(getActivity(), "确认取消订单?")
                .onPositive((dialog, which) -> {
                    RetrofitClient.getInstance()
                            .create(OrderApi.class)
                            .orderCancel(item.getId())
                            .compose(RxSchedulers.io_main())
                            .subscribe(new BaseObserver<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    ToastUtils.showShort("取消成功");
                                    // Reloads through the base class so that the cancelled order's
                                    // new state is fetched.
                                    onRefresh();
                                }
                            });
                }).show();
    }

    /**
     * Factory used by the pager. It stores type under "ID", which initParam reads back.
     */
    public static OrderPurchaseListFragment getInstance(int type) {
        OrderPurchaseListFragment fragment = new OrderPurchaseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Confirms receipt without a dialog, reloading the list only on success.
     */
    private void takeOrder(OrderItem item) {
        RetrofitClient.getInstance()
                .create(OrderApi.class)
                .takeOrder(item.getId())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        onRefresh();
                    }
                });
    }

    @Override
    protected void getRemoteData() {
        RetrofitClient.getInstance()
                .create(OrderApi.class)
                .orderStoreList(type, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    mSwipeRefreshLayout.setRefreshEnd();
                })
                .subscribe(new BaseObserver<BaseListResponse<OrderItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<OrderItem> rsp) {
                        final List<MultiTypeItem> result = new ArrayList<>();
                        // Worked example: an order with two lines becomes four items, in order 3
                        // (the order), 5 and 5 (its lines), then 10 (the order again). The inner
                        // loop needs getOrderInfoList to return a non-null list.
                        for (OrderItem item : rsp.getData().getList()) {
                            result.add(new MultiTypeItem(3, item));
                            for (OrderItem.OrderInfoListBean child : item.getOrderInfoList()) {
                                result.add(new MultiTypeItem(5, child));
                            }
                            result.add(new MultiTypeItem(10, item));
                        }
                        // Hands the flattened list for the requested page to the base class.
                        setData(result);
                    }
                });
    }

    @Override
    public void setEmptyLoading() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyPaddingCallBack.class);
        }
    }
}
