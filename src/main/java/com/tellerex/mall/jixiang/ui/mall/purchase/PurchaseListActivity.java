/*
 * Lists a store's products for restocking, keeps a running total as quantities and pack types
 * change, and submits the chosen items as a pre-order before opening the payment screen. initParam
 * reads the store id and user type from the intent. getRemoteData pages products for that store
 * into the adapter. Adapter callbacks change the shared ProductItem objects in place and call
 * refreshMoney. onBindClick reads those same objects to build the request, so the total and the
 * order always reflect the same quantities.
 */
package com.tellerex.mall.jixiang.ui.mall.purchase;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderPrePayData;
import com.tellerex.mall.jixiang.entity.ProductItem;
import com.tellerex.mall.jixiang.request.OrderPreMallRequest;
import com.tellerex.mall.jixiang.ui.order.OrderPayActivity;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.ApiService;
import unnamed.BaseObserver;
import unnamed.OrderApi;
import unnamed.ProductAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ToastUtil;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.CollectionUtils;
import unnamed.SpannableUtils;

public class PurchaseListActivity extends BaseListActivity{

    @BindView(R.id.total)
    TextView total;

    /**
     * Store id from the "ID" extra, sent as storeId in getRemoteData; it stays 0 when the intent
     * has no extras.
     */
    int id;
    /**
     * Taken from the "TYPE" extra and only forwarded to OrderPayActivity; the pre-order request
     * itself always sends user type 2.
     */
    int userType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_purchase_list;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.id = bundle.getInt("ID");
            this.userType = bundle.getInt("TYPE");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("立即进货");
        // Starts at zero with the first three characters, the "合计：" label, coloured; refreshMoney
        // uses the same format and span so later updates look the same.
        total.setText(SpannableUtils.setColor("合计：￥0.00", 0, 3, R.color.color_label));
        // Pull-to-refresh is turned off, so products arrive only through the base class calling
        // getRemoteData.
        mSwipeRefreshLayout.setEnabled(false);
        /*状态栏*/
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.bg_color)      //状态栏颜色，不写默认透明色
                .statusBarAlpha(0.1f)
                .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题,默认为false
                .init();
    }

    @OnClick({R.id.pay})
    public void onBindClick(View view) {
            if(view.getId() == R.id.pay){
            OrderPreMallRequest request = new OrderPreMallRequest();
            List<ProductItem> list =  adapter.getData();
            if(CollectionUtils.isEmpty(list)){
                ToastUtil.showLong("请选择进货数量");
                return;
            }
            // A non-empty list can still have every cartNum at 0, so unselected items are dropped
            // and the emptiness check is repeated below.
            list = Stream.of(list).filter(value -> value.getCartNum() > 0).toList();
            if(CollectionUtils.isEmpty(list))   {
                ToastUtil.showLong("请选择进货数量");
                return;
            }
            request.setOrderDetails(Stream.of(list)
                    .map(value -> {
                        OrderPreMallRequest.OrderDetailsBean bean = new OrderPreMallRequest.OrderDetailsBean();
                        bean.setAttrValueId(0);
                        bean.setProductId(value.getId());
                        // catType 1 counts as a pack of six: cartNum 3 with catType 1 sends
                        // productNum 18, while catType 2 sends 3. refreshMoney uses the same
                        // factor, so the shown total matches what is ordered.
                        bean.setProductNum(value.getCartNum() * (value.getCatType() == 1 ? 6 : 1));
                        bean.setStoreId(0);
                        return bean;
                    })
                    .toList()
            );
            request.setPreOrderType("buyNow");
            request.setUserType(2);
            // The dialog opens on subscribe and doFinally closes it whether the call succeeds or
            // fails.
            RetrofitClient.getInstance()
                    .create(OrderApi.class)
                    .orderMallPre(request)
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(disposable -> showDialog())
                    .doFinally(this::dismissDialog)
                    .subscribe(new BaseObserver<BaseResponse<OrderPrePayData>>() {
                        @Override
                        public void onSuccess(BaseResponse<OrderPrePayData> data) {
                            Bundle bundle = new Bundle();
                            // The server's pre-order number goes under "ID" and this screen's
                            // userType under "TYPE" for the payment screen.
                            bundle.putString("ID",data.getData().getPreOrderNo());
                            bundle.putInt("TYPE",userType);
                            startActivity(OrderPayActivity.class,bundle);
                        }
                    });
            }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The quantity callback writes the new value into the item at originPosition and
        // recomputes the total right away.
        adapter = new ProductAdapter(R.layout.item_purchase_product, (originPosition, value) -> {
            ((ProductItem) adapter.getItem(originPosition)).setCartNum(value);
            refreshMoney();
        });
        // Only clicks on the cat_type child view reach the listener below.
        adapter.addChildClickViewIds(R.id.cat_type);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ProductItem productItem = ((ProductItem) adapter.getItem(position));
            // Flips between 1 and 2; any value other than 1 becomes 1. The row is then redrawn and
            // the total recomputed.
            productItem.setCatType(productItem.getCatType() == 1 ? 2 : 1);
            adapter.notifyItemChanged(position);
            refreshMoney();
        });
        return adapter;
    }

    /**
     * Sums pack factor × cartNum × price over every loaded item; zero-quantity items add nothing.
     * Example: price 2.5, cartNum 2, catType 1 gives 6×2×2.5 = 30, plus price 4, cartNum 1,
     * catType 2 gives 4, so "合计：￥34.00". With no data it returns early and leaves the old text.
     */
    private void refreshMoney() {
        if(CollectionUtils.isEmpty(adapter.getData())) return;
        float sum = 0;
        for (ProductItem data : ((List<ProductItem>) adapter.getData())) {
            int times = 1;
            if(data.getCatType() == 1) times = 6;
            sum += times * data.getCartNum() * data.getPrice();
        }
        String text = String.format("合计：￥%.2f",sum);
        total.setText(SpannableUtils.setColor(text,0,3,R.color.color_label));
    }

    @Override
    protected void getRemoteData() {
        // page and PAGE_SIZE come from the base list activity; storeId limits results to the store
        // from the intent.
        HashMap<String,Object> param = new HashMap<>();
        param.put("page",page);
        param.put("limit",PAGE_SIZE);
        param.put("storeId",id);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .goodsList(param)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseListResponse<ProductItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ProductItem> response) {
                        List<ProductItem> result = response.getData().getList();
                        setData(result);
                    }
                });
    }
}
