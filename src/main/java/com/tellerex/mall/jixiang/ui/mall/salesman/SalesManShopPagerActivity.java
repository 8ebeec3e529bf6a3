/*
 * Shows the salesman's shops across three pages, each a SalesManShopFragment created for type 1, 2
 * or 3.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import androidx.fragment.app.Fragment;

import com.tellerex.mall.jixiang.ui.mall.salesman.fragment.SalesManShopFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewPagerActivity;

public class SalesManShopPagerActivity extends BaseViewPagerActivity {
  @Override
  public List<Fragment> getPagerListFragment() {
    // Fragments pair with the titles from getPagerTitle by position, so types 1, 2 and 3 line up
    // with the three titles in that order.
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(SalesManShopFragment.getInstance(1));
    fragments.add(SalesManShopFragment.getInstance(2));
    fragments.add(SalesManShopFragment.getInstance(3));
    return fragments;
  }

  @Override
  public String[] getPagerTitle() {
    return new String[]{"本辖区门店", "跨辖区(无代理)", "跨辖区(有代理)"};
  }

  @Override
  public void initData() {
    super.initData();
    setTitle("管辖门店");
  }
}
