/*
 * Hosts four OrderPurchaseListFragment pages in a ViewPager2 with a TabLayout, each page fixed to
 * one order type. TabLayoutMediator is attached only inside the orderStoreStatistics success
 * callback. Because of this, the tabs get their two-line title-and-count labels from the pager
 * only after that call succeeds. A separate exchange view, sized to a quarter of the screen width,
 * opens OrderMallExchangePagerActivity.
 */
package com.tellerex.mall.jixiang.ui.order.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderStatisticsData;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.RetrofitClient;
import unnamed.PagerFragmentAdapter;
import unnamed.OrderApi;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;

public class OrderPurchasePagerActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.exchange)
    public TextView exchange;

    int index = 0;

    /**
     * Matched by position to the fragments built in initData: 待发货 with type 1, 待收货 with 2, 已完成
     * with 4, and 换货 with -3.
     */
    String[] titlePager = {"待发货", "待收货", "已完成", "换货"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_pager;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("进货订单");
        if (getIntent().getExtras() != null) {
            index = getIntent().getExtras().getInt("ID", 0);
        }
        List<Fragment> list = new ArrayList<>();
        list.add(OrderPurchaseListFragment.getInstance(1));
        list.add(OrderPurchaseListFragment.getInstance(2));
        list.add(OrderPurchaseListFragment.getInstance(4));
        list.add(OrderPurchaseListFragment.getInstance(-3));
        PagerFragmentAdapter mAdapter = new PagerFragmentAdapter(this, list, titlePager);
        viewPager.setAdapter(mAdapter);
        // A limit of four keeps every page bound while off screen, so swiping between tabs does
        // not recreate the fragments.
        viewPager.setOffscreenPageLimit(titlePager.length);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Copies tab selection into the tab view's selected state, so selector drawables
                // or colors on the tab view can follow it.
                tab.view.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        RetrofitClient.getInstance()
                .create(OrderApi.class)
                .orderStoreStatistics()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<OrderStatisticsData>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderStatisticsData> rsp) {
                        // A null body is replaced by an empty OrderStatisticsData so the mediator
                        // still attaches, and the counts then come from that object's getters.
                        if (rsp.getData() == null)
                            rsp.setData(new OrderStatisticsData());
                        OrderStatisticsData data = rsp.getData();
                        new TabLayoutMediator(tabLayout,
                                viewPager, (tab, position) -> {
                            // Picks the count by position and puts it on a second line. For
                            // example, position 1 with a waiting-receipt count of 3 renders
                            // "待收货\r\n3". The final 0 applies only to positions past 3, which the
                            // four-page adapter does not produce.
                            tab.setText(String.format("%s\r\n%s",
                                    titlePager[position],
                                    position == 0 ? data.getWaitShippedQuantity() :
                                            (position == 1 ? data.getWaitReceiptQuantity() :
                                                    (position == 2 ? data.getCompleteQuantity() :
                                                            position == 3 ? data.getWaitExchangeGoods() : 0))));
                        }).attach();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires exchange's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) exchange.getLayoutParams();
        // Sets the width to a quarter of the screen, so a 1080-pixel-wide screen gives 270 pixels.
        params.width = ScreenUtils.getScreenWidth() / 4;
    }

    @OnClick(R.id.exchange)
    public void onBindClick(View view) {
        if (view.getId() == R.id.exchange) {
            // Opens the exchange screen with an empty bundle.
            startActivity(OrderMallExchangePagerActivity.class, new Bundle());
        }
    }
}
