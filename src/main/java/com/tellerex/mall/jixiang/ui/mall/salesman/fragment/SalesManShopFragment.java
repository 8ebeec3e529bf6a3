/*
 * Lists a salesman's shops page by page through SalesManService.shopList, filtered by the type
 * passed to getInstance. Each row has two buttons: stock opens StockListActivity for that shop's
 * id with the salesman user type, and profit opens AchievementProfitActivity carrying the whole
 * ShopItem. initParam must restore the type before the first load; if the fragment has no
 * arguments, the type stays 0.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mall.salesman.AchievementProfitActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.SalesManService;
import unnamed.ShopAdapter;

public class SalesManShopFragment extends BaseListFragment {
    int type;

    /**
     * Use this factory so that TYPE is in the arguments; TYPE is the only key initParam reads.
     */
    public static SalesManShopFragment getInstance(int type) {
        SalesManShopFragment fragment = new SalesManShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new ShopAdapter(R.layout.salesman_shop_item);
        // Only the child views registered here reach the child click listener below; without these
        // ids, taps on the stock and profit buttons would be ignored.
        adapter.addChildClickViewIds(R.id.stock, R.id.profit);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopItem item = (ShopItem) adapter.getItem(position);
            if (view.getId() == R.id.stock) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", item.getId());
                bundle.putInt("TYPE", UserEnum.SALESMAN.getType());
                startActivity(StockListActivity.class, bundle);
            } else if (view.getId() == R.id.profit) {
                Bundle bundle = new Bundle();
                // The ShopItem goes under DATA, the same key AchievementProfitFragment reads its
                // shop from.
                bundle.putParcelable("DATA",item);
                startActivity(AchievementProfitActivity.class,bundle);
            }
        });
        return adapter;
    }

    @Override
    protected void getRemoteData() {
        RetrofitClient.getInstance().create(SalesManService.class)
                .shopList(type, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .doFinally(()->{
                    mSwipeRefreshLayout.setRefreshEnd();
                })
                .subscribe(new BaseObserver<BaseListResponse<ShopItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ShopItem> response) {
                        setData(response.getData().getList());
                    }
                });
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE");
        }
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }
}
