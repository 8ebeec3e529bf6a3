/*
 * Shows one coupon for use: its product image and name, a QR code encoded from its coupon code,
 * and a paged list of shops. initParam reads the coupon from the "DATA" extra, and initView and
 * initData then use it, so both need it set. getRemoteData waits for a location callback and then
 * requests shops, adding coordinates only when a location arrives. Each shop row has a navigate
 * button that offers whichever map apps are installed.
 */
package com.tellerex.mall.jixiang.ui.coupon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.CouponBuyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.LocationHelper;
import unnamed.MapNavigator;
import unnamed.NumberUtils;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.ToastUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.annimon.stream.Stream;
import io.reactivex.Observable;
import unnamed.MultiTypeItem;
import unnamed.ShopAdapter;

public class CouponUsedActivity extends BaseListActivity {


    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.service_shop)
    TextView serviceShop;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.qr_code)
    ImageView qrCode;

    /**
     * Coupon passed in by CouponBuyListFragment; it stays null if the activity starts without
     * extras.
     */
    CouponBuyItem coupon;


    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // Returning null adds no divider between shop rows.
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new ShopAdapter(R.layout.shop_item, 2);
        adapter.addChildClickViewIds(R.id.nav_shop);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShopItem shopItem = (ShopItem) adapter.getItem(position);
            // Stops with a short toast before building any dialog when no map app is found.
            if (MapNavigator.isNoMap(this)) {
                ToastUtil.showShort("手机未安装地图应用,无法导航");
                return;
            }
            LatLng latLngShop = new LatLng(NumberUtils.toDouble(shopItem.getLatitude()), NumberUtils.toDouble(shopItem.getLongitude()));
            String address = shopItem.getDetailedAddress();
            // Only installed apps are added, in a fixed order, each tagged with item type 1, 2 or
            // 3. For example, if only the second and third apps are installed, index 0 holds type
            // 2.
            List<MultiTypeItem> mapList = new ArrayList<>();
            if (MapNavigator.haveBaiduMap(this)) {
                mapList.add(new MultiTypeItem("百度地图", 1, 1));
            }
            if (MapNavigator.haveGaodeMap(this)) {
                mapList.add(new MultiTypeItem("高德地图", 2, 2));
            }
            if (MapNavigator.haveTencentMap(this)) {
                mapList.add(new MultiTypeItem("腾讯地图", 3, 3));
            }
            // The dialog lists titles in mapList order, so the index from the callback maps
            // straight back into mapList.
            DialogHelper.showSingleListDialog(this, "导航", Stream.of(mapList)
                    .map(MultiTypeItem::getTitle)
                    .toList())
                    .itemsCallback((dialog, itemView, index, text) -> {
                        MultiTypeItem groupItem = mapList.get(index);
                        // Type 1 and type 2 open their own apps; any other type, including 3,
                        // opens the third app.
                        if (groupItem.getItemType() == 1) {
                            MapNavigator.openBaiduMap(this, latLngShop, address);
                        } else if (groupItem.getItemType() == 2) {
                            MapNavigator.openGaodeMap(this, latLngShop, address);
                        } else {
                            MapNavigator.openTencentMap(this, latLngShop, address);
                        }
                    })
                    .show();
        });
        return adapter;
    }

    @Override
    protected void getRemoteData() {
        // The request is built inside the location callback. Without a location, the params carry
        // only the page number.
        LocationHelper.getInstange().initLocation(location -> {
            Map<String, Object> params = new HashMap<>();
            params.put("page", page);
            if (location != null) {
                params.put("latitude", location.getLatitude());
                params.put("longitude", location.getLongitude());
            }
            // doFinally ends the refresh indicator whether the request succeeds, fails or is
            // disposed. On success the shop list goes to setData.
            RetrofitClient
                    .getInstance()
                    .create(ShopApi.class)
                    .shopList(params)
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLifecycle())
                    .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                    .subscribe(new BaseObserver<BaseListResponse<ShopItem>>() {
                        @Override
                        public void onSuccess(BaseListResponse<ShopItem> response) {
                            setData(response.getData().getList());
                        }
                    });
        });
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.coupon_used_fra;
    }

    @Override
    public void initData() {
        super.initData();
        // Encodes the coupon code into a QR bitmap 200dp on a side, converted to pixels. Encoding
        // runs inside map on the IO thread, then Glide shows the bitmap on the main thread.
        Observable.just(1)
                .map(integer -> QRCodeEncoder.syncEncodeQRCode(coupon.getCouponCode(), SizeUtils.dp2px(200.0F)))
                .compose(RxSchedulers.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        Glide.with(CouponUsedActivity.this).load(bitmap).into(qrCode);
                    }
                });

    }


    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Parcelable placed under "DATA" by CouponBuyListFragment.
            coupon = bundle.getParcelable("DATA");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("福利优惠");
        // The header shows the coupon's product name, and its image center-cropped with 8-pixel
        // rounded corners. A placeholder is shown while the image loads.
        serviceShop.setText(coupon.getProductName());
        Glide.with(this)
                .load(coupon.getProductImg())
                .placeholder(R.mipmap.empty_placeholder)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(8)))
                .into(photo);
    }
}
