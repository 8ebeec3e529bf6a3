/*
 * A salesman dashboard screen that shows the store's name, image and ID, plus six figures: three
 * shop counts and three settlement amounts. initData first fills the figure cells with defaults
 * and reads the logged-in user from MMKV under "USER_MALL". It then sends two requests keyed by
 * that user's store id: a shop detail request and a salesman center statistics request. The shop
 * detail result sets storeId. onClick then passes storeId, with the salesman type, to the
 * sub-screens it opens. Logout deletes the stored user and returns to MainActivity.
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
import com.tellerex.mall.jixiang.entity.SalesManCenterData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.CashOutActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.CashOutRecordActivity;
import com.tellerex.mall.jixiang.ui.mall.invite.InviteCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.SalesManInfoActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.SalesManShopPagerActivity;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.SpannableUtils;
import unnamed.NumberUtils;

public class SalesMainActivity extends BaseActivity {
    @BindView(R.id.logout)
    public TextView logout;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.shop_id)
    TextView shopId;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.today_pay)
    TextView todayPay;
    @BindView(R.id.yestoday_pay)
    TextView yestodayPay;
    @BindView(R.id.month_pay)
    TextView monthPay;
    @BindView(R.id.today_order)
    TextView todayOrder;
    @BindView(R.id.yestoday_order)
    TextView yestodayOrder;
    @BindView(R.id.month_order)
    TextView monthOrder;

    /**
     * Set only when the shop detail request succeeds; until then it is 0, and onClick forwards
     * that 0 as "ID".
     */
    int storeId;

    /**
     * Builds "value\r\nlabel" and gives the number part font size 17 and the accent color. For
     * example, 12 and "本辖区门店" give "12\r\n本辖区门店", with the span covering characters 0 to 2.
     */
    private void setOrderData(TextView tv, int shopsNum, String typeName) {
        String str = String.format("%s\r\n%s", shopsNum, typeName);
        CharSequence name = SpannableUtils.setFontSizeColor(str, 0, String.valueOf(shopsNum).length(), 17,
                R.color.color_6C5600);
        tv.setText(name);
    }

    /**
     * Same layout with one decimal place. The span length is computed with the same "%.1f" format,
     * so it always matches the printed number: 3.456f prints as "3.5", and the span covers 3
     * characters.
     */
    private void setOrderData(TextView tv, float shopsNum, String typeName) {
        String str = String.format("%.1f\r\n%s", shopsNum, typeName);
        CharSequence name = SpannableUtils.setFontSizeColor(str, 0, String.format("%.1f", shopsNum).length(), 17,
                R.color.color_6C5600);
        tv.setText(name);
    }


    /**
     * The cell names don't match what they show: shop counts go into the *Pay views and amounts
     * into the *Order views. The getter's return type picks which setOrderData overload is used.
     */
    private void setShpData(SalesManCenterData data) {
        setOrderData(todayPay, data.getJurisdictionShopQuantity(), "本辖区门店");
        setOrderData(yestodayPay, data.getNotJurisdictionShopQuantityNotProxy(), "跨辖区(无代理)");
        setOrderData(monthPay, data.getNotJurisdictionShopQuantityHavingProxy(), "跨辖区(有代理)");

        setOrderData(todayOrder, data.getNotSettlementMoney(), "待结算");
        setOrderData(yestodayOrder, data.getSettlementMoney(), "已结算");
        setOrderData(monthOrder, data.getFrozenMoney(), "冻结中");

    }

    @Override
    public void initData() {
        super.initData();
        // Seeds every cell with the values of an empty data object, so the figures show before the
        // statistics request returns.
        setShpData(new SalesManCenterData());
        // A UserData must already be stored under "USER_MALL", since getStoreId is called on it
        // below without a null check.
        UserData userData = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class);
        // Shop detail request: it runs on the io scheduler, delivers on the main thread and is
        // tied to the activity lifecycle; it shows no loading dialog.
        RetrofitClient.getInstance()
                .create(ShopApi.class)
                .shopDetail(userData.getStoreId())
                .compose(RxSchedulers.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<ShopDetailData>>() {

                    @Override
                    public void onSuccess(BaseResponse<ShopDetailData> result) {
                        ShopDetailData data = result.getData();
                        // A response with no data is replaced by an empty object, so the views get
                        // default values instead of failing on null.
                        if (data == null) {
                            data = new ShopDetailData();
                        }
                        tvShopName.setText(data.getName());
                        // The image is center-cropped and then given rounded corners of 8 px
                        // radius, with a placeholder shown while it loads.
                        Glide.with(SalesMainActivity.this)
                                .load(data.getImage())
                                .placeholder(R.mipmap.unloand)
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop(), new RoundedCorners(8)))
                                .into(shopImage);

                        storeId = data.getId();
                        shopId.setText("业务员ID：" + storeId);

                        // The whole shop detail object is saved in MMKV under "MALL_SHOP".
                        MMKV.defaultMMKV().encode("MALL_SHOP", data);
                    }
                });
        // The statistics request shows the loading dialog on subscribe; doFinally hides it whether
        // the request succeeds, fails or is disposed.
        RetrofitClient.getInstance()
                .create(MallApi.class)
                .salesManStoreCenter(userData.getStoreId())
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog("加载中"))
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseResponse<SalesManCenterData>>() {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the cells go back to the empty-object defaults instead of
                        // keeping stale figures.
                        setShpData(new SalesManCenterData());
                    }

                    @Override
                    public void onSuccess(BaseResponse<SalesManCenterData> result) {
                        SalesManCenterData data = result.getData();
                        if (data == null) {
                            data = new SalesManCenterData();
                        }
                        // A null payload is replaced by an empty object first, so this always
                        // receives a non-null value.
                        setShpData(data);
                    }
                });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mall_dashboard_salman;
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setNavigationIcon(R.mipmap.back_ic);
        // Toolbar background and status bar use the same theme color; fitsSystemWindows keeps the
        // content below the status bar.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        setTitle("业务员");
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.theme_color)
                .init();
    }

    @OnClick({R.id.logout})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.logout:
                // Deleting the stored user first means initData cannot reuse it. finish then takes
                // this screen off the back stack.
                MMKV.defaultMMKV().remove("USER_MALL");
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }

    /**
     * Chooses a target screen from the clicked view's tag, read as an int through NumberUtils.
     * Views without a tag are ignored, and tags other than 1 to 5 open nothing. For example, tag 3
     * opens SalesManInfoActivity with TYPE set to the salesman type and ID set to storeId.
     */
    public void onClick(View view) {
        if (view.getTag() == null) {
            return;
        }
        int type = NumberUtils.toInt(view.getTag());
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", UserEnum.SALESMAN.getType());
        bundle.putInt("ID", storeId);
        switch (type) {
            case 1:
                startActivity(CashOutActivity.class, bundle);
                break;
            case 2: {
                startActivity(SalesManShopPagerActivity.class, bundle);
            }
            break;
            case 3:
                startActivity(SalesManInfoActivity.class, bundle);
                break;
            case 4:
                startActivity(InviteCodeActivity.class, bundle);
                break;
            case 5: {
                startActivity(CashOutRecordActivity.class, bundle);
            }
            break;
        }
    }
}
