/*
 * Pages the user's addresses into a list, where each row can be made the default, deleted after a
 * confirmation, or opened for editing. getRemoteData loads 20 entries per page through AddressApi.
 * Each server change (default set or delete) and each return from the edit screen ends in
 * onRefresh, so the list is reloaded rather than patched locally. Opened with TYPE 1, the screen
 * also works as a picker: tapping a row hands that AddressItem back to the caller and closes.
 * Adding and editing both open EditAddressActivity with request code 1000, which
 * onActivityResulted watches for.
 */
package com.tellerex.mall.jixiang.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.tellerex.mall.jixiang.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.entity.AddressItem;
import com.tellerex.mall.jixiang.request.IdRequest;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.AddressAdapter;
import unnamed.AddressApi;
import unnamed.ApiService;
import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class AddressListActivity extends BaseListActivity {
    /**
     * Read from the TYPE extra. Only the value 1 makes a row tap return the row, and a missing
     * extra leaves it at 0.
     */
    int type;

    /**
     * Nothing is sent until the user confirms. Only the positive button posts an IdRequest for
     * this id to url, and a success reloads the list. The progress dialog appears on subscribe and
     * doFinally closes it on success and on error alike.
     */
    private void operate(final int id, String url) {
        DialogHelper.showBasicDialog(this, "确认删除?").onPositive((materialDialog, dialogAction) -> {
            IdRequest idRequest = new IdRequest(id);
            RetrofitClient.getInstance().create(ApiService.class)
                    .operate(url, idRequest)
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(disposable -> showDialog())
                    .doFinally(this::dismissDialog)
                    .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            onRefresh();
                        }
                    });
        }).show();


    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        super.OnItemClickListenered(baseQuickAdapter, view, i);
        AddressItem item = (AddressItem) baseQuickAdapter.getItem(i);
        if (type != 1) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("DATA", item);
        // The caller reads the chosen AddressItem from the "DATA" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_address_list;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        this.adapter = new AddressAdapter(R.layout.item_address);
        this.adapter.addChildClickViewIds(R.id.default_address, R.id.delete, R.id.edit);
        this.adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            AddressItem item = (AddressItem) baseQuickAdapter.getItem(i);
            int id = view.getId();
            // Setting the default posts the same IdRequest shape as delete, but it goes straight
            // to the server without a confirmation.
            if (id == R.id.default_address) {
                // mark this address as the default one
                IdRequest idRequest = new IdRequest(item.getId());
                RetrofitClient.getInstance()
                        .create(ApiService.class)
                        .operate("/api-dev/front/address/default/set", idRequest)
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                onRefresh();
                            }
                        });
            } else if (id == R.id.delete) {
                // Delete goes through operate so that the confirmation dialog guards it.
                operate(item.getId(), "/api-dev/front/address/del");
            } else if (id == R.id.edit) {
                Bundle bundle = new Bundle();
                // Passes the row id under "ID". EditAddressActivity treats a nonzero id as an edit
                // of that saved address.
                bundle.putInt("ID", item.getId());
                startActivity(EditAddressActivity.class, bundle, 1000);
            }
        });
        return this.adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    protected void getRemoteData() {
        RetrofitClient.getInstance()
                .create(AddressApi.class)
                .addressList(page, 20)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<AddressItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<AddressItem> response) {
                        setData(response.getData().getList());
                    }
                });
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle("地址管理");
        Bundle bundleExtra = getIntent().getExtras();
        // The screen can be opened without extras (for example from plain navigation), and in that
        // case type stays 0.
        if (bundleExtra != null) {
            type = bundleExtra.getInt("TYPE");
        }
    }

    @OnClick(R.id.add)
    public void onBindClick(View view) {
        if (view.getId() != R.id.add) {
            return;
        }
        // A null bundle means no ID extra, so the edit screen starts with id 0 and creates a new
        // address.
        startActivity(EditAddressActivity.class, null, 1000);
    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        // The list reloads for any result code from request 1000, including a cancelled edit.
        if (requestCode == 1000) {
            onRefresh();
        }
    }
}
