/*
 * Shows an agent's dashboard: a shop header, order counters and turnover figures, and a grid of
 * tagged buttons that open related screens. initData starts two separate requests, one for the
 * shop profile and one for the store-centre statistics, both keyed by the store id of the UserData
 * stored in MMKV under "USER_AGENT". The shop response fills the header and sets name, id and
 * storeId, which superAgent and the click handlers read later; until it arrives, those fields keep
 * their defaults. A verification scan runs from checkScan to a picker choice stored in checkType,
 * then to ScanActivity, and finally to onActivityResulted, which branches on that choice.
 */
package com.tellerex.mall.jixiang.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.entity.CheckOrderCodeData;
import com.tellerex.mall.jixiang.entity.StoreCenterData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.common.ScanActivity;
import com.tellerex.mall.jixiang.ui.mall.agent.agentInfoActivity;
import com.tellerex.mall.jixiang.ui.mall.check.CheckCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.declare.DeclarePagerActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.InComeListActivity;
import com.tellerex.mall.jixiang.ui.mall.invite.InviteCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.material.MaterialListActivity;
import com.tellerex.mall.jixiang.ui.mall.members.MembersListActivity;
import com.tellerex.mall.jixiang.ui.mall.order.MallOrderDetailActivity;
import com.tellerex.mall.jixiang.ui.mall.purchase.PurchaseListActivity;
import com.tellerex.mall.jixiang.ui.mall.salesman.SalesManListActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;
import com.tellerex.mall.jixiang.ui.mall.store.AgentStoreListActivity;
import com.tellerex.mall.jixiang.ui.order.OrderMallPagerActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;
import com.tellerex.mall.jixiang.ui.order.purchase.OrderPurchasePagerActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.PickerItem;
import unnamed.RetrofitClient;
import unnamed.DialogHelper;
import unnamed.OrderApi;
import unnamed.MallApi;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.NumberUtils;
import unnamed.PickerUtils;
import unnamed.SpannableUtils;

public class AgentMainActivity extends BaseActivity {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.ids)
    TextView ids;
    @BindView(R.id.order_wait_erpress)
    TextView orderWaitErpress;
    @BindView(R.id.order_wait_send)
    TextView orderWaitSend;
    @BindView(R.id.order_exchange)
    TextView orderExchange;
    @BindView(R.id.order_complete)
    TextView orderComplete;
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
     * Shop id from the shop-detail response; onClick sends it as "ID", and it stays 0 until that
     * response succeeds.
     */
    int storeId;
    /**
     * Built on the first checkScan call and reused after that.
     */
    OptionsPickerView pickerView;
    /**
     * Name and id of the superior (fgsName, fgsId) from the shop response; superAgent treats an id
     * of 0 or less as having no superior.
     */
    private String name;
    private int id;
    /**
     * Index picked in the scan-type picker: 0 for the first item (coupon code) and 1 for the
     * second (order); it is read again when the scan result comes back.
     */
    private int checkType;

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setNavigationIcon(R.drawable.back_white_icon);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorAgent));
        setTitle("我的代理");
        // The status bar takes the same colorAgent as the toolbar, and fitsSystemWindows keeps the
        // content below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorAgent)
                .init();

    }


    /**
     * Lets the user choose what a scan verifies, then opens the scanner. Later calls reuse the
     * existing picker with the last choice preselected instead of rebuilding it. The order of the
     * two items fixes the meaning of checkType, because onActivityResulted tests checkType == 0
     * for the first.
     */
    private void checkScan() {
        if (pickerView != null) {
            pickerView.setSelectOptions(checkType);
            pickerView.show();
            return;
        }
        List<PickerItem> list = new ArrayList<>();
        list.add(new PickerItem("核销券码"));
        list.add(new PickerItem("核销订单"));
        pickerView = PickerUtils.getList(AgentMainActivity.this, "", (optionsPosition, option2, option3, options4) -> {
            checkType = optionsPosition;
            // checkType is stored before the scanner opens, so the result can be routed; 1000 is
            // the request code that onActivityResulted waits for.
            startActivity(ScanActivity.class, null, 1000);
        });
        pickerView.setPicker(list);
        pickerView.show();
    }


    @Override
    public void initData() {
        super.initData();
        // Fills the counters from an empty StoreCenterData before any request, so the views show
        // its default values instead of staying blank while data loads.
        setShpData(new StoreCenterData());
        // Both requests below use the store id from this cached agent record.
        UserData userData = MMKV.defaultMMKV().decodeParcelable("USER_AGENT", UserData.class);
        RetrofitClient.getInstance().create(ShopApi.class).shopDetail(userData.getStoreId())
                .compose(RxSchedulers.io_main())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResponse<ShopDetailData>>() {

                    @Override
                    public void onSuccess(BaseResponse<ShopDetailData> shopDetailDataBaseResponse) {
                        ShopDetailData shop = shopDetailDataBaseResponse.getData();
                        // A missing payload becomes an empty ShopDetailData, so the header setters
                        // below still run.
                        if (shop == null)
                            shop = new ShopDetailData();
                        tvShopName.setText(shop.getName());
                        ids.setText(String.format("id:%s", shop.getFgsId()));
                        // The image is centre-cropped first and then given 8-pixel rounded
                        // corners; the placeholder shows while it loads.
                        Glide.with(AgentMainActivity.this).load(shop.getImage())
                                .placeholder(R.mipmap.default_photo)
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(8)))
                                .into(shopImage);
                        // These values feed superAgent (name, id) and onClick (storeId); the whole
                        // shop is also cached in MMKV under "MALL_SHOP".
                        name = shop.getFgsName();
                        id = shop.getFgsId();
                        storeId = shop.getId();
                        MMKV.defaultMMKV().encode("MALL_SHOP", shop);

                    }
                });


        // Only this request shows the loading dialog, and doFinally dismisses it whether the
        // stream succeeds, fails or is disposed.
        RetrofitClient.getInstance().create(MallApi.class).storeCenter(userData.getStoreId())
                .compose(RxSchedulers.io_main())
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> showDialog("加载中"))
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse<StoreCenterData>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the counters are reset to an empty StoreCenterData rather
                        // than left with earlier values.
                        setShpData(new StoreCenterData());
                    }

                    @Override
                    public void onSuccess(BaseResponse<StoreCenterData> storeCenterData) {
                        StoreCenterData data = storeCenterData.getData();
                        if (data == null)
                            data = new StoreCenterData();
                        setShpData(data);
                    }
                });
    }

    /**
     * Writes ten statistics, each as number plus label; which setOrderData overload runs depends
     * on each getter's return type.
     */
    private void setShpData(StoreCenterData data) {
        setOrderData(orderWaitErpress, data.getWaitShippedQuantity(), "待发货");
        setOrderData(orderWaitSend, data.getWaitReceiptQuantity(), "待收货");
        setOrderData(orderExchange, data.getWaitExchangeGoods(), "换货中");
        setOrderData(orderComplete, data.getCompleteQuantity(), "已完成");
        setOrderData(todayPay, data.getTodayTurnover(), "今日成交额");
        setOrderData(yestodayPay, data.getYesterdayTurnover(), "昨日成交额");
        setOrderData(monthPay, data.getMonthTurnover(), "本月成交额");
        setOrderData(todayOrder, data.getTodayOrderQuantity(), "今日订单数");
        setOrderData(yestodayOrder, data.getYesterdayOrderQuantity(), "昨日订单数");
        setOrderData(monthOrder, data.getMonthOrderQuantity(), "本月订单");
    }

    /**
     * Float overload: the number is formatted to one decimal, followed by a line break and the
     * label. The span runs from 0 to the length of the same formatted number, so only the number
     * gets size 17 and colorTextRed. Example: 12.34f with "今日成交额" gives "12.3\r\n今日成交额", with the
     * span covering characters 0..4.
     */
    private void setOrderData(TextView textView, float text, String text1) {
        String str = String.format("%.1f\r\n%s", text, text1);
        CharSequence spannableString = SpannableUtils.setFontSizeColor(str, 0, String.format("%.1f", text).length(), 17, R.color.colorTextRed);
        textView.setText(spannableString);
    }

    /**
     * Integer overload with the same layout and no decimals. The span length counts a minus sign:
     * 7 gives "7\r\n待发货" with one highlighted character, while -3 highlights two.
     */
    private void setOrderData(TextView textView, int text, String text1) {
        String str = String.format("%s\r\n%s", text, text1);
        CharSequence spannableString = SpannableUtils.setFontSizeColor(str, 0, String.valueOf(text).length(), 17, R.color.colorTextRed);
        textView.setText(spannableString);
    }

    /**
     * Shows the superior in a dialog that touching outside cannot close; only its close view
     * dismisses it. With id 5 and name "A" it reads "A (id:5)". With id 0, which holds until the
     * shop response arrives, it shows the no-superior message instead.
     */
    private void superAgent() {
        MaterialDialog dialog = DialogHelper.showCustomDialog(this, "上级归属", R.layout.dialog_super_agent).canceledOnTouchOutside(false).show();
        String text;
        if (id > 0)
            text = String.format("%s (id:%s)", name, id);
        else
            text = "暂无上级归属，请联系平台分配";
        ((TextView) dialog.getCustomView().findViewById(R.id.name)).setText(text);
        dialog.getCustomView().findViewById(R.id.close).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // The window background is replaced with DialogHelper's drawable after the dialog is
        // shown.
        dialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_agent_main;
    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("DATA");
            if (checkType == 0) {//券码录入
                bundle.putString("DATA", result);
                startActivity(CheckCodeActivity.class, bundle);
            } else {
                // Order branch: the scanned text goes to checkOrderDetail, and the returned order
                // id opens MallOrderDetailActivity; a null payload opens nothing. The bundle
                // created above is filled inside the callback.
                RetrofitClient.getInstance().create(OrderApi.class).checkOrderDetail(result).compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(this::dismissDialog)
                        .subscribe(new BaseObserver<BaseResponse<CheckOrderCodeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<CheckOrderCodeData> baseData) {
                                if (baseData.getData() == null)
                                    return;
                                bundle.putString("ID", baseData.getData().getOrderId());
                                startActivity(MallOrderDetailActivity.class, bundle);
                            }
                        });
            }
        }
    }

    /**
     * Dispatches dashboard buttons by their numeric view tag; untagged views and tags not listed
     * do nothing. The shared bundle carries the agent TYPE and storeId, but tags 0, 3, 5, 9 and 10
     * open their screen without it, and tags 8 and 11 stay in this activity. Tag 12 opens
     * DeclarePagerActivity with the bundle, and tag 0 opens it without.
     */
    public void onClick(View view) {
        if (view.getTag() == null)
            return;
        int i = NumberUtils.toInt(view.getTag());
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", UserEnum.AGENT.getType());
        bundle.putInt("ID", storeId);
        switch (i) {
            case 1:
                startActivity(StockListActivity.class, bundle);
                break;
            case 2:
                startActivity(PurchaseListActivity.class, bundle);
                break;
            case 3:
                startActivity(InComeListActivity.class);
                break;
            case 4:
                startActivity(AgentStoreListActivity.class, bundle);
                break;
            case 5:
                startActivity(agentInfoActivity.class);
                break;
            case 6:
                startActivity(InviteCodeActivity.class, bundle);
                break;
            case 7:
                startActivity(OrderPurchasePagerActivity.class, bundle);
                break;
            case 8:
                superAgent();
                break;

            case 0:
                startActivity(DeclarePagerActivity.class);
                break;
            case 9:
                startActivity(MaterialListActivity.class);
                break;
            case 10:
                startActivity(MembersListActivity.class);
                break;
            case 11:
                checkScan();
                break;
            case 12:
                startActivity(DeclarePagerActivity.class, bundle);
                break;
            case 13:
                startActivity(SalesManListActivity.class, bundle);
                break;
        }
    }

    /**
     * Order-counter taps: tag 5 opens the exchange pager with TYPE 1, and any other tag opens the
     * subordinate-order pager with the agent TYPE. Untagged views are ignored.
     */
    public void onOrderClick(View view) {
        if (view.getTag() == null)
            return;
        int i = NumberUtils.toInt(view.getTag());
        if (i == 5) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            startActivity(OrderMallExchangePagerActivity.class, bundle);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "下级订单");
        // The tag itself is passed as "ID".
        bundle.putInt("ID", i);
        bundle.putInt("TYPE", UserEnum.AGENT.getType());
        startActivity(OrderMallPagerActivity.class, bundle);
    }

    @OnClick(R.id.page)
    public void onPageClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "下级订单");
        bundle.putInt("TYPE", UserEnum.AGENT.getType());
        startActivity(OrderMallPagerActivity.class, bundle);
    }
}
