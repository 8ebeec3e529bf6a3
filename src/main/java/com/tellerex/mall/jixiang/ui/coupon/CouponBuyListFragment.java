/*
 * Shows one page of coupons for a single numeric type code. getInstance stores the type in the
 * arguments, and initParam copies it into the type field. The adapter and the paged request both
 * read that field, so they depend on initParam having run first. On a type-2 page, the exchange
 * button opens CouponUsedActivity with the tapped item.
 */
package com.tellerex.mall.jixiang.ui.coupon;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.CouponBuyItem;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.CouponApi;
import unnamed.CouponBuyAdapter;
import unnamed.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class CouponBuyListFragment extends BaseListFragment {


    /**
     * Type code sent to the server and passed to the adapter; it stays 0 if the arguments are
     * missing.
     */
    private int type;

    public static CouponBuyListFragment getInstance(int type) {
        CouponBuyListFragment fragment = new CouponBuyListFragment();
        Bundle bundle = new Bundle();
        // Same "ID" key that initParam reads back.
        bundle.putInt("ID", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new CouponBuyAdapter(R.layout.coupon_buy_item, type);
        // Both buttons are registered for child clicks, but the listener below only acts on the
        // exchange button.
        adapter.addChildClickViewIds(R.id.pay_btn, R.id.exchange_btn);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CouponBuyItem item = (CouponBuyItem) adapter.getItem(position);
            if (view.getId() == R.id.exchange_btn) {
                // Only type-2 pages open the use screen; on other pages an exchange tap does
                // nothing.
                if(type!=2){
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole item is passed as a Parcelable under "DATA", the key
                // CouponUsedActivity.initParam reads.
                bundle.putParcelable("DATA",item);
                startActivity(CouponUsedActivity.class,bundle);
            }
        });
        return adapter;
    }

    @Override
    protected void getRemoteData() {
        // Requests the current page, 20 items at a time, for this type. The request runs on an IO
        // thread and delivers on the main thread, tied to the fragment's lifecycle. On success the
        // list goes to setData.
        RetrofitClient
                .getInstance()
                .create(CouponApi.class)
                .couponBuyList(type, page, 20)
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.bindToLifecycle(this))
                .subscribe(new BaseObserver<BaseListResponse<CouponBuyItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<CouponBuyItem> response) {
                        setData(response.getData().getList());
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
}
