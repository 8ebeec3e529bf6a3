/*
 * Shows a paged list of received-coupon records from MallApi.receiveList, ordered by the sort code
 * picked from one of three header views. Each response item becomes a TreeNode with first argument
 * 1, and its nested list entries become child TreeNodes with first argument 3. The assembled node
 * list goes to the base list activity's setData. Tapping a row's name view dials that record's
 * phone number. Tapping a sort header restyles the headers, stores the new sort code and reloads.
 * The record button opens OwerReceiverListActivity.
 */
package com.tellerex.mall.jixiang.ui.mall.coupon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ReceiveCouponItem;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.CouponNodeAdapter;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.TreeNode;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import unnamed.NumberUtils;

public class CustomerCouponListActivity extends BaseListActivity {


    @Override
    protected BaseQuickAdapter createAdapter() {
        // The listener receives the clicked node itself
        adapter = new CouponNodeAdapter((item, view, position) -> {
            // Only taps on the name view react; the clicked item is cast to a TreeNode whose data
            // is read as a ReceiveCouponItem.
            if (view.getId() == R.id.name) {
                TreeNode node = (TreeNode) item;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without
                // placing the call.
                intent.setData(Uri.parse(String.format("tel:%s", ((ReceiveCouponItem) node.getData()).getPhone())));
                startActivity(intent);
            }
        });
        return adapter;
    }


    @Override
    protected void getRemoteData() {
        // sort, page and PAGE_SIZE are read when the request is built, so a header tap followed by
        // onRefresh requests the new order.
        RetrofitClient.getInstance().create(MallApi.class).receiveList(sort, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<ReceiveCouponItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ReceiveCouponItem> response) {
                        List nodeList = new ArrayList<>();
                        // CollectionUtils.isNotEmpty is false for both null and empty lists, so
                        // either case skips node building and an empty list is passed to setData.
                        if (CollectionUtils.isNotEmpty(response.getData().getList())) {
                            for (ReceiveCouponItem item : response.getData().getList()) {
                                TreeNode node = new TreeNode<>(1, "", item);
                                // Items without nested entries become leaf nodes with no child
                                // list set.
                                if (CollectionUtils.isNotEmpty(item.getList())) {
                                    List<BaseNode> childList = new ArrayList<>();
                                    for (ReceiveCouponItem.ListDTO childItem : item.getList()) {
                                        childList.add(new TreeNode(3, "", childItem));
                                    }
                                    node.setChildNode(childList);
                                }
                                nodeList.add(node);
                            }

                        }

                        // Runs even when nodeList is empty, so the list reflects a response with
                        // no records.
                        CustomerCouponListActivity.this.setData(nodeList);
                    }
                });

    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData, so any item or child click listeners installed there are
        // removed from the adapter.
        adapter.setOnItemClickListener(null);
        adapter.setOnItemChildClickListener(null);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.customer_coupon_list_layout;
    }

    @BindView(R.id.sort_time)
    TextView sortTime;
    @BindView(R.id.sort_count)
    TextView sortCount;
    @BindView(R.id.sort_receive)
    TextView sortReceive;
    /**
     * Sort code sent with requests until a header is tapped.
     */
    int sort = 1;


    @Override
    protected void initView() {
        super.initView();
        setTitle("领取记录");
    }

    @OnClick({R.id.record, R.id.sort_time, R.id.sort_count, R.id.sort_receive})
    public void onClick(View view) {
        if (view.getId() == R.id.record) {
            startActivity(OwerReceiverListActivity.class);
        } else {
            // All three headers are reset to the plain color first, so only the tapped header ends
            // up highlighted.
            sortTime.setTextColor(getResources().getColor(R.color.color_2E2B28));
            sortCount.setTextColor(getResources().getColor(R.color.color_2E2B28));
            sortReceive.setTextColor(getResources().getColor(R.color.color_2E2B28));
            // The tapped header's tag is converted to the sort code sent to receiveList.
            sort = NumberUtils.toInt(view.getTag());
            ((TextView) view).setTextColor(getResources().getColor(R.color.color_LuxBlack));
            // Reloads the list so the new sort code takes effect.
            onRefresh();
        }


    }
}
