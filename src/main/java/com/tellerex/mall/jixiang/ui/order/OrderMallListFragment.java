/*
 * Lists mall orders for one status code and opens an order's detail screen, choosing that screen
 * by the user type the fragment was created with. initParam reads the status code into type and
 * the user type into userType. getRemoteData loads pages with customerOrderList and flattens each
 * order into tagged rows, leaving out the closing row when type is 0. The detail screen is started
 * for a result, and a RESULT_OK coming back triggers onRefresh.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerex.mall.jixiang.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.entity.OrderItem;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mall.order.MallOrderDetailActivity;
import com.tellerex.mall.jixiang.ui.shop.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.utils.loadsir.EmptyPaddingCallBack;

import unnamed.BaseObserver;
import unnamed.OrderApi;
import unnamed.OrderListAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.MultiTypeItem;

/**
 * 功能描述:商城订单分页列表
 */
public class OrderMallListFragment extends BaseListFragment {

    /**
     * Status code, which also decides whether each order gets a closing row tagged 10.
     */
    private int type;
    /**
     * User type, compared with UserEnum.VIP to choose the detail screen.
     */
    private int userType;

    /**
     * id becomes the status code under "ID" and type becomes the user type under "TYPE".
     */
    public static OrderMallListFragment getInstance(int id, int type) {
        OrderMallListFragment fragment = new OrderMallListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // Returns null in place of the base class's item decoration.
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new OrderListAdapter(new ArrayList<>(), type, 1, 2);
        adapter.addChildClickViewIds(R.id.st_shop, R.id.info);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiTypeItem multiItemEntity = (MultiTypeItem) adapter.getData().get(position);
            if (view.getId() == R.id.st_shop) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", ((OrderItem) multiItemEntity.getData()).getStoreId());
                startActivity(ShopActivity.class, bundle);
            } else {
                if (view.getId() == R.id.info) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", ((OrderItem) multiItemEntity.getData()).getOrderId());
                    // VIP users open OrderDetailActivity and all others open
                    // MallOrderDetailActivity. Both are started with request code 1000, so their
                    // result comes back to onActivityResult.
                    startActivity(userType == UserEnum.VIP.getType() ? OrderDetailActivity.class : MallOrderDetailActivity.class, bundle, 1000);
                }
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
                        List<MultiTypeItem> entities = new ArrayList<>();
                        for (OrderItem itemEntity : response.getData().getList()) {
                            entities.add(new MultiTypeItem(3, itemEntity));
                            for (OrderItem.OrderInfoListBean goodItemEntity : itemEntity.getOrderInfoList()) {
                                entities.add(new MultiTypeItem(5, goodItemEntity));
                            }
                            // With type 0, an order with two goods gives rows 3, 5, 5; with any
                            // positive type it gives 3, 5, 5, 10.
                            if (type > 0) {
                                entities.add(new MultiTypeItem(10, itemEntity));
                            }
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
            userType = bundle.getInt("TYPE");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so an OK result from any activity this fragment started
        // reloads the list.
        if (resultCode == getActivity().RESULT_OK) {
            onRefresh();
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
