/*
 * Shows one shop: a header with its name and photo, and a two-tab pager holding goods and shop
 * info fragments. initParam reads the shop id from the ID extra. initData then passes that id to
 * both fragments and to the detail request, so the extra must be read first. A tab mediator and a
 * selection listener keep the tab labels and selected states in step with the pager.
 */
package com.tellerex.mall.jixiang.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.ui.shop.fragment.ShopGoodsFragment;
import com.tellerex.mall.jixiang.ui.shop.fragment.ShopInfoFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.PagerFragmentAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.view_pager)  ViewPager2 viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.shop_name)
    TextView  shopName;
    @BindView(R.id.photo)
    ImageView photo;
    /**
     * Shop id from the ID extra; it stays 0 when the intent has no extras and is then passed on as
     * 0.
     */
    int         id;
    /**
     * Tab labels by position; their order must match the fragments list, with goods at 0 and shop
     * info at 1.
     */
    String[]    titlePager = new String[]{"商品", "店铺"};



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shop;
    }

    @Override
    public void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopGoodsFragment.getInstance(id));
        fragments.add(ShopInfoFragment.getInstance(id));

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(this, fragments, titlePager);
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titlePager[position]);
        }).attach();
        // Mirrors the tab's selected state onto its view, so selector backgrounds on the tab view
        // follow the current tab; reselecting changes nothing.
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
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();

        // The detail fills only the header. When the image fails to load, Glide shows default_head
        // instead.
        RetrofitClient.getInstance().create(ShopApi.class).shopDetail(id).compose(RxSchedulers.io_main()).compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResponse<ShopDetailData>>() {
            @Override
            public void onSuccess(BaseResponse<ShopDetailData> response) {
                shopName.setText(response.getData().getName());
                Glide.with(ShopActivity.this).load(response.getData().getImage()).error(R.mipmap.default_head).into(photo);

            }
        });

    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getInt("ID");
        }
    }

    @OnClick(R.id.back_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }
}
