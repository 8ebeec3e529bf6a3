/*
 * Shows the paged list of cash-out records. The base list activity holds the paging state and the
 * adapter slot. getRemoteData fetches the records for the current page and hands the list to
 * setData, and initData adds the screen title.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.CashOutRecordItem;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.CashOutRecordAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.WithdrawApi;

public class CashOutRecordActivity extends BaseListActivity {
    @Override
    protected BaseQuickAdapter createAdapter() {
        return new CashOutRecordAdapter(R.layout.item_cash_record);
    }

    @Override
    protected void getRemoteData() {
        // Asks for the page held in the inherited page field with PAGE_SIZE rows. Only onSuccess
        // is overridden, so failures fall to BaseObserver's own handling.
        RetrofitClient.getInstance()
                .create(WithdrawApi.class)
                .extractRecordList(page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<CashOutRecordItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<CashOutRecordItem> response) {
                        setData(response.getData().getList());
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("提现记录");
    }
}
