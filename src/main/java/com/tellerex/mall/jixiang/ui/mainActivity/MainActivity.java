/*
 * Hosts a three-tab screen whose bottom bar switches between the home, cart and profile fragments
 * inside the container R.id.con. initData builds the fragment list and shows position 0 first, and
 * only then builds the tab bar, whose selection listener calls showFragment with the tab index.
 * Each fragment is added once, tagged with its position, and afterwards only hidden or shown. A
 * bus subscription tied to the activity lifecycle handles the logout event by clearing the stored
 * token and restarting this activity.
 */
package com.tellerex.mall.jixiang.ui.mainActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.tellerex.mall.jixiang.BR;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mainActivity.fragment.CarFragment;
import com.tellerex.mall.jixiang.ui.mainActivity.fragment.HomeFragment;
import com.tellerex.mall.jixiang.ui.mainActivity.fragment.MineFragment;
import com.tellerex.mall.jixiang.utils.UpdateAppHttpUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import unnamed.EventMessage;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.bus.RxBus;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import unnamed.ActivityTabBarBinding;
import unnamed.RxBusObserver;

public class MainActivity extends BaseActivity<ActivityTabBarBinding, BaseViewModel> {
  /**
   * Indexed by tab position, and the index doubles as the fragment tag, so the order here must
   * match the order in which items are added to the tab bar.
   */
  private List<Fragment> mFragments;

  NavigationController navigationController;


  /**
   * Uses two transactions. hideAllFragment commits one that hides every added fragment, then this
   * one shows the fragment already tagged with the position, or adds it on first use.
   */
  private void showFragment(int position) {
    hideAllFragment();
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(position + "");
    if (fragment != null) {
      ft.show(fragment);
    } else {
      ft.add(R.id.con, mFragments.get(position), position + "");
    }

    // Sets the status bar colour per tab: 0 uses main_color, 2 uses color_mine_status, and any
    // other position (here 1) keeps bg_color. Only tab 1 gets an alpha of 0.1.
    int color = R.color.bg_color;
    if (position == 0) {
      color = R.color.main_color;
    } else if (position == 2) {
      color = R.color.color_mine_status;
    }
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .statusBarColor(color)
        .statusBarAlpha( position == 1 ? 0.1f : 0)
        .init();
    // commitAllowingStateLoss does not throw if the activity state was already saved, but the
    // change can be lost when the activity is restored.
    ft.commitAllowingStateLoss();
  }

  private void hideAllFragment() {
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    // Tags run from "0" to size-1. A tab that was never opened has no fragment yet, so the lookup
    // returns null and is skipped.
    for (int i = 0; i < mFragments.size(); i++) {
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(i + "");
      if (fragment != null) {
        ft.hide(fragment);
      }
    }
    ft.commitAllowingStateLoss();
  }


  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A relaunch that carries a TABINDEX extra selects that tab, or tab 0 if the key is missing.
    // Selection is skipped while the bar has not been built.
    Bundle extras = intent.getExtras();
    if (extras != null) {
      int tabIndex = extras.getInt("TABINDEX", 0);
      if (navigationController != null){
        navigationController.setSelect(tabIndex);
      }
    }

  }

  private void initBottomTab() {
    // The three items are added in the same order as mFragments, so the index passed to onSelected
    // is the fragment position.
    navigationController = binding.tab.custom()
        .addItem(newItem(R.mipmap.ic_home, R.mipmap.ic_home_selected, "首页"))
        .addItem(newItem(R.mipmap.ic_shop_car, R.mipmap.ic_car_selected, "购物袋"))
        .addItem(newItem(R.mipmap.ic_mine, R.mipmap.ic_mine_selected, "我的"))
        .build();
    navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
      @Override
      public void onSelected(int index, int old) {
        showFragment(index);
      }

      @Override
      public void onRepeat(int index) {
      }
    });

    // bindToLifecycle ends the subscription together with the activity. On EVENT_LOGOUT the stored
    // TOKEN is removed and AppExit is called. A fresh MainActivity is then started before this one
    // finishes.
    RxBus.getDefault()
        .toObservable(EventMessage.class)
        .compose(RxSchedulers. exceptionTransformer())
        .compose(bindToLifecycle())
        .subscribe(
            new RxBusObserver<EventMessage>() {
              @Override
              public void onNext(EventMessage eventBean) {
                if (StringUtils.equals(eventBean.getCode(), "EVENT_LOGOUT")) {
                  MMKV.defaultMMKV().remove("TOKEN");
                  AppManager.getAppManager().AppExit();
                  startActivity(MainActivity.class);
                  finish();
                }
              }
            });
  }

  private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
    NormalItemView normalItemView = new NormalItemView(this);
    normalItemView.initialize(drawable, checkedDrawable, text);
    // 0xFF888888 is an opaque grey in ARGB. The checked colour is the same main_color used for tab
    // 0's status bar.
    normalItemView.setTextDefaultColor(0xFF888888);
    normalItemView.setTextCheckedColor(getResources().getColor(R.color.main_color));
    return normalItemView;
  }

  /**
   * Must run before initBottomTab, because the tab listener indexes mFragments. It also shows tab
   * 0 straight away.
   */
  private void initFragment() {
    mFragments = new ArrayList();
    mFragments.add(new HomeFragment());
    mFragments.add(new CarFragment());
    mFragments.add(new MineFragment());
    showFragment(0);
  }


  @Override
  public void initData() {
    initFragment();
    initBottomTab();
  }

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_tab_bar;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  /**
   * Builds an update checker for this activity that queries the update URL through
   * UpdateAppHttpUtil.
   */
  private void update(){
    new UpdateAppManager.Builder()
        //当前Activity
        .setActivity(this)
        //更新地址
        .setUpdateUrl("https://m.update-server.example/api/v2/mediaFolder/list")
        //实现httpManager接口对象
        .setHttpManager(new UpdateAppHttpUtil())
        .build()
        .checkNewApp(new UpdateCallback() {
          // Returns a bean that reports an update with constant version and log values.
          // setConstraint(true) marks the update as forced.
          @Override
          protected UpdateAppBean parseJson(String json) {
            UpdateAppBean updateAppBean = new UpdateAppBean();
            updateAppBean
                .setUpdate("Yes")
                .setNewVersion("1.0.1")
                .setUpdateLog("哈哈哈")
                //强制更新
                .setConstraint(true);

            return updateAppBean;
          }
        });
  }
}
