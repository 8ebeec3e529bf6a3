/*
 * Shows a paged list of members fetched from the mall API and lets a long press delete one after a
 * confirmation dialog. The base list activity drives loading: createAdapter supplies the adapter,
 * getRemoteData requests the page held in the inherited page counter with PAGE_SIZE rows and
 * passes the returned list to setData. A confirmed long press calls the delete endpoint with the
 * row's user id and, on success, removes only that row from the adapter. The swipe refresh layout,
 * page counter and adapter field all come from the base class.
 */
package com.tellerex.mall.jixiang.ui.mall.members;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MembersItem;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.MallApi;
import unnamed.MembersAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class MembersListActivity extends BaseListActivity {

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The assignment also stores the new adapter in the inherited adapter field, besides
        // returning it to the caller.
        return (adapter = new MembersAdapter(R.layout.item_members));
    }

    @Override
    protected void getRemoteData() {

        RetrofitClient.getInstance().create(MallApi.class).membersList(page,PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    mSwipeRefreshLayout
                            .setRefreshEnd();
                })
                .subscribe(new BaseObserver<BaseListResponse<MembersItem>>() {

                    @Override
                    public void onSuccess(BaseListResponse<MembersItem> response) {
                        // Only the list inside the response's data object reaches setData.
                        setData(response.getData().getList());
                    }

                });
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("店员管理");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_members_list;
    }


    @OnClick(R.id.iv_add)
    public void onClick(View view) {

    }

    @Override
    protected void OnItemLongClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemLongClickListenered(adapter, view, position);
        // The item is captured before the dialog opens, so both the delete call and the later row
        // removal act on this object rather than on a position that may have shifted.
        final MembersItem item = (MembersItem) adapter.getItem(position);
        DialogHelper.showBasicDialog(this, "提示", "确认删除?")
                .onPositive((dialog, which) -> {
                    // The progress dialog opens on subscribe and closes in doFinally, so it also
                    // closes when the delete request fails.
                    RetrofitClient.getInstance().create(MallApi.class).deleteMembers(item.getUserId()).compose(RxSchedulers.io_main())
                            .doOnSubscribe(disposable -> {
                                showDialog();
                            })
                            .doFinally(() -> {
                                dismissDialog();
                            })
                            .subscribe(new BaseObserver<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    // Removes the long-pressed member's row instead of
                                    // reloading the whole page.
                                    adapter.remove(item);
                                }
                            });

                }).show();


    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

}
