/*
 * Loads pages of stock detail items for one product and one stock category, and hands each page to
 * the inherited list handling. getInstance stores both values in the fragment's arguments and
 * initParam reads them back. getRemoteData then sends them with the inherited page and PAGE_SIZE
 * values. StockDetailActivity creates one instance for category 1 and one for category 2.
 */
package com.tellerex.mall.jixiang.ui.mall.stock;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.StockDetailItem;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.StockDetailAdapter;

public class StockDetailListFragment extends BaseListFragment {

    int productId;
    int type;

    public static StockDetailListFragment getInstance(int productId, int type) {
        StockDetailListFragment fragment = new StockDetailListFragment();
        // Values in the arguments bundle are kept by the framework when the fragment is recreated,
        // unlike values set on fields directly.
        Bundle bundle = new Bundle();
        bundle.putInt("ID", productId);
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getInt("ID");
            // Both values stay 0 when no arguments were set, as with a fragment that was not made
            // by getInstance.
            type = bundle.getInt("TYPE");
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StockDetailAdapter(R.layout.item_stock_detail);
    }

    @Override
    protected void getRemoteData() {
        RetrofitClient.getInstance().create(MallApi.class)
                .stockDetailList(productId, type, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<StockDetailItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<StockDetailItem> data) {
                        // Only the success path is handled here; each response's list is passed to
                        // setData.
                        setData(data.getData().getList());
                    }
                });
    }
}
