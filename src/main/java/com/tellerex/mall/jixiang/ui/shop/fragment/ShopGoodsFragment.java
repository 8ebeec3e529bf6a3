/*
 * Lists one store's goods in a two-column staggered vertical grid and opens the goods detail
 * screen for a tapped item, passing that item's id. The store id travels in through the arguments
 * Bundle under "ID": getInstance writes it and initParam reads it into `id`. getRemoteData then
 * sends it as storeId, together with the inherited page counter and a fixed limit of 20. The base
 * list fragment supplies `page`, `adapter` and setData, and the request must not run before
 * initParam or storeId goes out as 0.
 */
package com.tellerex.mall.jixiang.ui.shop.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ProductItem;
import com.tellerex.mall.jixiang.ui.goods.GoodsDetailActivity;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.ApiService;
import unnamed.BaseObserver;
import unnamed.GoodsAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class ShopGoodsFragment extends BaseListFragment {

    /**
     * Store id from the "ID" argument; it stays 0 when there are no arguments, and 0 is then sent
     * as storeId.
     */
    int id;

    public static ShopGoodsFragment getInstance(int id) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // The cast relies on the adapter holding the ProductItem entries that getRemoteData passes
        // to setData.
        ProductItem item = (ProductItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", item.getId());
        startActivity(GoodsDetailActivity.class, bundle);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Assigns the inherited adapter field as well as returning the new adapter.
        return adapter = new GoodsAdapter(R.layout.item_goods_type2, 2);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans, matching the two-per-row goods layout.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void getRemoteData() {
        // Request parameters: page is the base class's current page, limit caps each response at
        // 20 items, and storeId restricts the list to this store.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 20);
        map.put("storeId", id);
        // io_main runs the call off the main thread and delivers the result on it; only success is
        // handled here.
        RetrofitClient.getInstance().create(ApiService.class)
                .goodsList(map)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<ProductItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ProductItem> response) {
                        setData(response.getData().getList());
                    }
                });
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getInt("ID");
        }
    }

}
