/*
 * Shows a shop owner's dashboard. initData reads the signed-in user saved under "USER_SHOP" in the
 * default MMKV store and uses its store id for two concurrent requests: the shop detail fills the
 * header, and the store-center statistics fill eleven counter tiles. onClick and onOrderClick read
 * each view's numeric tag to pick the next screen, and pass the storeId taken from the shop-detail
 * reply. The verification tile opens a two-row picker and then a scan screen with request code
 * 1000. onActivityResulted handles the scan according to the picker row kept in checkType.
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
import com.tellerex.mall.jixiang.ui.mall.check.CheckCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.coupon.CustomerCouponListActivity;
import com.tellerex.mall.jixiang.ui.mall.declare.DeclarePagerActivity;
import com.tellerex.mall.jixiang.ui.mall.incom.InComeListActivity;
import com.tellerex.mall.jixiang.ui.mall.invite.InviteCodeActivity;
import com.tellerex.mall.jixiang.ui.mall.material.MaterialListActivity;
import com.tellerex.mall.jixiang.ui.mall.members.MembersListActivity;
import com.tellerex.mall.jixiang.ui.mall.order.MallOrderDetailActivity;
import com.tellerex.mall.jixiang.ui.mall.purchase.PurchaseListActivity;
import com.tellerex.mall.jixiang.ui.mall.shop.ShopInfoActivity;
import com.tellerex.mall.jixiang.ui.mall.stock.StockListActivity;
import com.tellerex.mall.jixiang.ui.order.OrderMallPagerActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.OrderMallExchangePagerActivity;
import com.tellerex.mall.jixiang.ui.order.purchase.OrderPurchasePagerActivity;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.DialogHelper;
import unnamed.MallApi;
import unnamed.OrderApi;
import unnamed.PickerItem;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.BaseObserver;
import com.bigkoo.pickerview.view.OptionsPickerView;
import unnamed.NumberUtils;
import unnamed.PickerUtils;
import unnamed.SpannableUtils;

public class MallMainActivity extends BaseActivity {
    /**
     * The view fields below are assigned by MallMainActivity_ViewBinding and set back to null by
     * its unbind, so they can only be touched between bind and unbind.
     */
    @BindView(R.id.tv_shopName)
    TextView tvShopName;
    @BindView(R.id.shopImage)
    ImageView shopImage;
    @BindView(R.id.ids)
    TextView ids;
    @BindView(R.id.orderWaitPay)
    TextView orderWaitPay;
    @BindView(R.id.orderWaitErpress)
    TextView orderWaitErpress;
    @BindView(R.id.orderWaitSend)
    TextView orderWaitSend;
    @BindView(R.id.orderExchange)
    TextView orderExchange;
    @BindView(R.id.orderComplete)
    TextView orderComplete;
    @BindView(R.id.todayPay)
    TextView todayPay;
    @BindView(R.id.yestodayPay)
    TextView yestodayPay;
    @BindView(R.id.monthPay)
    TextView monthPay;

    @BindView(R.id.todayOrder)
    TextView todayOrder;
    @BindView(R.id.yestodayOrder)
    TextView yestodayOrder;
    @BindView(R.id.monthOrder)
    TextView monthOrder;

    /**
     * The picker is built on the first call and kept in pickerView. Later calls only preselect the
     * last chosen row from checkType and show it again, so the row list is never rebuilt.
     */
    private void checkScan() {
        if (pickerView != null) {
            pickerView.setSelectOptions(checkType);
            pickerView.show();
            return;
        }
        // Row order matters: index 0 goes to the coupon-code branch and index 1 goes to the order
        // lookup in onActivityResulted.
        List<PickerItem> mList = new ArrayList<>();
        mList.add(new PickerItem("核销券码"));
        mList.add(new PickerItem("核销订单"));
        // The choice is stored in checkType before the scanner is launched, so it is already set
        // when the result for request 1000 comes back.
        pickerView = PickerUtils.getList(this, "", (options1, options2, options3, v) -> {
            checkType = options1;
            startActivity(ScanActivity.class, null, 1000);
        });
        pickerView.setPicker(mList);
        pickerView.show();
    }

    /**
     * proxyId and proxyName are filled only by the shop-detail reply. Until that reply arrives
     * they stay 0 and null, so superAgent shows its fallback text.
     */
    private int proxyId;
    private String proxyName;

    /**
     * Builds the upline-agent dialog. A positive proxyId gives "name (id:N)", for example
     * proxyName "A" with proxyId 12 gives "A (id:12)". Zero or a negative id keeps the fallback
     * message. Touching outside does not close the dialog, so only the ok button dismisses it.
     */
    private void superAgent() {
        MaterialDialog materialDialog = DialogHelper.showCustomDialog(this, "上级代理", R.layout.dialog_super_agent).canceledOnTouchOutside(false).show();
        String text = "暂无上级代理，请联系平台分配";
        if (proxyId > 0) {
            text = String.format("%s (id:%s)", proxyName, proxyId);
        }
        TextView textView = materialDialog.getCustomView().findViewById(R.id.tvContent);
        textView.setText(text);
        materialDialog.getCustomView().findViewById(R.id.ok).setOnClickListener(v -> {
            // The isShowing check keeps a repeated tap on ok from calling dismiss on a dialog that
            // is already closed.
            if (materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
        });
        materialDialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());
    }

    /**
     * Stays 0 until the shop-detail reply sets it, so a tile tapped before then passes ID 0.
     */
    int storeId;

    @Override
    public void initData() {
        super.initData();
        // Fills every counter from an empty StoreCenterData first, so the tiles show its default
        // values while the request is pending.
        setShpData(new StoreCenterData());
        // This expects a UserData to be saved under "USER_SHOP", because both requests below
        // dereference it for the store id.
        UserData mUser = MMKV.defaultMMKV().decodeParcelable("USER_SHOP", UserData.class);
        // The shop-detail and store-center requests run independently, so their callbacks may
        // arrive in either order. Both are bound to the activity lifecycle.
        RetrofitClient.getInstance().create(ShopApi.class).shopDetail(mUser.getStoreId()).compose(RxSchedulers.io_main())
                .compose(bindToLifecycle()).subscribe(new BaseObserver<BaseResponse<ShopDetailData>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShopDetailData> response) {
                        // A null payload is replaced by an empty ShopDetailData, so the header
                        // updates below still run.
                        ShopDetailData shop = response.getData();
                        if (shop == null) {
                            shop = new ShopDetailData();
                        }
                        tvShopName.setText(shop.getName());
                        Glide.with(MallMainActivity.this)
                                .load(shop.getImage()).placeholder(R.mipmap.shoplogo)
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8))).into(shopImage);
                        // These values feed superAgent and the bundles built in onClick and
                        // onOrderClick.
                        proxyName = shop.getProxyName();
                        proxyId = shop.getProxyId();
                        storeId = shop.getId();
                        ids.setText(String.format("id:%s", shop.getId()));
                        // Saves the loaded shop under "MALL_SHOP" in the default MMKV store,
                        // overwriting any earlier value.
                        MMKV.defaultMMKV().encode("MALL_SHOP", shop);
                    }
                });
        // The loading dialog opens on subscribe. doFinally closes it after success, error or
        // disposal.
        RetrofitClient.getInstance().create(MallApi.class).storeCenter(mUser.getStoreId()).compose(RxSchedulers.io_main())
                .compose(bindToLifecycle()).doOnSubscribe(d -> showDialog("加载中")).doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse<StoreCenterData>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setShpData(new StoreCenterData());
                    }

                    @Override
                    public void onSuccess(BaseResponse<StoreCenterData> response) {
                        // A null payload is treated as empty data rather than leaving the counters
                        // untouched.
                        StoreCenterData data = response.getData();
                        if (data == null) {
                            data = new StoreCenterData();
                        }
                        setShpData(data);
                    }
                });
    }

    /**
     * The first five tiles hold order-status counts and the last six hold turnover and order
     * totals. Java picks each setOrderData overload from the getter's return type.
     */
    private void setShpData(StoreCenterData data) {
        setOrderData(orderWaitPay, data.getWaitPaidQuantity(), "待付款");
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
     * Produces "number CR LF label" and styles only the range from 0 to the digit count of the
     * number. For example, 25 gives "25\r\n..." with range 0..2, at size 17 in colorMallRed.
     */
    private void setOrderData(final TextView textView, int orders, String name) {
        String result = String.format("%s\r\n%s", orders, name);
        CharSequence sp = SpannableUtils.setFontSizeColor(result, 0, String.valueOf(orders).length(), 17, R.color.colorMallRed);
        textView.setText(sp);
    }

    /**
     * The number is printed with one decimal, and its length is measured with the same "%.1f"
     * format, so the styled range always matches. For example, 1234.56f prints as "1234.6" and
     * gives range 0..6.
     */
    private void setOrderData(final TextView textView, float orders, String name) {
        String result = String.format("%.1f\r\n%s", orders, name);
        CharSequence sp = SpannableUtils.setFontSizeColor(result, 0, String.format("%.1f", orders).length(), 17, R.color.colorMallRed);
        textView.setText(sp);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mall_main;
    }

    /**
     * Created lazily by checkScan. checkType holds the index of the last picker row chosen and
     * starts at 0.
     */
    OptionsPickerView pickerView;
    private int checkType;


    @Override
    protected void initView() {
        super.initView();
        // Styles the base toolbar with a white back icon and the accent colour. The immersion bar
        // uses the same colour for the status bar and keeps content clear of the system windows.
        mToolbar.setNavigationIcon(R.mipmap.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        setTitle("我的店铺");
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorAccent).init();
    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        Bundle mBundle = new Bundle();
        // Only request 1000 with RESULT_OK is handled; cancelled scans and other requests are
        // ignored. The scanned text arrives in the "DATA" extra.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String scan = data.getStringExtra("DATA");
            // Row 0 hands the raw code to CheckCodeActivity. Any other row first resolves the code
            // to an order on the server and then opens that order's detail.
            if (checkType == 0) {
                mBundle.putString("DATA", scan);
                startActivity(CheckCodeActivity.class, mBundle);
            } else {
                RetrofitClient.getInstance().create(OrderApi.class).checkOrderDetail(scan).compose(RxSchedulers.io_main())
                        .doOnSubscribe(d -> showDialog("加载中"))
                        .doFinally(this::dismissDialog)
                        .subscribe(new BaseObserver<BaseResponse<CheckOrderCodeData>>() {
                            @Override
                            public void onSuccess(BaseResponse<CheckOrderCodeData> response) {
                                // A reply without data opens nothing. Otherwise the order id is
                                // added to the bundle that the callback captured.
                                if (response.getData() == null) return;
                                mBundle.putString("ID", response.getData().getOrderId());
                                startActivity(MallOrderDetailActivity.class, mBundle);
                            }
                        });
            }

        }
    }

  

    /**
     * Views without a tag are ignored. Every launch gets a bundle carrying the SHOP user type and
     * the current storeId, but only some cases pass it on. Tags outside 1 to 12 fall through to
     * the empty default.
     */
    public void onClick(View view) {
        if (view.getTag() == null) {
            return;
        }
        int type = NumberUtils.toInt(view.getTag());
        Bundle bundle = new Bundle();

        bundle.putInt("TYPE", UserEnum.SHOP.getType());
        bundle.putInt("ID", storeId);
        switch (type) {
           
            case 4:
                startActivity(CustomerCouponListActivity.class);
                break;
            case 12:
                startActivity(DeclarePagerActivity.class, bundle);
                break;
            case 1:
                // The stock list is the one exception: its ID is overwritten with 0 instead of the
                // store id.
                bundle.putInt("ID", 0);
                startActivity(StockListActivity.class, bundle);
                break;
            case 7:
                startActivity(OrderPurchasePagerActivity.class, bundle);
                break;
            case 5:
                startActivity(ShopInfoActivity.class);
                break;

            case 2:
                startActivity(PurchaseListActivity.class, bundle);
                break;
           
            case 3:
                startActivity(InComeListActivity.class);
                break;
            case 10:
                startActivity(MembersListActivity.class);
                break;
            case 9:
                startActivity(MaterialListActivity.class);
                break;
           
            case 11:
                checkScan();
                break;
            case 6:
              startActivity(InviteCodeActivity.class,bundle);
                break;
            case 8:
                // Tag 8 and tag 11 open in-place UI (the agent dialog and the scan picker) instead
                // of a new screen.
                superAgent();
                break;
            default:
        }
    }


    /**
     * Tag 4 opens the exchange pager with TYPE 1 and the store id. Any other tag opens the
     * customer-order pager and passes the tag itself as ID, so a tile tagged 2 sends ID 2.
     */
    public void onOrderClick(View view) {
        if (view.getTag() == null) {
            return;
        }
        int type = NumberUtils.toInt(view.getTag());
        if (type == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putInt("ID", storeId);
            startActivity(OrderMallExchangePagerActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", "客户订单");
            bundle.putInt("ID", type);
            bundle.putInt("TYPE", UserEnum.SHOP.getType());
            startActivity(OrderMallPagerActivity.class, bundle);
        }
    }

    /**
     * Bound to btnOrderQuery through the generated binding. It opens the same order pager as
     * onOrderClick, but with the AGENT user type and no ID.
     */
    @OnClick(R.id.btnOrderQuery)
    public void onPageClick(View view){
        Bundle bundle = new Bundle();
        bundle.putString("title", "客户订单");
        bundle.putInt("TYPE", UserEnum.AGENT.getType());
        startActivity(OrderMallPagerActivity.class, bundle);
    }
}
