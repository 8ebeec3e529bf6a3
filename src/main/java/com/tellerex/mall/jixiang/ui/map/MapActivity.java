/*
 * Lets the user pick a place on a Tencent map and returns it to the caller. After location
 * permission is granted, the first location fix records the city and reverse-geocodes nearby
 * points of interest into the list. Dragging the map reverse-geocodes the new center, and a search
 * keyword replaces the list with suggestions. moveCenter is the shared path that moves the camera
 * and marker, and it uses mCenterLatLng to skip tiny moves. isLocation stops later fixes from
 * rebuilding the list. The confirm button returns the selected row as the DATA extra with
 * RESULT_OK.
 */
package com.tellerex.mall.jixiang.ui.map;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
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
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.MapLocationData;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.MapLocationAdapter;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;

public class MapActivity extends BaseListActivity implements LocationSource, TencentLocationListener {
    protected TencentMap         tencentMap;
    private   SupportMapFragment supportMapFragment;

    private TencentLocationManager locationManager;
    private FragmentManager        fragmentManager;
    private TencentLocationRequest locationRequest;
    /**
     * Map-side callback received in activate. Every successful fix is pushed to it so the location
     * dot is drawn.
     */
    private OnLocationChangedListener locationChangedListener;
    protected UiSettings       mapUiSettings;
    /**
     * The single pick marker. addMark removes the previous marker before adding a new one.
     */
    Marker          marker;
    @BindView(R.id.et_search)
    PmsEditText     etSearch;
    /**
     * True once a fix has been reverse-geocoded. Calling suggestion with an empty keyword resets
     * it so the next fix is geocoded again.
     */
    boolean         isLocation;
    /**
     * The last point moveCenter moved the camera to, used to ignore moves smaller than the
     * threshold.
     */
    LatLng          mCenterLatLng;

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new MapLocationAdapter(R.layout.adapter_item_map);
        adapter.addChildClickViewIds(R.id.tv_click);
        // Tapping a row's tv_click marks every row with exactly the same coordinates as selected
        // and clears the rest, so the confirm button returns this place.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            MapLocationData item = (MapLocationData) adapter1.getItem(position);
            List<MapLocationData> data = (List<MapLocationData>) adapter1.getData();
            for (MapLocationData datum : data) {
                if (datum.getLatitude() == item.getLatitude() && datum.getLongitude() == item.getLongitude()) {
                    datum.setSelected(true);
                } else {
                    datum.setSelected(false);
                }
            }
            adapter1.notifyDataSetChanged();
            // No re-geocode happens here, so the list and the new selection stay as they are.
            moveCenter(item.getLatitude(), item.getLongitude(), false);
        });
        return adapter;
    }

    @Override
    protected boolean isLoadMore() {
        // Results arrive as one list from the search callbacks, so paging is off.
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Pull-to-refresh is disabled. The list changes only through location, map drags and
        // search.
        mSwipeRefreshLayout.setEnabled(false);
        etSearch.setOnEditorSearchListener(v -> {

            suggestion(v);
        });
        // Privacy consent is set before the map object is obtained.
        TencentMapInitializer.setAgreePrivacy(true);
        fragmentManager = getSupportFragmentManager();
        supportMapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        tencentMap = supportMapFragment.getMap();
        mapUiSettings = tencentMap.getUiSettings();
        // Without the permissions, initLocation never runs. There is then no fix, no
        // locationManager and no nearby list until a keyword search is made.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        initLocation();
                    }
                }, throwable -> {

                });
        // Default zoom 15, the same level moveCenter uses.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(15);
        tencentMap.moveCamera(cameraUpdate);

    }

    @Override
    protected void getRemoteData() {
        // Starts with an empty list. Rows come only from reGeocoder and suggestion.
        setData(new ArrayList<>());

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // Needs locationManager and locationRequest to exist already. initLocation creates both
        // before it calls setLocationSource.
        locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void deactivate() {
        locationManager.removeUpdates(this);
        // Once locationManager is null, suggestion with an empty keyword does nothing.
        locationManager = null;
        locationRequest = null;
        locationChangedListener = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Failed fixes are ignored entirely.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            Location location = new Location(tencentLocation.getProvider());
            //设置经纬度以及精度
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            // Every good fix updates the location dot, even after the list has been built.
            locationChangedListener.onLocationChanged(location);
            runOnUiThread(() -> {
             });
            // Only the first fix after isLocation is cleared goes on to record the city and
            // geocode.
            if (isLocation) {
                return;
            }
            city = tencentLocation.getCity();


            // Passing true gives the first POI a marker as well, because this path does not move
            // the camera.
            reGeocoder(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()), true);

            isLocation = true;


        }
    }

    /**
     * City of the first fix, passed to keyword suggestions. It stays null if no fix has arrived.
     */
    String city;

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                if (CollectionUtils.isEmpty(adapter.getData())) {
                    return;
                }
                // Only the first selected row is returned. If no row is selected, the button does
                // nothing.
                MapLocationData first = Stream.of((List<MapLocationData>) adapter.getData())
                        .filter(MapLocationData::isSelected).findFirst().orElse(null);
                if (first == null) {
                    return;
                }
                Intent intent = new Intent();
                // MapLocationData goes into the Intent as an extra, so it must be Parcelable or
                // Serializable.
                intent.putExtra("DATA", first);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initLocation() {
        TencentLocationManager.setUserAgreePrivacy(true);
        locationManager = TencentLocationManager.getInstance(this);
        // 设置坐标系为 gcj-02
        locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
        // Asks for updates every 3,600,000 ms, which is one hour, between fixes.
        locationRequest.setInterval(3600000);
        tencentMap.setLocationSource(this);
        tencentMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        tencentMap.setMyLocationStyle(myLocationStyle);
        // Thirty seconds later the style switches to following the location without recentering
        // the camera. This is skipped if the activity is already finishing.
        new Handler().postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            MyLocationStyle delayedStyle = new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
            tencentMap.setMyLocationStyle(delayedStyle);
        }, 30000);
        // Only onMapStable acts. The other gestures return false, so the map handles them as
        // usual.
        tencentMap.setTencentMapGestureListener(new TencentMapGestureListener() {
            @Override
            public boolean onDown(float v, float v1) {
                return false;
            }

            @Override
            public boolean onUp(float v, float v1) {
                return false;
            }

            @Override
            public boolean onSingleTap(float v, float v1) {
                return false;
            }

            @Override
            public boolean onDoubleTap(float v, float v1) {
                return false;
            }

            @Override
            public boolean onFling(float v, float v1) {
                return false;
            }

            @Override
            public boolean onScroll(float v, float v1) {
                return false;
            }

            @Override
            public boolean onLongPress(float v, float v1) {
                return false;
            }

            @Override
            public void onMapStable() {
                // When the camera settles after a drag, the new center is geocoded again, unless
                // it lies within the moveCenter threshold of the last center.
                moveCenter(tencentMap.getCameraPosition().target.getLatitude(), tencentMap.getCameraPosition().target.getLongitude(), true);

            }

        });
    }

    /**
     * Keeps at most one marker on the map by removing the previous one first.
     */
    private void addMark(double latitude, double longitude) {
        if (marker != null) {
            marker.remove();
        }
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(getBitMap(R.drawable.icon_mark_point));
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(icon);
        marker = tencentMap.addMarker(markerOptions);
    }

    /**
     * Decodes the drawable and scales it to 100 by 100 pixels whatever its size. For example, a
     * 50x80 image gets scale factors of 2.0 and 1.25.
     */
    private Bitmap getBitMap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int newWidth = 100;
        int newHeight = 100;
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    //逆地址解析
    protected void reGeocoder(LatLng latLng, boolean isAddMark) {
        if (latLng == null) {
            return;
        }
        TencentSearch tencentSearch = new TencentSearch(this);
        // 创建逆地址解析的参数
        Geo2AddressParam geo2AddressParam = new Geo2AddressParam(latLng);
        // Requests the first page of up to 20 POIs within radius 1000 of latLng, with policy 2
        // passed through unchanged.
        geo2AddressParam.getPoi(true).setPoiOptions(new Geo2AddressParam.PoiOptions()
                .setRadius(1000)
                .setPageIndex(1)
                .setPageSize(20)
                .setPolicy(2));
        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int code, BaseObject responseObject) {
                // A null response leaves the list as it was.
                if (null == responseObject) {
                    return;
                }

                Geo2AddressResultObject resultObject = (Geo2AddressResultObject) responseObject;
                // An empty POI list also leaves the old rows in place.
                if (CollectionUtils.isNotEmpty(resultObject.result.pois)) {
                    List<MapLocationData> data = Stream.of(resultObject.result.pois).map(item -> {
                        MapLocationData locationData = new MapLocationData(item.latLng.getLatitude(), item.latLng.getLongitude(), item.title);
                        locationData.setAddress(item.address);
                        locationData.setDistance(item._distance);
                        return locationData;
                    }).toList();
                    // The first POI is preselected so confirm works without a tap.
                    data.get(0).setSelected(true);
                    setData(data);
                    // Only the first-fix path asks for a marker here. The drag path already gets
                    // one from moveCenter.
                    if (isAddMark) {
                        addMark(data.get(0).getLatitude(), data.get(0).getLongitude());
                    }

                }
            }

            @Override
            public void onFailure(int code, final String msg, final Throwable e) {


                // Failures are only logged and the list is not changed.
                Log.e("test", "error code:" + code + ", msg:" + msg);
            }
        });

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_map;
    }

    /**
     * Moves the camera and marker only when the point differs from mCenterLatLng by at least
     * 0.0001 degrees in latitude or longitude. For example, 22.5000 to 22.5002 moves, but 22.50000
     * to 22.50005 does not. When reGeocode is true, the list is then refreshed for the new point.
     */
    private void moveCenter(double latitude, double longitude, boolean reGeocode) {

        // On the first call the center is seeded with the point itself, so both differences are
        // zero and nothing moves.
        if (mCenterLatLng == null) {
            mCenterLatLng = new LatLng(latitude, longitude);
        }
        // 仅当纬度或经度与当前中心有明显差别时才移动
        if (!(Math.abs(mCenterLatLng.getLatitude() - latitude) < 0.0001) || !(Math.abs(mCenterLatLng.getLongitude() - longitude) < 0.0001)) {
            mCenterLatLng = new LatLng(latitude, longitude);
            // Zoom 15, with fixed camera angle arguments of 40 and 45.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15, 40, 45));
            tencentMap.moveCamera(cameraUpdate);
            addMark(latitude, longitude);
            if (reGeocode) {
                reGeocoder(new LatLng(latitude, longitude), false);
            }
        }
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        MapLocationData item = (MapLocationData) adapter.getItem(position);
        // A row tap recenters the map without geocoding.
        moveCenter(item.getLatitude(), item.getLongitude(), false);
    }

    //关键字
    protected void suggestion(String keyword ) {
        // An empty keyword brings back the nearby list by clearing isLocation, so the next fix is
        // geocoded again. If there is no locationManager, because permission was refused or
        // location was deactivated, nothing happens.
        if (StringUtils.isEmpty(keyword)) {
            if(locationManager==null){
                return;
            }
            isLocation = false;
            locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
            return;
        }
        // city may be null when no fix has come in yet. Turning off regionFix lets results fall
        // outside that city.
        TencentSearch tencentSearch = new TencentSearch(this);
        // 创建query参数
        SuggestionParam suggestionParam = new SuggestionParam(keyword, city);
        // 禁止城市限制
        suggestionParam.regionFix(false);
        // 发起suggestion检索
        tencentSearch.suggestion(suggestionParam, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int code, BaseObject responseObject) {
                // Other response types are ignored, but the code is still logged.
                if (responseObject instanceof SuggestionResultObject) {
                    SuggestionResultObject object = (SuggestionResultObject) responseObject;
                    if (CollectionUtils.isNotEmpty(object.data)) {
                        List<MapLocationData> data = Stream.of(object.data).map(item -> {
                            MapLocationData locationData = new MapLocationData(item.latLng.getLatitude(), item.latLng.getLongitude(), item.title);
                            locationData.setAddress(item.address);
                            locationData.setDistance(item._distance);

                            return locationData;
                        }).toList();
                        // The first suggestion is preselected and the map moves there without
                        // geocoding, so the suggestion list is kept.
                        data.get(0).setSelected(true);

                        setData(data);
                        moveCenter(data.get(0).getLatitude(), data.get(0).getLongitude(), false);

                    }
                }
                Log.e("test", "suggestion:" + code);
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Log.e("test", "error code:" + code + ", msg:" + msg);
            }
        });
    }
}
