/*
 * Shows the user's orders in four tabs, each an OrderListFragment for status codes 0, 1, 2 and 4,
 * and labels each tab with its title and a count from orderStatistics. initData sets up the pages
 * right away but attaches TabLayoutMediator only inside the statistics callback. As a result, tab
 * labels appear and the start tab from the extras is selected only after that request succeeds.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderStatisticsData;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.OrderApi;
import unnamed.PagerFragmentAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class OrderPagerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    int index = 0;
    int type = 0;
    /**
     * Titles paired by position with the four fragments built in initData.
     */
    String[] titlePager = new String[]{"待付款", "待发货", "待收货", "已完成"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_pager;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的订单");
        if (getIntent().getExtras() != null) {
            index = getIntent().getExtras().getInt("ID", 0);
            type = getIntent().getExtras().getInt("TYPE", 0);
        }

        List<Fragment> list = new ArrayList<>();
        // Status codes 0, 1, 2 and 4 line up with the four titles by position.
        list.add(OrderListFragment.getInstance(0));
        list.add(OrderListFragment.getInstance(1));
        list.add(OrderListFragment.getInstance(2));
        list.add(OrderListFragment.getInstance(4));
        PagerFragmentAdapter mainPagerAdapter = new PagerFragmentAdapter(this, list, titlePager);
        viewPager.setAdapter(mainPagerAdapter);
        viewPager.setOffscreenPageLimit(titlePager.length);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        RetrofitClient.getInstance().create(OrderApi.class).orderStatistics()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<OrderStatisticsData>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderStatisticsData> response) {
                        // A null payload is replaced by an empty OrderStatisticsData, so the label
                        // code below calls its getters on an object rather than on null.
                        if (response.getData() == null) {
                            response.setData(new OrderStatisticsData());
                        }
                        OrderStatisticsData data = response.getData();
                        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                            // Positions 0 to 3 take the unpaid, unshipped, received and complete
                            // counts in that order; any other position shows 0.
                            int content = position == 0 ? data.getUnPaidCount() :
                                    position == 1 ? data.getUnShippedCount() :
                                            position == 2 ? data.getReceivedCount() :
                                                    position == 3 ? data.getCompleteCount() : 0;
                            // "\r\n" puts the title and the count on separate lines. For example,
                            // position 1 with an unshipped count of 3 shows "待发货" above "3".
                            tab.setText(String.format("%s\r\n%s", titlePager[position], content));
                        });
                        tabLayoutMediator.attach();
                        // index must be a valid tab position, because getTabAt returns null past
                        // the last of the four tabs.
                        tabLayout.getTabAt(index).select();
                    }
                });
    }
}
