/*
 * Lets the user pick a shop from a paged list, and plots the same results as clustered markers on
 * a Tencent map. initData requests location permissions. On a grant, initLocation makes this
 * activity the map's location source, and the map then calls activate, which sends Tencent
 * location updates to onLocationChanged. The first fix, a place returned from MapActivity, a
 * search or a refused permission opens the isLocation gate and calls onRefresh, which leads to
 * getRemoteData. Tapping a row returns the shop to the caller and posts it on the event bus, while
 * tapping its phone opens the dialer.
 */
package com.tellerex.mall.jixiang.ui.shop;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.ClusterManager;
import com.tencent.tencentmap.mapsdk.vector.utils.clustering.view.DefaultClusterRenderer;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.MapLocationData;
import com.tellerex.mall.jixiang.ui.map.MapActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.BaseObserver;
import unnamed.EventMessage;
import unnamed.LatLngClusterItem;
import unnamed.NumberUtils;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.ShopClusterRenderer;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import me.goldze.mvvmhabit.bus.RxBus;
import unnamed.ShopAdapter;

/**
 * Shop picker showing a list and a clustered map. The list stays empty until a location fix
 * arrives, the permission is refused, a place is picked or a search is made. TYPE 1 selects the
 * "服务门店" title.
 */
@Route(path = "/QuickArea/ServiceStore")
public class ChooseShopListActivity extends BaseListActivity implements LocationSource, TencentLocationListener {

    @BindView(R.id.tv_area)    TextView            tvArea;
    @BindView(R.id.et_search)  PmsEditText         etSearch;
    private SupportMapFragment supportMapFragment;
    private FragmentManager    fm;
    protected TencentMap  tencentMap;
    protected UiSettings  mapUiSettings;
    /**
     * Read once in initData; it stays 0 when the intent has no extras.
     */
    int      type;
    /**
     * Gates loading. While false, getRemoteData returns an empty list without a request. It
     * becomes true on the first location fix, a refused or failed permission request, a picked
     * place or a search.
     */
    boolean  isLocation;
    /**
     * Coordinates sent with each list request. They are set by the first location fix or by a
     * place picked in MapActivity; once non-null, later fixes no longer replace them, so a picked
     * place is kept.
     */
    MapLocationData                   locationData;
    /**
     * Callback handed over by the map in activate; onLocationChanged pushes each fix through it to
     * draw the my-location layer.
     */
    private OnLocationChangedListener locationChangedListener;
    private TencentLocationRequest    locationRequest;
    private TencentLocationManager    locationManager;
    /**
     * Holds one marker per loaded shop; page 1 replaces them and later pages add to them.
     */
    private ClusterManager            mClusterManager;
    private DefaultClusterRenderer<LatLngClusterItem> defaultClusterRenderer;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choose_shop_list;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("TYPE");
        }
        setTitle(type == 1 ? "服务门店" : "选择门店");
        // Privacy consent is set before the map is fetched from the fragment below.
        TencentMapInitializer.setAgreePrivacy(true);

        fm = getSupportFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);
        tencentMap = supportMapFragment.getMap();
        mapUiSettings = tencentMap.getUiSettings();
        RxPermissions rxPermissions = new RxPermissions(this);
        // initLocation runs once the permissions are granted. A refusal or an error from the
        // request falls back to loading the list without coordinates.
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                         Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    // RxPermissions emits one combined result, which is true only when all three
                    // permissions are granted.
                    if (aBoolean) {
                        initLocation();
                        return;
                    }
                    isLocation=true;
                    onRefresh();
                },throwable -> {
                    isLocation=true;
                    onRefresh();
                });

        // Submitting a search opens the gate even without a fix, so results then come without
        // coordinates unless locationData is already set.
        etSearch.setOnEditorSearchListener(v -> {
            isLocation = true;
            onRefresh();
        });

        CameraUpdate update = CameraUpdateFactory.zoomTo(15f);//zoom地图默认放到的倍数
        tencentMap.moveCamera(update);
        mClusterManager = new ClusterManager<LatLngClusterItem>(this, tencentMap);
        defaultClusterRenderer = new ShopClusterRenderer(this, tencentMap, mClusterManager);
        // Lowers the renderer's cluster-size threshold to 1, the smallest possible group.
        defaultClusterRenderer.setMinClusterSize(1);
        mClusterManager.setRenderer(defaultClusterRenderer);
        // The cluster manager listens to camera changes, so clusters are recomputed when the user
        // pans or zooms.
        tencentMap.setOnCameraChangeListener(mClusterManager);



    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Only the tv_phone child is registered for child clicks, and onItemChildClickListener
        // handles them.
        adapter = new ShopAdapter(R.layout.shop_list_item, 1);
        adapter.addChildClickViewIds(R.id.tv_phone);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        return adapter;
    }


    @Override
    protected void getRemoteData() {
        if(!isLocation){
            setData(new ArrayList<>());
            return;
        }
        // Each request asks for 20 shops of the current page, filtered by the search text, which
        // may be empty; coordinates are added only when locationData is set.
        Map<String, Object> param = new HashMap<>();
        param.put("limit", 20);
        param.put("page", page);
        param.put("storeName", etSearch.getText().toString());
        if (locationData != null) {
            param.put("latitude", locationData.getLatitude());
            param.put("longitude", locationData.getLongitude());
        }
        // doFinally ends the refresh indicator on success and on failure alike; bindToLifecycle
        // drops the response if the activity goes away first.
        RetrofitClient.getInstance().create(ShopApi.class).shopList(param).compose(RxSchedulers.io_main())
                      .compose(bindToLifecycle()).doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                      .subscribe(new BaseObserver<BaseListResponse<ShopItem>>() {
                          @Override
                          public void onSuccess(BaseListResponse<ShopItem> response) {
                              // The list gets the page first, and then the markers are rebuilt
                              // from the same list. Example: page 1 with 20 shops clears the old
                              // markers and adds 20; page 2 with 20 more leaves 40 on the map.
                              setData(response.getData().getList());
                              if(page==1){
                                  mClusterManager.clearItems();
                              }
                              List<LatLngClusterItem> dataList = new ArrayList<>();
                              for (ShopItem item : response.getData().getList()) {
                                  dataList.add(
                                          new LatLngClusterItem(NumberUtils.toDouble(item.getLatitude()), NumberUtils.toDouble(item.getLongitude())));
                              }
                              mClusterManager.addItems(dataList);
                          }
                      });
    }


    private void initLocation() {
        // Consent is set before getInstance. Coordinates are GCJ-02, the system the Tencent map
        // draws in, and the interval is 300 * 1000 ms, one update every five minutes.
        TencentLocationManager.setUserAgreePrivacy(true);
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(300 * 1000);
        // Setting the source makes the map call activate once the location layer is enabled; no
        // updates are requested here directly.
        tencentMap.setLocationSource(this);// 设置定位源
        tencentMap.setMyLocationEnabled(true);// 设置true表示启用定位图层，false表示禁用定位图层

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        tencentMap.setMyLocationStyle(myLocationStyle);//设置定位样式
        // After 3000 ms the style switches to follow-without-centering, so the marker tracks fixes
        // without moving the camera; the isFinishing check skips this when the activity is
        // closing.
        new Handler().postDelayed(() -> {//修改定位图标
            if(isFinishing()){
                return;
            }
            MyLocationStyle myLocationStyle1 = new MyLocationStyle()
                    .myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
            tencentMap.setMyLocationStyle(myLocationStyle1);

        }, 3000);


    }

    /**
     * A phone that is empty or exactly "一" is ignored. Otherwise ACTION_DIAL opens the dialer with
     * the number filled in, which needs no call permission.
     */
    OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        ShopItem shopItem = (ShopItem) adapter.getItem(position);
        if (!StringUtils.isEmpty(shopItem.getPhone()) && !StringUtils.equals(shopItem.getPhone(), "一")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(String.format("tel:%s", shopItem.getPhone()));
            intent.setData(data);
            startActivity(intent);
        }
    };


    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        // The shop goes out two ways: an EVENT_CHOOSE_SHOP bus event for any subscriber, and a
        // RESULT_OK result under DATA for a caller that started this activity for a result.
        super.OnItemClickListenered(adapter, view, position);
        ShopItem item = (ShopItem) adapter.getItem(position);
        RxBus.getDefault().post(new EventMessage<>("EVENT_CHOOSE_SHOP", item));
        Intent intent = new Intent();
        intent.putExtra("DATA", item);
        setResult(RESULT_OK, intent);
        finish();
    }


    @OnClick(R.id.tv_area)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_area) {
            // Request code 1000 is matched in onActivityResult to take the picked place.
            startActivity(MapActivity.class, null, 1000);
        }
    }



    @Override
    public void activate(OnLocationChangedListener changedListener) {//激活定位
        locationChangedListener = changedListener;
        // Updates are delivered on the looper of the thread calling activate, using the request
        // built in initLocation.
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {//停止定位
        // Because the callback is nulled too, onLocationChanged ignores any fix that still
        // arrives.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Failed fixes are ignored. The Tencent fix is copied into an android Location because the
        // map's callback takes that type.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());//设置定位数据
            //设置坐标以及精度指标
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            //将位置信息返回给地图
            locationChangedListener.onLocationChanged(location);
            runOnUiThread(() -> {
            });
            // Only the first fix stores locationData and reloads the list, unless a place was picked
            // first. Later fixes just move the map's location marker.
            if (locationData != null) {
                return;
            }
            isLocation = true;
            locationData = new MapLocationData(tencentLocation.getLatitude(), tencentLocation.getLongitude(), "");
            onRefresh();


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                // The picked place replaces any earlier fix, and since locationData is now
                // non-null, later fixes leave it alone. The camera moves there with zoom 15, tilt
                // 40 and bearing 45 before the list reloads.
                locationData = data.getParcelableExtra("DATA");
                isLocation = true;
                tvArea.setText(locationData.getTitle());
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(new LatLng(locationData.getLatitude(), locationData.getLongitude()), 15, 40,
                                45));//zoom地图默认放到的倍数
                tencentMap.moveCamera(update);
                onRefresh();
                break;
        }

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
