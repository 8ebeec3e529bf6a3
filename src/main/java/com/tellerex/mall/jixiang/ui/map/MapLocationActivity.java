/*
 * Shows a Tencent map with a location dot and a city name taken from the first location fix.
 * initView loads the map fragment, sets zoom 15 and asks for location and phone-state permissions.
 * Once they are granted, initLocation sets up the location manager and request and registers this
 * activity as the map's location source. The map then calls activate, and each update reaches
 * onLocationChanged, which hands it to the map's listener. deactivate stops updates and clears the
 * shared manager, request and listener fields. moveCenter and addMark move the camera and place a
 * marker scaled to 100×100 pixels.
 */
package com.tellerex.mall.jixiang.ui.map;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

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
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tellerex.mall.jixiang.R;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MapLocationActivity extends BaseActivity implements
    LocationSource, TencentLocationListener {
    private FragmentManager fm;
    private SupportMapFragment supportMapFragment; //地图视图
    protected UiSettings mapUiSettings;
    protected TencentMap tencentMap;
    private TencentLocationManager locationManager;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentLocationRequest locationRequest;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_map_location;
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle("查看位置");
        // Privacy agreement is flagged before the map fragment's map is read.
        TencentMapInitializer.setAgreePrivacy(true);
        fm = getSupportFragmentManager();
        supportMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.tmap);
        tencentMap = supportMapFragment.getMap();
        mapUiSettings = tencentMap.getUiSettings();

        // RxPermissions' request emits one boolean that is true only when all three permissions
        // are granted; denial or an error leaves the map without a location source.
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
            .subscribe(granted -> {
                if (granted) {
                    initLocation();
                }
            }, throwable -> {
            });
        // Runs at once, whatever the permission result.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15f);      //设置地图可视缩放比（中心点为屏幕中心）
        tencentMap.moveCamera(cameraUpdate);


    }

    private void initLocation() {
        // Agreement flag is set before getInstance, as the map's privacy flag is set in initView.
        TencentLocationManager.setUserAgreePrivacy(true);
        locationManager = TencentLocationManager.getInstance(this);
        // 更改坐标系到腾讯坐标系
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        // 3600 × 1000 = 3,600,000 ms, so updates are requested about once per hour.
        locationRequest.setInterval(3600*1000);

        // Manager and request are created first because the map may call activate, which uses
        // both, once it has a location source and my-location is enabled.
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        tencentMap.setMyLocationStyle(myLocationStyle);

        // After 30,000 ms the style switches to LOCATION_TYPE_FOLLOW_NO_CENTER; the isFinishing
        // check skips this if the activity is closing.
        new Handler().postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            MyLocationStyle delayedStyle = new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
            tencentMap.setMyLocationStyle(delayedStyle);
        }, 30000);

    }


    // LocationSource 相关方法
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Listener is stored before updates start, so the first callback can forward its fix;
        // Looper.myLooper() delivers callbacks on the calling thread.
        locationChangedListener = onLocationChangedListener;
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());


    }

    /**
     * 暂停定位函数
     */
    @Override
    public void deactivate() {
        // After this, activate would need initLocation to run again, since the manager and request
        // are now null.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
        // Failed fixes and fixes arriving after deactivate, when the listener is null, are
        // ignored.
        if (code == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // Copies provider, latitude, longitude and accuracy into a platform Location, the type
            // the map's listener accepts.
            Location location = new Location(tencentLocation.getProvider());
            // 设置坐标
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            // 设置精度
            location.setAccuracy(tencentLocation.getAccuracy());
            // 将位置信息返回给地图
            locationChangedListener.onLocationChanged(location);
            runOnUiThread(() -> {
            });
            // Only the first successful fix records the city; later fixes still move the location
            // dot above.
            if (isLocation) {
                return;
            }
            city = tencentLocation.getCity();

            isLocation = true;
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * False until the first successful fix; city holds that fix's city.
     */
    boolean isLocation;
    //地图城市
    String city;
    //地图中心经纬度
    LatLng mCenterLatLng;


    //手动定位当前位置
    private void moveCenter(double latitude, double longitude) {
        if (mCenterLatLng == null) {
            mCenterLatLng = new LatLng(latitude, longitude);
        }
        if (Math.abs(mCenterLatLng.getLatitude() - latitude) < 0.0001 || Math.abs(mCenterLatLng.getLongitude() - longitude) < 0.0001) {
            return;
        }
        // Stores the new center, then moves the camera to it at zoom 15 and replaces the marker
        // there.
        mCenterLatLng = new LatLng(latitude, longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
            new LatLng(latitude, longitude), 15f,
            40f, 45f));
        tencentMap.moveCamera(cameraUpdate);//地图移动
        addMark(latitude, longitude);
    }

    Marker marker;

    // 添加marker的方法
    private void addMark(double latitude, double longitude) {
        // At most one marker exists; the previous one is removed before adding.
        if (marker != null) {
            marker.remove();
        }
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor bitmapDescriptor =
            BitmapDescriptorFactory.fromBitmap(getBitMap(R.mipmap.my_position));
        MarkerOptions options = new MarkerOptions()
            .position(latLng).icon(bitmapDescriptor);
        marker = tencentMap.addMarker(options);
    }


    /**
     * 修改icon样式
     *
     * @param drawableId 需要修改的icon
     * @return bitmap
     */
    private Bitmap getBitMap(int drawableId) {
        // Width and height are scaled separately to 100 pixels, so the aspect ratio is not kept: a
        // 200×50 image gets scaleW 0.5 and scaleH 2.0, becoming 100×100.
        Bitmap oldbmp = BitmapFactory.decodeResource(getResources(), drawableId);
        // 创建操作图片的matrix对象
        Matrix matrix = new Matrix();
        // 定义缩放宽高
        float newW = 100;
        float newH = 100;
        // 计算真实的宽高比
        float scaleW = newW / oldbmp.getWidth();
        float scaleH = newH / oldbmp.getHeight();
        // Passing true to createBitmap filters the scaled pixels.
        matrix.postScale(scaleW, scaleH);
        return Bitmap.createBitmap(oldbmp, 0, 0,
            oldbmp.getWidth(), oldbmp.getHeight(), matrix, true);
    }


}
