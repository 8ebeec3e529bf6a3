/*
 * Shows three coupon list pages in a ViewPager2, one CouponBuyListFragment per tab. Each page is
 * built with a different type code. A TabLayoutMediator keeps the tabs and pages in step,
 * labelling each tab from titlePager by position. The launching intent's optional "ID" extra
 * chooses the tab selected once setup is done.
 */
package com.tellerex.mall.jixiang.ui.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tellerex.mall.jixiang.R;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.PagerFragmentAdapter;

@Route(path = "/Banner/ActivityBenefits")
public class CouponBuyActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Tab titles, in the same order as the fragments built in initData, so index i labels the page
     * at position i.
     */
    String[] titlePager = new String[]{"待激活", "待兑换", "已兑换"};

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.coupon_buy_activity;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("福利兑换");
        // Falls back to the first tab when the intent has no extras. For example, an "ID" of 1
        // selects the second tab, whose page lists type 2.
        int pageSelect = 0;
        if (getIntent().getExtras() != null) {
            pageSelect = getIntent().getExtras().getInt("ID", 0);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        // Pages are added as type 3, then 2, then 1; reordering them means reordering titlePager
        // to match.
        fragmentList.add(CouponBuyListFragment.getInstance(3));
        fragmentList.add(CouponBuyListFragment.getInstance(2));
        fragmentList.add(CouponBuyListFragment.getInstance(1));
        PagerFragmentAdapter pagerFragmentAdapter = new PagerFragmentAdapter(this, fragmentList, titlePager);
        viewPager.setAdapter(pagerFragmentAdapter);
        // With three pages and a limit of three, every page stays attached while off screen.
        viewPager.setOffscreenPageLimit(titlePager.length);
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titlePager[position]);
        });
        // attach() needs the adapter already set on the pager, so this call must stay after
        // setAdapter.
        tabLayoutMediator.attach();
        // Copies tab selection onto the tab view's selected state, so state-based drawables on the
        // tab view follow the current tab.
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
        // Runs after attach() so the tabs exist; through the mediator, selecting a tab also moves
        // the pager.
        tabLayout.getTabAt(pageSelect).select();
    }
}
