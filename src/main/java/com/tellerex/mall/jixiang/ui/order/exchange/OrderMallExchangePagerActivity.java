/*
 * Hosts a three-tab pager of exchange order lists. initParam reads the TYPE extra into operate and
 * the ID extra into storeId. getPagerListFragment builds one OrderMallExchangeListFragment per
 * tab, using codes -4, -5 and -6, and all three share the same store id and operate value.
 * getPagerTitle returns the tab titles in matching order.
 */
package com.tellerex.mall.jixiang.ui.order.exchange;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.order.OrderMallExchangeListFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewPagerActivity;

public class OrderMallExchangePagerActivity extends BaseViewPagerActivity {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Stays 0 when the activity was started without extras.
     */
    int operate = 0 ;
    int storeId ;
    /**
     * Index i names the tab for the fragment at index i of the list below, so reordering one side
     * requires reordering the other.
     */
    String[] titlePager = {"待审核","已换货","已拒绝"} ;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_mall_exchange_pager;
    }

    @Override
    public List<Fragment> getPagerListFragment() {
        List<Fragment> list = new ArrayList<Fragment>() ;
        list.add(OrderMallExchangeListFragment.getInstance(-4 ,this.storeId ,this.operate));
        list.add(OrderMallExchangeListFragment.getInstance(-5 ,this.storeId ,this.operate));
        list.add(OrderMallExchangeListFragment.getInstance(-6 ,this.storeId ,this.operate));
        return list;
    }

    @Override
    public String[] getPagerTitle() {
        return titlePager ;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            this.operate = bundle.getInt("TYPE") ;
            // Here the ID extra is treated as a store id and passed on to every tab.
            this.storeId = bundle.getInt("ID") ;
        }
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("换货订单");
    }
}
