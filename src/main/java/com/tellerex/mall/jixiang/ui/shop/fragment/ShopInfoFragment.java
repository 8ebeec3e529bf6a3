/*
 * Shows one store's details: a horizontal photo strip, address, opening hours, phone and distance.
 * initParam reads the store id, and initData sets up the photo list. initData then waits for a
 * location callback and requests the store detail with those coordinates. On success the text
 * views are filled, the result is kept in `shop`, and only images whose resource flag is 3 are
 * shown. Tapping a photo writes each thumbnail's on-screen bounds onto the list items before
 * opening a numbered preview at that position. onClick reads `shop` to open the dialer or a
 * map-app navigation menu, and both actions do nothing while it is null.
 */
package com.tellerex.mall.jixiang.ui.shop.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.XRecyclerView;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.LocationHelper;
import unnamed.MapNavigator;
import unnamed.NumberUtils;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.ShopPhotoAdapter;
import unnamed.ToastUtil;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.CollectionUtils;
import unnamed.MultiTypeItem;

public class ShopInfoFragment extends BaseFragment {

    @BindView(R.id.rv_photo)
    XRecyclerView rvPhoto;
    @BindView(R.id.shop_type)
    SuperTextView shopType;
    @BindView(R.id.address)
    SuperTextView address;
    @BindView(R.id.shop_time)
    SuperTextView shopTime;
    @BindView(R.id.phone)
    SuperTextView phone;
    @BindView(R.id.location_address)
    TextView locationAddress;
    @BindView(R.id.distance)
    TextView distance;

    ShopPhotoAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Store id from the "ID" argument, or 0 when there are no arguments.
     */
    int id;
    /**
     * Latest detail response; null until a request succeeds, and null again if a response carries
     * no data.
     */
    ShopDetailData shop;

    public static ShopInfoFragment getInstance(int id) {
        ShopInfoFragment fragment = new ShopInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getInt("ID");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_shop_info;
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new ShopPhotoAdapter(R.layout.item_shop_detail_photo);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        rvPhoto.setLayoutManager(layoutManager);
        rvPhoto.setAdapter(adapter);
        // The lambda's `adapter` parameter shadows the field, and its data is the filtered image
        // list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List list = adapter.getData();
            // Bounds are written onto the items before the same list is handed to the preview
            // builder.
            computeBoundsBackward(layoutManager.findFirstVisibleItemPosition(), list);
            GPreviewBuilder.from(getActivity())
                    .setData(list)
                    .setCurrentIndex(position)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .start();
        });
        // The detail request starts only inside the location callback, so nothing is filled in
        // until a location fix arrives. The coordinates go with the request, and the response
        // carries the distance shown.
        LocationHelper.getInstange().initLocation(tencentLocation -> {
            RetrofitClient.getInstance().create(ShopApi.class)
                    .shopDetail(id, tencentLocation.getLatitude(), tencentLocation.getLongitude())
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseObserver<BaseResponse<ShopDetailData>>() {
                        @Override
                        public void onSuccess(BaseResponse<ShopDetailData> response) {
                            shop = response.getData();
                            // With no data, the views keep their previous text and photos.
                            if (shop == null) return;
                            address.setCenterString(shop.getDetailedAddress());
                            shopTime.setCenterString(shop.getDayTime());
                            phone.setCenterString(shop.getPhone());
                            locationAddress.setText(shop.getDetailedAddress());
                            // The distance is inserted as-is in kilometres, e.g. 2.35 gives "距您2.35km".
                            distance.setText(String.format("距您%skm", shop.getDistance()));

                            // CollectionUtils.isEmpty treats null as empty, so a missing image
                            // list leaves the photo strip unchanged.
                            if (!CollectionUtils.isEmpty(shop.getImageList())) {
                                // Keeps only flag-3 images; for example, flags 1, 3, 3 yield two
                                // photos in their original order.
                                List<ShopDetailData.ImageListBean> imageList = Stream.of(shop.getImageList())
                                        .filter(bean -> bean.getResourceFlag() == 3)
                                        .toList();
                                adapter.setList(imageList);
                            }
                        }
                    });
        });

    }

    /**
     * Walks from the first visible position to the end of the list and sets each item's bounds to
     * its thumbnail's visible screen rectangle. A position with no laid-out view gets an empty
     * Rect. Items before firstVisiblePosition are not touched; with five items and first visible
     * 2, only items 2 to 4 are updated.
     */
    private void computeBoundsBackward(int firstVisiblePosition, List<ShopDetailData.ImageListBean> lists) {
        for (int i = firstVisiblePosition; i < lists.size(); i++) {
            View itemView = layoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.photo);
                // getGlobalVisibleRect fills bounds with the visible part of the thumbnail in
                // screen coordinates.
                thumbView.getGlobalVisibleRect(bounds);
            }
            lists.get(i).setBounds(bounds);
        }
    }

    @OnClick({R.id.phone, R.id.map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone:
                if (shop == null) return;
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse(String.format("tel:%s", shop.getPhone()));
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.map:
                // The installed-maps check runs before the null check on shop, so the toast shows
                // even before the detail has loaded.
                if (MapNavigator.isNoMap(getActivity())) {
                    ToastUtil.showShort("手机未安装地图应用,无法导航");
                    return;
                }
                if (shop == null) return;
                LatLng loc = new LatLng(NumberUtils.toDouble(shop.getLatitude()), NumberUtils.toDouble(shop.getLongitude()));
                String address = shop.getDetailedAddress();
                // The item type (1, 2 or 3) records which app each entry opens. The dialog lists
                // titles in menu order, so the selected position indexes straight back into menu.
                List<MultiTypeItem> menu = new ArrayList<>();
                //判断是否安装百度地图
                if (MapNavigator.haveBaiduMap(getActivity())) {
                    menu.add(new MultiTypeItem("百度地图", 1, 1));
                }
                //判断是否安装高德地图
                if (MapNavigator.haveGaodeMap(getActivity())) {
                    menu.add(new MultiTypeItem("高德地图", 2, 2));
                }
                //判断是否安装腾讯地图
                if (MapNavigator.haveTencentMap(getActivity())) {
                    menu.add(new MultiTypeItem("腾讯地图", 3, 3));
                }
                List<String> names = Stream.of(menu).map(MultiTypeItem::getTitle).toList();
                DialogHelper.showSingleListDialog(getActivity(), "导航", names)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                MultiTypeItem menuItem = menu.get(position);
                                if (menuItem.getItemType() == 1) {
                                    MapNavigator.openBaiduMap(getActivity(), loc, address);
                                } else if (menuItem.getItemType() == 2) {
                                    MapNavigator.openGaodeMap(getActivity(), loc, address);
                                } else {
                                    MapNavigator.openTencentMap(getActivity(), loc, address);
                                }
                            }
                        })
                        .show();
                break;
        }
    }
}
