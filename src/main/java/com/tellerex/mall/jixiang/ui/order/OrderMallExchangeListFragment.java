/*
 * Lists exchange requests for one status code, lets the user withdraw a request after confirming,
 * and opens a request's detail screen. getInstance packs three ints into the arguments and
 * initParam unpacks them into type, operate and storeId. createAdapter and getRemoteData use type,
 * and the detail screen receives operate and storeId unchanged. Data from customerOrderList is
 * flattened into tagged rows the same way as the other order lists, and a successful withdrawal
 * calls onRefresh to reload.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.os.Bundle;
import android.view.View;

import com.tellerex.mall.jixiang.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.entity.OrderItem;
import com.tellerex.mall.jixiang.ui.order.exchange.ExchangeOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.loadsir.EmptyPaddingCallBack;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.OrderApi;
import unnamed.OrderAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ToastUtil;
import unnamed.MultiTypeItem;

public class OrderMallExchangeListFragment extends BaseListFragment {

    /**
     * Status code read from "ID" and passed to customerOrderList and to the adapter.
     */
    private int type;
    /**
     * Value read from "TYPE", given to the adapter and forwarded to the detail screen; this
     * fragment does not branch on it.
     */
    private int operate;
    /**
     * Read from "STOREID" and used only to forward to the detail screen.
     */
    private int storeId;

    /**
     * The parameters arrive as id, storeId, operate, but operate is stored under "TYPE", so
     * callers must keep the last two arguments in that order.
     */
    public static OrderMallExchangeListFragment getInstance(int id, int storeId, int operate) {
        OrderMallExchangeListFragment fragment = new OrderMallExchangeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        bundle.putInt("TYPE", operate);
        bundle.putInt("STOREID", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new OrderAdapter(new ArrayList<>(), type, operate);
        adapter.addChildClickViewIds(R.id.operate, R.id.info);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiTypeItem multiItemEntity = (MultiTypeItem) adapter.getData().get(position);
            if (view.getId() == R.id.operate) {
                DialogHelper.showBasicDialog(getActivity(), "提示", "是否撤销申请")
                        .onPositive((dialog, action) -> {
                            // Withdrawal is keyed by getExchangeGoodsId(), the same id the detail
                            // screen receives.
                            RetrofitClient.getInstance().create(OrderApi.class).cancel(((OrderItem) multiItemEntity.getData()).getExchangeGoodsId())
                                    .compose(RxSchedulers.io_main())
                                    .doOnSubscribe(disposable -> {
                                        showDialog("提交中");
                                    })
                                    .doFinally(() -> {
                                        dismissDialog();
                                    })
                                    .subscribe(new BaseObserver<BaseResponse>() {
                                        @Override
                                        public void onSuccess(BaseResponse response) {
                                            ToastUtil.showLong("撤销成功");
                                            onRefresh();
                                        }
                                    });
                        }).show();
            } else if (view.getId() == R.id.info) {
                Bundle bundle = new Bundle();
                // The exchange id goes in as an int under "ID", with "TYPE" and "STOREID" using
                // the same keys getInstance uses.
                bundle.putInt("ID", ((OrderItem) multiItemEntity.getData()).getExchangeGoodsId());
                bundle.putInt("TYPE", operate);
                bundle.putInt("STOREID", storeId);
                startActivity(ExchangeOrderDetailActivity.class, bundle);
            }
        });
        return adapter;
    }

    @Override
    protected void getRemoteData() {
        RetrofitClient.getInstance().create(OrderApi.class).customerOrderList(type, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<OrderItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<OrderItem> response) {
                        // An order with two goods entries becomes rows tagged 3, 5, 5, 10.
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
            // Missing arguments leave type, operate and storeId at 0.
            type = bundle.getInt("ID");
            operate = bundle.getInt("TYPE");
            storeId = bundle.getInt("STOREID");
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
}
