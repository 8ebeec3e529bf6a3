/*
 * Shows one product's detail page as a three-column grid of recommended products, with the product
 * and its shop in a header and a web view for the rich-text description in a footer. getRemoteData
 * waits for a location fix and then chains three requests: the product detail, the shop detail at
 * that position, and the product list, whose first six items fill the grid. The add and pay
 * buttons send a signed-out user to LoginActivity. Otherwise they open a shared bottom sheet
 * through pay(int), which stores the chosen action in payType, and the sheet's pay button calls
 * pay(). pay() either adds to the cart or creates a pre-order and opens OrderPayActivity. A LOGIN
 * event on the bus reloads the user and calls onRefresh.
 */
package com.tellerex.mall.jixiang.ui.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellerex.mall.jixiang.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeLinearLayout;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.CartSaveRequest;
import com.tellerex.mall.jixiang.entity.GoodsData;
import com.tellerex.mall.jixiang.entity.HomeData;
import com.tellerex.mall.jixiang.entity.OrderPrePayData;
import com.tellerex.mall.jixiang.entity.OrderPreRequest;
import com.tellerex.mall.jixiang.entity.OrderTotalData;
import com.tellerex.mall.jixiang.entity.ProductItem;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.ui.login.LoginActivity;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.order.OrderPayActivity;
import com.tellerex.mall.jixiang.ui.shop.ShopActivity;
import com.tellerex.mall.jixiang.view.AmountView;
import com.tellerex.mall.jixiang.view.X5WebView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;

import org.json.JSONObject;

import unnamed.BaseObserver;
import unnamed.BannerImageAdapter;
import unnamed.CartApi;
import unnamed.EventMessage;
import unnamed.GoodsApi;
import unnamed.LocationHelper;
import unnamed.OrderApi;
import unnamed.ProductAdapter;
import unnamed.RetrofitClient;
import unnamed.RxBusObserver;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.ToastUtil;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.bus.RxBus;

/**
 * Reached through this router path; the product id arrives in the "ID" extra.
 */
@Route(path = "/GOODS/DETAIL")
public class GoodsDetailActivity extends BaseListActivity {

    /**
     * Product id from the "ID" intent extra, read in initParam; it stays 0 when there are no
     * extras.
     */
    int id;

    /**
     * Header views are found in createAdapter from the inflated product header rather than bound,
     * so they are null until the adapter is built.
     */
    Banner banner;
    TextView goodsPrice;
    @BindView(R.id.catTotal)
    TextView catTotal;
    TextView goodsName;
    TextView shopName;
    TextView distance;
    ShapeLinearLayout recommendll;
    TextView otPrice;
    TextView sale;
    TextView stock;
    ShapeButton goShop;
    ImageView shopPhoto;
    ImageView winePhoto;
    /**
     * Product loaded by getRemoteData; while it is null, pay(int) returns without opening the
     * sheet.
     */
    GoodsData.ProductInfoBean goods;


    /**
     * Views of the selection sheet, found once when the panel is first created in pay(int).
     */
    TextView name;
    TextView price;
    ImageView photo;

    TextView unitBottle;
    TextView unitBox;
    TextView unit;
    AmountView amountCount;

    /**
     * Id of the first product attribute from the detail response, sent as the cart's unique
     * attribute; it stays 0 when the product has none.
     */
    int attrId;
    /**
     * Store id, overwritten in getRemoteData by the shop stored in MMKV under "SHOP" if there is
     * one, and used for the shop page, the cart count and both kinds of order.
     */
    int shopId;
    X5WebView webView;
    /**
     * 1 for add-to-cart, 2 for buy-now; set by pay(int) when the sheet opens and read by pay()
     * when the sheet's button is pressed.
     */
    int payType;
    /**
     * Bottom sheet created on first use and reused for both actions.
     */
    DialogPlus panel;
    /**
     * Shop phone number from the shop detail; the call button does nothing while it is empty.
     */
    String tel;
    @BindView(R.id.pay)
    ShapeButton pay;

    /**
     * Navigation buttons work for anyone, while add and pay first require a stored user.
     */
    @OnClick({R.id.customerService, R.id.call, R.id.shop, R.id.home, R.id.add, R.id.pay})
    public void onClick(View view) {
        // This first switch covers only the buttons that need no login; add and pay pass through
        // it untouched.
        switch (view.getId()) {
            case R.id.home:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("TABINDEX", 1);
                startActivity(MainActivity.class, bundle1);
                break;
            case R.id.shop:
                Bundle bundle = new Bundle();
                bundle.putInt("ID", shopId);
                startActivity(ShopActivity.class, bundle);
                break;
            case R.id.call:
                // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                if (!StringUtils.isEmpty(tel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(String.format("tel:%s", tel)));
                    startActivity(intent);
                }
                break;
            case R.id.customerService:
                Bundle bundleService = new Bundle();
                // Customer service is a web page opened in X5WebViewActivity with this title and
                // address.
                bundleService.putParcelable("DATA", new WebViewData("客服","https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1"));
                startActivity(X5WebViewActivity.class, bundleService);
                break;
        }


        // A null user means signed out; add and pay then go to login instead, and the LOGIN event
        // later refreshes this page.
        if (user == null && (view.getId() == R.id.add || view.getId() == R.id.pay)) {
            startActivity(LoginActivity.class);
            return;
        }

        switch (view.getId()) {
            case R.id.add:
                // 1 opens the sheet for adding to the cart, 2 for buying at once.
                pay(1);
                break;
            case R.id.pay:
                pay(2);
                break;
        }
    }

    /**
     * Logged-in user from MMKV "USER", or null when signed out; read in initParam and again on
     * each LOGIN event.
     */
    UserData user;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.my_goods_list;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("商品详情");
        // Listens for bus events for the activity's lifetime; only the LOGIN code reloads the user
        // and refreshes, so the cart badge and the login gate follow the new state.
        RxBus.getDefault().toObservable(EventMessage.class)
                .compose(RxSchedulers.exceptionTransformer())
                .compose(bindToLifecycle())
                .subscribe(new RxBusObserver<EventMessage<UserData>>() {
                    @Override
                    protected void onEvent(EventMessage<UserData> event) {
                        if (StringUtils.equals(event.getCode(), "LOGIN")) {
                            user = MMKV.defaultMMKV().decodeParcelable("USER", UserData.class);
                            onRefresh();
                        }
                    }
                });
        ((LinearLayout.LayoutParams) banner.getLayoutParams()).height = (ScreenUtils.getScreenWidth());
    }


    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            id = bundle.getInt("ID");

        }
        // Loaded up front so getRemoteData knows whether to fetch the cart count.
        user = MMKV.defaultMMKV().decodeParcelable("USER", UserData.class);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Recommended products fill the grid, while the product info goes in a header and the
        // description in a footer, so all of it scrolls together.
        adapter = new ProductAdapter(R.layout.item_recommend);

        View header = LayoutInflater.from(this).inflate(R.layout.layout_product, null);
        banner = header.findViewById(R.id.banner);
        // Starts with an empty list; the slider images are set once the detail arrives.
        banner.setAdapter(new BannerImageAdapter(new ArrayList()));
        banner.setIndicator(new CircleIndicator(this));
        banner.setIndicatorSelectedColorRes(R.color.red_selected);
        banner.setIndicatorNormalColorRes(R.color.home_item_title);
        goodsPrice = header.findViewById(R.id.goodsPrice);

        goodsName = header.findViewById(R.id.goodsName);
        goShop = header.findViewById(R.id.goShop);
        shopPhoto = header.findViewById(R.id.shopPhoto);
        shopName = header.findViewById(R.id.shopName);
        distance = header.findViewById(R.id.distance);

        otPrice = header.findViewById(R.id.otPrice);
        sale = header.findViewById(R.id.sale);
        stock = header.findViewById(R.id.stock);
        // goShop sits in the header, not the activity layout, so it gets the shared listener
        // instead of the @OnClick binding.
        goShop.setOnClickListener(onClickListener);
        recommendll = header.findViewById(R.id.recommendll);
        winePhoto = header.findViewById(R.id.winePhoto);
        adapter.addHeaderView(header);

        // Footer holds the web view that receives the rich-text description.
        View footer = LayoutInflater.from(this).inflate(R.layout.alloction_top_section, null);
        webView = footer.findViewById(R.id.webView);
        adapter.addFooterView(footer);
        return adapter;
    }

    @Override
    protected View getLoadView() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, so the six recommended products fill two rows.
        return new GridLayoutManager(getApplication(), 3);
    }

    /**
     * Fetches the cart's item count for this shop and shows it on the badge; for example, 3 shows
     * "3" and 0 hides the badge. It runs after the login check in getRemoteData and after each
     * successful add.
     */
    private void initCar() {
        RetrofitClient.getInstance().create(CartApi.class).
                orderCount(true, "total", shopId).
                compose(RxSchedulers.io_main()).
                subscribe(new BaseObserver<BaseResponse<OrderTotalData>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderTotalData> response) {
                        catTotal.setText(response.getData().getCount() + "");
                        catTotal.setVisibility(response.getData().getCount() == 0 ? View.GONE : View.VISIBLE);
                    }
                });

    }

    /**
     * Shared listener for the header's shop button and for the sheet's close, unit and pay
     * buttons.
     */
    View.OnClickListener onClickListener = view -> {
        switch (view.getId()) {
            case R.id.goShop:
                Bundle bundle = new Bundle();
                bundle.putInt("ID", shopId);
                startActivity(ShopActivity.class, bundle);
                break;
            case R.id.close:
                if (panel != null && panel.isShowing()) {
                    panel.dismiss();
                }
                break;
            case R.id.unitBox:
                // Box and bottle exclude each other; pay() reads unitBox.isSelected() to pick the
                // quantity multiple.
                unitBottle.setSelected(false);
                unitBox.setSelected(true);
                unit.setText("箱");
                break;
            case R.id.unitBottle:
                unitBottle.setSelected(true);
                unitBox.setSelected(false);
                unit.setText("瓶");

                break;
            case R.id.btnPay:
                // Sends the request for whichever action opened the sheet.
                pay();
                break;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is created in createAdapter, so the lifecycle calls guard against it being
        // null.
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    protected void getRemoteData() {
        // A shop stored in MMKV replaces the current shopId; without one the earlier value stays.
        ShopItem item = MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class);
        if (null != item) {
            shopId = item.getId();
        }
        // All loading waits for a location fix, because the shop request needs its latitude and
        // longitude.
        LocationHelper.getInstange().initLocation((TencentLocation location) -> {
                RetrofitClient.getInstance().create(GoodsApi.class)
                        .goodsDetail(id, shopId)
                        .compose(RxSchedulers.io_main())
                        .map(goodsResponse -> {

                            goods = goodsResponse.getData().getProductInfo();
                            goodsName.setText(goods.getStoreName());
                            goodsPrice.setText(String.format("￥%.2f", goods.getPrice()));
                            otPrice.setText(String.format("原价：%.2f", goods.getOtPrice()));
                            stock.setText("库存：" + goods.getStock());
                            // Shown sales are getSales plus getFicti followed by the unit name;
                            // for example, sales 120 and ficti 30 show as 150 and the unit.
                            sale.setText("销量：" + (goods.getSales() + goods.getFicti()) + goods.getUnitName());
                            // Loads the local rich-text template first; the content is injected
                            // afterwards through the page's init function.
                            webView.loadUrl("file:///android_asset/www/richtext.html");
                            // give the page time to load before injecting the content
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        // The content is Base64-encoded so its quotes and line
                                        // breaks cannot break the single-quoted JavaScript string;
                                        // any failure is ignored and the footer stays empty.
                                        jsonObject.put("content", EncodeUtils.base64Encode2String(
                                                goods.getContent().getBytes()));
                                        webView.loadUrl("javascript:init('" + jsonObject + "')");
                                    } catch (Exception e) {
                                    }

                                }
                            }, 500);
                            // Slider images arrive as a JSON array string; each element is cast to
                            // String and wrapped as a banner item. An empty string leaves the
                            // banner as it was.
                            if (!StringUtils.isEmpty(goods.getSliderImage())) {
                                List<HomeData.BannerBean> datas = Stream.of(GsonUtils.fromJson(goods.getSliderImage(), List.class))
                                        .map(url -> {
                                            HomeData.BannerBean bannerBean = new HomeData.BannerBean();
                                            bannerBean.setPic((String) url);
                                            return bannerBean;
                                        })
                                        .toList();
                                banner.setDatas(datas);
                                banner.start();
                            }

                            // Only the pay button is disabled when stock is 0 or less.
                            pay.setEnabled(goods.getStock() > 0);

                            if (CollectionUtils.isNotEmpty(goodsResponse.getData().getProductAttr())) {
                                // Only the first attribute is used.
                                attrId = goodsResponse.getData().getProductAttr().get(0).getId();
                            }

                            // Without a product image, a fixed default image from the image host
                            // is shown.
                            String imageUrl = StringUtils.isEmpty(goods.getImage())?
                                    RetrofitClient.host("http://images.mall.example") + "/crmebimage/public/maintain/2022/11/10/b5700272dd404ca6a2332f3257d12f632jtebqbyxv.png"
                                    :
                                    goods.getImage();
                            Glide.with(GoodsDetailActivity.this).load(imageUrl)
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                                    .into(winePhoto);


                            // Returns the response unchanged so the chain can go on to the shop
                            // request.
                            return goodsResponse;
                        }).observeOn(Schedulers.io())
                        .flatMap(data -> RetrofitClient.getInstance()
                                .create(ShopApi.class)
                                .shopDetail(shopId, location.getLatitude(), location.getLongitude()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(shopDetailDataBaseResponse -> {
                            ShopDetailData data = shopDetailDataBaseResponse.getData();
                            // Without shop data the shop views are left as they are and the chain
                            // continues.
                            if (null == data) {
                                return shopDetailDataBaseResponse;
                            }
                            tel = data.getPhone();
                            shopName.setText(data.getName());
                            // Distance is shown with one decimal; for example, 2.34 becomes
                            // "2.3km".
                            distance.setText(String.format("%.1fkm", data.getDistance()));

                            Glide.with(GoodsDetailActivity.this).load(data.getImage())
                                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                                    .placeholder(R.mipmap.ic_banner_default)
                                    .into(shopPhoto);
                            return shopDetailDataBaseResponse;
                        }).observeOn(Schedulers.io()).
                        flatMap(shopDetailDataBaseResponse -> RetrofitClient.getInstance().create(GoodsApi.class)
                                .goodsList()).
                        observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            mSwipeRefreshLayout.setRefreshEnd();
                        })
                        .subscribe(new BaseObserver<BaseListResponse<ProductItem>>() {
                            @Override
                            public void onSuccess(BaseListResponse<ProductItem> response) {
                                int index = 0;
                                // No data clears the grid.
                                if (response.getData() == null) {
                                    setData(new ArrayList<>());
                                    return;
                                }
                                List<ProductItem> goodsList = new ArrayList<>();
                                // Keeps at most six items: index reaches 7 on the seventh item and
                                // the loop breaks, so 10 items give 6 and 4 items give 4.
                                for (ProductItem item : response.getData().getList()) {
                                    index++;
                                    if (index > 6) {
                                        break;
                                    }
                                    goodsList.add(item);
                                }
                                setData(goodsList);
                                // The recommendation section is shown only when the list has
                                // items, and nothing here hides it again.
                                if (CollectionUtils.isNotEmpty(response.getData().getList())) {
                                    recommendll.setVisibility(View.VISIBLE);
                                }

                            }
                        });
                // Runs in the location callback right after subscribing, without waiting for the
                // chain; signed-out users see no badge.
                if (user == null) {
                    catTotal.setVisibility(View.GONE);
                    return;
                }
                initCar();
        });

    }

    /**
     * Sends the sheet's choice. The quantity is the sheet amount times 6 when the box unit is
     * selected and times 1 otherwise, so 3 boxes give 18 and 3 bottles give 3.
     */
    private void pay() {
        int unitMultiple = unitBox.isSelected() ? 6 : 1;
        if (payType == 1) {
            //购物车逻辑
            CartSaveRequest cartSaveRequest = new CartSaveRequest();
            cartSaveRequest.setStoreId(shopId);
            cartSaveRequest.setProductId(id);
            cartSaveRequest.setCartNum(unitMultiple * amountCount.getAmount());
            cartSaveRequest.setProductAttrUnique(attrId);
            // Shows a progress dialog while the request runs.
            RetrofitClient.getInstance().create(CartApi.class).addCar(cartSaveRequest).compose(RxSchedulers.io_main())
                    .doOnSubscribe(v -> showDialog("提交中"))
                    .doFinally(() -> {
                        dismissDialog();
                    }).subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (null != panel && panel.isShowing()) {
                                panel.dismiss();
                            }
                            ToastUtil.showLong("加入购物车成功");
                            // Tells other screens the cart changed, then refreshes this page's
                            // badge.
                            RxBus.getDefault().post(new EventMessage("EVENT_ADD_CAR", ""));
                            initCar();
                        }
                    });
        } else {
            OrderPreRequest orderPreRequest = new OrderPreRequest();
            // A buy-now pre-order carries the same product and quantity both at top level and in a
            // single detail entry, whose attribute value id is 0.
            orderPreRequest.setPreOrderType("buyNow");
            orderPreRequest.setStoreId(shopId);
            orderPreRequest.setProductId(id);
            orderPreRequest.setProductNum(unitMultiple * amountCount.getAmount());

            List<OrderPreRequest.OrderDetailsBean> lists = new ArrayList();
            OrderPreRequest.OrderDetailsBean orderDetailsBean = new OrderPreRequest.OrderDetailsBean();
            orderDetailsBean.setAttrValueId(0);
            orderDetailsBean.setStoreId(shopId);
            orderDetailsBean.setProductId(id);
            orderDetailsBean.setProductNum(unitMultiple * amountCount.getAmount());
            lists.add(orderDetailsBean);

            orderPreRequest.setOrderDetails(lists);

            RetrofitClient.getInstance().create(OrderApi.class).orderPre(orderPreRequest)
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(v -> showDialog("提交中"))
                    .doFinally(() -> {
                        dismissDialog();
                    })
                    .subscribe(new BaseObserver<BaseResponse<OrderPrePayData>>() {
                        @Override
                        public void onSuccess(BaseResponse<OrderPrePayData> response) {
                            if (null != panel && panel.isShowing()) {
                                panel.dismiss();
                            }
                            Bundle bundle = new Bundle();
                            // The pre-order number from the response goes to the payment page
                            // under "ID".
                            bundle.putString("ID", response.getData().getPreOrderNo());
                            startActivity(OrderPayActivity.class, bundle);
                        }
                    });
        }

    }

    /**
     * Opens the selection sheet for the given action, and does nothing until the product has
     * loaded.
     */
    private void pay(int payType) {
        if (null == goods) {
            return;
        }
        this.payType = payType;
        View sheet = LayoutInflater.from(this).inflate(R.layout.pop_select_goods, null);
        // The sheet and its views are built once; later calls reuse them and only refresh the
        // contents below.
        if (null == panel) {
            panel = DialogPlus.newDialog(this).setContentBackgroundResource(R.drawable.bg_left_top_right_top_radius)
                    .setContentHolder(new ViewHolder(sheet))
                    .create();
            photo = panel.getHolderView().findViewById(R.id.photo);
            name = panel.getHolderView().findViewById(R.id.name);
            price = panel.getHolderView().findViewById(R.id.price);

            unitBox = panel.getHolderView().findViewById(R.id.unitBox);
            unitBottle = panel.getHolderView().findViewById(R.id.unitBottle);
            amountCount = panel.getHolderView().findViewById(R.id.amountCount);
            unit = panel.getHolderView().findViewById(R.id.unit);
            panel.getHolderView().findViewById(R.id.btnPay).setOnClickListener(onClickListener);
            panel.getHolderView().findViewById(R.id.close).setOnClickListener(onClickListener);
            unitBox.setOnClickListener(onClickListener);
            unitBottle.setOnClickListener(onClickListener);
            amountCount.reset();
        }
        // Each opening shows the current product and resets to bottle, amount 1 and the product's
        // unit.
        price.setText(String.format("￥%.2f", goods.getPrice()));
        Glide.with(this).load(goods.getImage()).into(photo);
        name.setText(goods.getStoreName());
        unitBottle.setSelected(true);
        unitBox.setSelected(false);
        unit.setText(goods.getUnit());
        amountCount.setAmount(1);

        // Passes the product's stock to the amount view.
        amountCount.setGoods_storage(goods.getStock());
        panel.show();

    }
}
