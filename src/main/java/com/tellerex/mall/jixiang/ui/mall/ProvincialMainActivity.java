/*
 * Shows a provincial company's dashboard. initData reads the user saved under "USER_PRIVANCE" in
 * MMKV and uses its store id to load the shop detail for the header and id label, and the
 * store-center statistics for six turnover and order tiles. The two requests run independently of
 * each other. The four tiles in onClick are chosen by view tag, and all of them receive the
 * PROVINCIAL user type and the storeId from the shop-detail reply. Logout removes two saved users
 * and returns to MainActivity.
 */
package com.tellerex.mall.jixiang.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.entity.StoreCenterData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.InComeListActivity;
import com.tellerex.mall.jixiang.ui.mall.invite.InviteCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.material.MaterialListActivity;
import com.tellerex.mall.jixiang.ui.mall.store.AgentStoreListActivity;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.NumberUtils;
import unnamed.SpannableUtils;

public class ProvincialMainActivity extends BaseActivity {


    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.shopImage)
    ImageView shopImage;
    @BindView(R.id.shopId)
    TextView shopId;

    @BindView(R.id.todayPay)
    TextView todayPay;
    @BindView(R.id.yestodayPay)
    TextView yestodayPay;
    @BindView(R.id.monthPay)
    TextView monthPay;

    @BindView(R.id.todayOrder)
    TextView todayOrder;
    @BindView(R.id.yestodayOrder)
    TextView yestodayOrder;
    @BindView(R.id.monthOrder)
    TextView monthOrder;
    @BindView(R.id.logout)
    public TextView logout;


    /**
     * Stays 0 until the shop-detail reply sets it, so tiles tapped earlier pass ID 0.
     */
    int storeId;

    @Override
    public void initData() {
        super.initData();
        // Shows the empty defaults first, so the tiles have values before the statistics arrive.
        setShpData(new StoreCenterData());
        // This expects a UserData under "USER_PRIVANCE", because both requests use its store id.
        UserData mUser = MMKV.defaultMMKV().decodeParcelable("USER_PRIVANCE", UserData.class);
        RetrofitClient.getInstance().create(ShopApi.class).shopDetail(mUser.getStoreId()).compose(RxSchedulers.io_main())
                .compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResponse<ShopDetailData>>() {
            @Override
            public void onSuccess(BaseResponse<ShopDetailData> response) {
                ShopDetailData shop = response.getData();
                // A null payload becomes an empty ShopDetailData, so the header and id label still
                // update.
                if (shop == null) {
                    shop = new ShopDetailData();
                }
                tvShopName.setText(shop.getName());
                Glide.with(ProvincialMainActivity.this)
                        .load(shop.getImage()).placeholder(R.mipmap.shoplogo)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8))).into(shopImage);
                storeId = shop.getId();
                shopId.setText("省分ID："+storeId);
                // Uses the same "MALL_SHOP" key as MallMainActivity, so the shop loaded last by
                // either screen is the one kept.
                MMKV.defaultMMKV().encode("MALL_SHOP", shop);
            }
        });
        // The loading dialog opens on subscribe and closes in doFinally, whether the request
        // succeeds or fails.
        RetrofitClient.getInstance().create(MallApi.class).storeCenter(mUser.getStoreId()).compose(RxSchedulers.io_main())
                .doOnSubscribe(d -> showDialog("加载中")).doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse<StoreCenterData>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the tiles are reset to empty defaults
                        // instead of keeping stale figures.
                        setShpData(new StoreCenterData());
                    }

                    @Override
                    public void onSuccess(BaseResponse<StoreCenterData> response) {
                        StoreCenterData data = response.getData();
                        if (data == null) {
                            data = new StoreCenterData();
                        }
                        setShpData(data);
                    }
                });
    }

    /**
     * Only turnover and order totals are shown here; there are no order-status tiles. Each
     * overload is picked by the getter's return type.
     */
    private void setShpData(StoreCenterData data) {
        setOrderData(todayPay, data.getTodayTurnover(), "今日成交额");
        setOrderData(yestodayPay, data.getYesterdayTurnover(), "昨日成交额");
        setOrderData(monthPay, data.getMonthTurnover(), "本月成交额");
        setOrderData(todayOrder, data.getTodayOrderQuantity(), "今日订单数");
        setOrderData(yestodayOrder, data.getYesterdayOrderQuantity(), "昨日订单数");
        setOrderData(monthOrder, data.getMonthOrderQuantity(), "本月订单");
    }

    /**
     * Styles only the leading number. For example, 8 gives "8\r\n..." with range 0..1, at size 17
     * in colorMallRed.
     */
    private void setOrderData(final TextView textView, int orders, String name) {
        String result = String.format("%s\r\n%s", orders, name);
        CharSequence sp = SpannableUtils.setFontSizeColor(result, 0, String.valueOf(orders).length(), 17, R.color.colorMallRed);
        textView.setText(sp);
    }

    /**
     * The number and its styled length both use "%.1f", so the range always matches. For example,
     * 99.95f prints with one decimal, and the string's length sets the end of the range.
     */
    private void setOrderData(final TextView textView, float orders, String name) {
        String result = String.format("%.1f\r\n%s", orders, name);
        CharSequence sp = SpannableUtils.setFontSizeColor(result, 0, String.format("%.1f", orders).length(), 17, R.color.colorMallRed);
        textView.setText(sp);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_provincial_main;
    }


    @Override
    protected void initView() {
        super.initView();
        // Same toolbar and status-bar styling as MallMainActivity, with the title "My company".
        mToolbar.setNavigationIcon(R.mipmap.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        setTitle("我的公司");
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorAccent).init();
    }

    @OnClick(R.id.logout)
    public void onBindClick(View v) {
        // Removes both saved users before opening MainActivity. finish() then takes this screen
        // off the back stack, so pressing back cannot return to it.
        if (v.getId() == R.id.logout) {
            MMKV.defaultMMKV().remove("USER_PRIVANCE");
            MMKV.defaultMMKV().remove("USER_MALL");
            startActivity(MainActivity.class);
            finish();
        }

    }


    /**
     * Views without a tag are ignored, and tags other than 1 to 4 do nothing. Unlike
     * MallMainActivity, every case here passes the bundle with the PROVINCIAL type and storeId.
     */
    public void onClick(View view) {
        if (view.getTag() == null) {
            return;
        }
        int type = NumberUtils.toInt(view.getTag());
        Bundle bundle = new Bundle();

        bundle.putInt("TYPE", UserEnum.PROVINCIAL.getType());
        bundle.putInt("ID", storeId);
        switch (type) {
            case 1:
                startActivity(AgentStoreListActivity.class, bundle);
                break;
            case 2:
                startActivity(InComeListActivity.class, bundle);
                break;
            case 3:
                startActivity(InviteCodeActivity.class, bundle);
                break;
            case 4:
                startActivity(MaterialListActivity.class, bundle);
                break;
            default:
        }
    }


}
