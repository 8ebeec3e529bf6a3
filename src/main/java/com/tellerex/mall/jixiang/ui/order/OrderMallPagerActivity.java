/*
 * Builds a tabbed pager of OrderMallListFragment pages whose set depends on the user type in the
 * intent. initData reads the start tab, user type and title from the extras and builds matching
 * title and fragment lists. It then links tabs and pages with TabLayoutMediator and selects the
 * start tab. Titles and fragments are paired by position, so both lists must stay the same length.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.enums.UserEnum;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.PagerFragmentAdapter;

/**
 * 功能描述:商城订单分页
 */
public class OrderMallPagerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Start tab position. It must be below the tab count, because getTabAt returns null past the
     * last tab.
     */
    int index = 0;
    int type;
    String[] titlePager = new String[]{"待付款", "待发货", "待收货", "已完成"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_mall_pager;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            index = getIntent().getExtras().getInt("ID", 0);
            type = getIntent().getExtras().getInt("TYPE", 0);
            setTitle(getIntent().getExtras().getString("title"));
        }
        List<Fragment> list = new ArrayList<>();
        // Shop users get four tabs with status codes 0, 1, 2, 4, and everyone else gets three tabs
        // with 1, 2, 4. So the same index opens different pages: 2 is "待收货" for shop users but
        // "已完成" for others.
        if (type == UserEnum.SHOP.getType()) {
            titlePager = new String[]{"待付款", "待发货", "待收货", "已完成"};
            list.add(OrderMallListFragment.getInstance(0, type));
        } else {
            titlePager = new String[]{"待发货", "待收货", "已完成"};
        }
        list.add(OrderMallListFragment.getInstance(1, type));
        list.add(OrderMallListFragment.getInstance(2, type));
        list.add(OrderMallListFragment.getInstance(4, type));
        PagerFragmentAdapter mainPagerAdapter = new PagerFragmentAdapter(this, list, titlePager);
        viewPager.setAdapter(mainPagerAdapter);
        // A limit equal to the page count keeps every page's fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(titlePager.length);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Copies the selection into the tab view's own selected flag.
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
        // Tabs exist only after the mediator is attached, so the start tab can be selected only
        // after attach().
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titlePager[position]);
        });
        tabLayoutMediator.attach();
        tabLayout.getTabAt(index).select();
    }
}
