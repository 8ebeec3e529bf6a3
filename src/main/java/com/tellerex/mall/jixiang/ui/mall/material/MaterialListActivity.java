/*
 * Shows the material list one page at a time and opens the detail screen for a tapped row.
 * getRemoteData requests the page and PAGE_SIZE held by BaseListActivity and hands the returned
 * list to setData. A tap passes the item's id under "ID", the key that
 * MaterialDetailActivity.initParam reads.
 */
package com.tellerex.mall.jixiang.ui.mall.material;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MaterialItem;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.MallApi;
import unnamed.MaterialListAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class MaterialListActivity extends BaseListActivity {
    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Each row uses material_list_item_layout.
        return new MaterialListAdapter(R.layout.material_list_item_layout);
    }

    @Override
    protected void getRemoteData() {
        // page and PAGE_SIZE come from BaseListActivity, which pages through the results that
        // setData receives.
        RetrofitClient.getInstance().create(MallApi.class).materialList(page,PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<MaterialItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<MaterialItem> result) {
                        setData(result.getData().getList());
                    }
                });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_material_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("物料管理");
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // Items come from the list that getRemoteData passed to setData, so the cast expects a
        // MaterialItem.
        MaterialItem mt=(MaterialItem) adapter.getItem(position);

        Bundle bundle=new Bundle();
        // The detail screen reads this with getInt("ID"), so the key must match.
        bundle.putInt("ID",mt.getId());
        startActivity(MaterialDetailActivity.class,bundle);
    }
}
