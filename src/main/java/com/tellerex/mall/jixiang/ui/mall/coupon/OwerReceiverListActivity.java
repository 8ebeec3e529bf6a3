/*
 * Pages through receiveRecordList results and shows each one with RecordAdapter using the
 * coupon_receive_item layout. The request is tied to the activity lifecycle, ends the refresh
 * indicator however it finishes, and passes the returned list straight to setData.
 */
package com.tellerex.mall.jixiang.ui.mall.coupon;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ReceiveCouponUseItem;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.RecordAdapter;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class OwerReceiverListActivity extends BaseListActivity {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.receive_list_layout;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new RecordAdapter(R.layout.coupon_receive_item);
    }

    @Override
    protected void getRemoteData() {
        // Unlike the coupon list, this request takes no sort code, only page and PAGE_SIZE.
        RetrofitClient.getInstance().create(MallApi.class).receiveRecordList(page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .compose(bindToLifecycle())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<ReceiveCouponUseItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ReceiveCouponUseItem> response) {
                        // The list is passed on unconverted; each element is rendered directly by
                        // RecordAdapter.
                        OwerReceiverListActivity.this.setData(response.getData().getList());
                    }
                });
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle("领取记录");
    }

}
