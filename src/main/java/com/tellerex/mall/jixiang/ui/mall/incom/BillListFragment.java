/*
 * Lists bill entries under two tabs, frozen and settled, where the tab choice decides which
 * endpoint getRemoteData calls. A tap on either tab updates status, recolours the two tabs and
 * triggers onRefresh to reload. Each response page holds groups with nested lists, which are
 * flattened into a single list for BillAdapter.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.BillItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.BillAdapter;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.CollectionUtils;
import io.reactivex.Observable;

/**
 * 账单列表
 * */
public class BillListFragment extends BaseListFragment {

    /**
     * The two tab labels, bound and made clickable by BillListFragment_ViewBinding.
     */
    @BindView(R.id.frozen)
    TextView frozen;
    @BindView(R.id.settle)
    TextView settle;

    /**
     * Chooses the endpoint and whether the "expenditure" type is sent; it starts on the frozen
     * tab.
     */
    int status=1;//1:冻结；2：结算


    public static BillListFragment getInstance(){
        return new BillListFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_bill;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BillAdapter(R.layout.item_pdf);
    }

    @Override
    protected void getRemoteData() {
        HashMap<String, Object> param = new HashMap<>();

        // Only the settled tab sends type "expenditure"; the frozen tab sends just page and limit.
        if (status == 2) {
            param.put("type", "expenditure");
        }

        param.put("page", page);
        param.put("limit", PAGE_SIZE);

        Observable observable;

        // Status 1 uses extractList and anything else uses billList. The raw Observable means both
        // replies are read as BaseListResponse<BillItem>.
        if (status == 1) {
            observable = RetrofitClient.getInstance().create(MallApi.class).extractList(param);
        } else {
            observable = RetrofitClient.getInstance().create(MallApi.class).billList(param);
        }

        observable.compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<BillItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<BillItem> listResponse) {

                        List data = new ArrayList<>();

                        // Null or empty data and groups are skipped, so an empty reply still
                        // reaches setData as an empty list.
                        if (CollectionUtils.isNotEmpty(listResponse.getData())) {
                            for (BillItem item : listResponse.getData().getList()) {
                                if (CollectionUtils.isNotEmpty(item.getList())) {
                                    data.addAll(item.getList());
                                }
                            }

                        }
                        setData(data);
                    }
                });

    }

    @OnClick({R.id.frozen, R.id.settle})
    public void onClick(View view) {
        int id=view.getId();

        if (id == R.id.frozen) {
            // The chosen tab is drawn dark and the other light, and onRefresh then reloads using
            // the new status.
            status = 1;
            frozen.setTextColor(getResources().getColor(R.color.c333333));
            settle.setTextColor(getResources().getColor(R.color.c999999));

        } else if (id == R.id.settle) {
            status = 2;
            settle.setTextColor(getResources().getColor(R.color.c333333));
            frozen.setTextColor(getResources().getColor(R.color.c999999));
        }

        onRefresh();
    }

}
