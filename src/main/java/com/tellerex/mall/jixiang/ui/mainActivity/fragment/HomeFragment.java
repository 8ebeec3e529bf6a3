/*
 * Shows the shop home page: a header with a banner and a horizontal menu sits above a two-column
 * staggered product grid that pages through goods for the current shop. The current shop is cached
 * in MMKV under "SHOP". It is set from a one-shop request, from an EVENT_CHOOSE_SHOP message on
 * RxBus, or read back from the cache, and each change reloads the list through onRefresh.
 * getRemoteData loads one page, and on page 1 init reloads the header and subscribes to the bus
 * once. A consent dialog, shown at most once a day until accepted, posts SECRET_INIT on agreement,
 * which starts the permission request, location lookup and shop fetch.
 */
package com.tellerex.mall.jixiang.ui.mainActivity.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.ArticleCategoryItem;
import com.tellerex.mall.jixiang.entity.ArticleItem;
import com.tellerex.mall.jixiang.entity.HomeData;
import com.tellerex.mall.jixiang.entity.ProductItem;
import com.tellerex.mall.jixiang.ui.goods.GoodsDetailActivity;
import com.tellerex.mall.jixiang.ui.shop.ChooseShopListActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.entity.WebViewData;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.ui.webview.X5WebViewActivity;

import unnamed.RetrofitClient;
import unnamed.LocationHelper;
import unnamed.ProductAdapter;
import unnamed.RxBusObserver;
import unnamed.BannerImageAdapter;
import unnamed.RouterHelper;
import unnamed.BaseObserver;
import unnamed.ApiService;
import unnamed.MenuAdapter;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.EventMessage;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import me.goldze.mvvmhabit.bus.RxBus;

public class HomeFragment extends BaseListFragment {
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.shop_photo)
    ImageView shopPhoto;

    /**
     * menu, menuAdapter and banner belong to the header view built in createAdapter; they stay
     * null until that runs, which is why the lifecycle methods check banner before use.
     */
    RecyclerView menu;
    MenuAdapter menuAdapter;
    Banner banner;
    /** The bus is listened to once per fragment; init() runs again on every refresh. */
    private boolean busSubscribed;

    /**
     * Click target laid over the policy title inside the dialog text; a tap opens the policy
     * through goRule. The underline is turned off after the default drawing, so the title differs
     * from plain text only by the link colour.
     */
    class RuleLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View v) {
            goRule();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected View getLoadView() {
        return null;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    /**
     * Requests page `page` with 20 items per page, passing the cached shop's id as storeId when a
     * shop is cached; without one, storeId is left out of the request. The returned list goes to
     * the base class through setData.
     */
    @Override
    protected void getRemoteData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 20);

        ShopItem item = MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class);
        if (item != null) {
            params.put("storeId", item.getId());
        }

        RetrofitClient.getInstance().create(ApiService.class)
                .goodsList(params)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<ProductItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ProductItem> response) {
                        setData(response.getData().getList());
                    }
                });

        // Header data is fetched only together with the first page, so loading further pages does
        // not reload the banner and menu.
        if (page == 1) {
            init();
        }
    }

    /**
     * Asks for a single shop (limit 1), sending coordinates only when a location is given; with
     * null the request carries no latitude or longitude.
     */
    private void getShop(TencentLocation location) {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 1);
        if (location != null) {
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
        }
        RetrofitClient.getInstance().create(ShopApi.class)
                .shopList(params)
                .compose(RxSchedulers.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseListResponse<ShopItem>>() {
                    // The refresh runs when the request completes, not only in onSuccess, so the
                    // product list reloads whether or not a shop came back.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        onRefresh();
                    }

                    @Override
                    public void onSuccess(BaseListResponse<ShopItem> response) {
                        if (CollectionUtils.isNotEmpty(response.getData()) && CollectionUtils.isNotEmpty(response.getData().getList())) {
                            ShopItem item = response.getData().getList().get(0);
                            initShop(item);
                            // Caching the shop lets getRemoteData send its id as storeId and lets
                            // initView show it on the next start.
                            MMKV.defaultMMKV().encode("SHOP", item);
                        }
                    }
                });
    }

    private void init() {
        RetrofitClient.getInstance().create(ApiService.class)
                .homeData()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<HomeData>>() {
                    @Override
                    public void onSuccess(BaseResponse<HomeData> response) {
                        // A response with no data leaves the banner and menu as they were.
                        if (response.getData() == null) {
                            return;
                        }
                        banner.setDatas(response.getData().getBanner());
                        banner.start();
                        menuAdapter.setList(response.getData().getMenus());
                    }
                });

        // init runs again with every first-page load; without this guard each call would add
        // another bus subscriber and every event would be handled once more.
        if (busSubscribed) {
            return;
        }
        busSubscribed = true;
        RxBus.getDefault().toObservable(EventMessage.class)
                .compose(RxSchedulers.exceptionTransformer())
                .compose(bindToLifecycle())
                .subscribe(new RxBusObserver<EventMessage>() {
                    @Override
                    protected void onEvent(EventMessage value) {
                        // EVENT_CHOOSE_SHOP carries the chosen ShopItem in its data; the shop is
                        // shown, cached, and the list reloaded for it.
                        if (StringUtils.equals(value.getCode(), "EVENT_CHOOSE_SHOP")) {
                            ShopItem item = (ShopItem) value.getData();
                            initShop(item);
                            MMKV.defaultMMKV().encode("SHOP", item);
                            onRefresh();
                        } else if (StringUtils.equals(value.getCode(), "SECRET_INIT")) {
                            RxPermissions rxPermissions = new RxPermissions(getActivity());
                            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                                    .subscribe(b -> {
                                        // RxPermissions reports true only when every requested
                                        // permission is granted; on a refusal or an error the shop
                                        // is still fetched, just without coordinates.
                                        if (!b) {
                                            getShop(null);
                                            return;
                                        }
                                        LocationHelper.getInstange().initLocation(
                                                location -> getShop(location)
                                        );
                                    }, e -> {
                                        getShop(null);
                                    });
                        }
                    }
                });
    }


    /**
     * Puts the shop name into the location text and loads the shop image center-cropped with 24dp
     * rounded corners, showing a placeholder until it arrives.
     */
    private void initShop(ShopItem item) {
        location.setText(item.getName());
        Glide.with(this)
                .load(item.getImage())
                .placeholder(R.mipmap.team_head_v2)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(24))))
                .into(shopPhoto);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new ProductAdapter(R.layout.item_product, 1);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, null);

        banner = view.findViewById(R.id.banner);
        // The banner starts with an empty list; init fills it through setDatas once the home data
        // arrives.
        banner.setAdapter(new BannerImageAdapter(new ArrayList()));
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setIndicatorSelectedColorRes(R.color.color_f6a371);
        banner.setIndicatorNormalColorRes(R.color.color_eeeeee);
        // A banner tap is turned into a MenusBean built from its jump, url and name, so banner
        // items and menu items share one routing path through RouterHelper.ArouterGo.
        banner.setOnBannerListener((data, position) -> {
            HomeData.BannerBean bean = (HomeData.BannerBean) data;
            RouterHelper.ArouterGo(new HomeData.MenusBean(bean.getJump(), bean.getUrl(), bean.getName()));
        });

        menu = view.findViewById(R.id.menu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menu.setLayoutManager(linearLayoutManager);
        menuAdapter = new MenuAdapter(R.layout.item_menu);
        menuAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            HomeData.MenusBean menusBean = (HomeData.MenusBean) adapter1.getItem(position);
            RouterHelper.ArouterGo(menusBean);
        });
        menu.setAdapter(menuAdapter);

        // Added as a header, so the banner and menu scroll together with the product grid.
        adapter.addHeaderView(view);

        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns laid out vertically, each item keeping its own height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
        // The tapped item is read as a ProductItem, and its id is passed to the detail screen
        // under the "ID" key.
        ProductItem item = (ProductItem) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", item.getId());
        startActivity(GoodsDetailActivity.class, bundle);
    }


    @Override
    public void initData() {
        super.initData();
        // The consent check runs once the fragment starts loading its data.
        showSecret();
    }

    /**
     * A cached shop is shown at once. With no cached shop and no consent yet, one shop is fetched
     * without coordinates, so no location is read. Once consent is stored, nothing is requested
     * here; the SECRET_INIT handler fetches the shop, with a location once it is permitted.
     */
    @Override
    public void initView(Bundle savedInstanceState, View v) {
        super.initView(savedInstanceState, v);
        ShopItem item = MMKV.defaultMMKV().decodeParcelable("SHOP", ShopItem.class);
        if (item != null) {
            initShop(item);
        } else {
            boolean b = MMKV.defaultMMKV().getBoolean("SECRET", false);
            if (!b) {
                getShop(null);
            }
        }
    }

    /**
     * The shop name and the change button share one handler. The chooser opens only after consent
     * has been given. Either way DAY is reset to 0, which makes showSecret skip its once-a-day
     * check, so a user who has not agreed sees the dialog again at once.
     */
    @OnClick({R.id.location, R.id.shop_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_change:
            case R.id.location:
                boolean agree = MMKV.defaultMMKV().getBoolean("SECRET", false);
                if (agree) {
                    startActivity(ChooseShopListActivity.class);
                }

                MMKV.defaultMMKV().encode("DAY", 0);
                showSecret();
                break;
            default:
                break;
        }
    }

    private void showSecret() {
        boolean agree = MMKV.defaultMMKV().getBoolean("SECRET", false);

        // The privacy prompt is shown at most once per day until the user agrees
        int day = MMKV.defaultMMKV().getInt("DAY", 0);
        // Worked case: if DAY holds 45 and today is day 45 of the year, nothing is shown; if DAY
        // holds 0 or any other day, it is stamped with today's value and the dialog may show. The
        // stamp is written before the consent check, so it is updated even for users who already
        // agreed.
        if (day != 0 && (day == Calendar.getInstance().get(Calendar.DAY_OF_YEAR))) {
            return;
        } else {
            MMKV.defaultMMKV().encode("DAY", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        }

        if (agree) {
            return;
        }
        // The title in corner brackets is filled into both placeholders of the hint text; indexOf
        // finds only the first occurrence, so only that one becomes a link.
        String rule = String.format("《%s》", "隐私政策");
        String content = String.format(getResources().getString(R.string.secret_hint), rule, rule);

        int s = content.indexOf(rule);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new RuleLinkSpan(), s, s + rule.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Back and outside taps cannot close the dialog, and its buttons do not close it on their
        // own. This lets the neutral button open the policy while the dialog stays up; agree and
        // disagree each dismiss it explicitly.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title("温馨提示")
                .titleGravity(GravityEnum.START)
                .content("")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .autoDismiss(false)
                .positiveText("同意")
                .onPositive((dialog1, which) -> {
                    dialog1.dismiss();
                    // Consent is stored before SECRET_INIT is posted, so the shop chooser and
                    // later calls to initView already see it.
                    MMKV.defaultMMKV().encode("SECRET", true);
                    RxBus.getDefault().post(new EventMessage("SECRET_INIT", ""));
                })
                .neutralText("查看《隐私政策》")
                .onNeutral((dialog1, which) -> {
                    goRule();
                })
                .negativeText("不同意")
                .onNegative((dialog1, which) -> {
                    dialog1.dismiss();
                })
                .build();

        // The builder is given empty content and the styled text is appended afterwards, so the
        // clickable span is kept; LinkMovementMethod is what makes the span react to taps.
        dialog.getContentView().append(spannableString);
        dialog.getContentView().setLineSpacing(0f, 1.4f);
        dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
    }

    private void goRule() {

        // Opens the policy page. A cached URL is opened at once. Either way the URL is looked up
        // again: the article category with the policy name is found, its articles are listed, and
        // the first article whose content contains the keyword provides the content path.
        String secretRule = MMKV.defaultMMKV().getString("SECRET_RULE", "");

        // A cached policy URL is opened at once; the URL is refreshed in the background either way
        if(!StringUtils.isEmpty(secretRule)){
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("DATA", new WebViewData("隐私协议", secretRule));
            startActivity(X5WebViewActivity.class, bundle1);
        }
        RetrofitClient.getInstance().create(ApiService.class)
                .articleCategoryList()
                .flatMap(response -> {
                    ArticleCategoryItem item = Stream.of(response.getData().getList())
                            .filter(item1 -> StringUtils.equals(item1.getName(), "隐私政策"))
                            .findFirst().orElse(null);
                    return RetrofitClient.getInstance().create(ApiService.class).articleList(item.getId());
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<ArticleItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ArticleItem> response) {

                        ArticleItem item1 = Stream.of(response.getData().getList())
                                .filter(it -> it.getContent().contains("隐私"))
                                .findFirst().orElse(null);

                        // The page URL is the API host, then "/api/", then the article's content
                        // path; it is cached under SECRET_RULE for the next call.
                        String ruleUrl = RetrofitClient.host("https://api.shop.example") + "/api/" + item1.getContentUrl();
                        MMKV.defaultMMKV().encode("SECRET_RULE",ruleUrl);

                        // If a cached URL was already opened above, only the cache is refreshed
                        // and no second page is opened.
                        if(!StringUtils.isEmpty(secretRule)){
                            return;
                        }

                        Bundle bundle1 = new Bundle();
                        bundle1.putParcelable("DATA", new WebViewData("隐私协议", ruleUrl));
                        startActivity(X5WebViewActivity.class, bundle1);

                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay follows the fragment's visibility: it starts in onStart, stops in
        // onStop, and the banner is released in onDestroy. Each call checks for null because the
        // banner exists only after createAdapter has run.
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
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
    }

}
