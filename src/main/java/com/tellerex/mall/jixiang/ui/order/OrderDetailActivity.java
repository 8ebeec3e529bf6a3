/*
 * Shows one order looked up by its ID: initParam reads the "ID" extra, initData requests the
 * detail through OrderApi, and initOrderDetail fills every section of the screen from the result.
 * The loaded order is kept in the order field, which initOrderDetail and onBindClick both read, so
 * it has to be set before either of them runs. The bottom button either opens the exchange screen
 * with request code 1000, whose result reloads the page, or confirms receipt and then reloads.
 * Each reload runs initOrderDetail again over the same views, so it clears and resets them instead
 * of only adding to them.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.drawable.DrawableCreator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderDetailData;
import com.tellerex.mall.jixiang.enums.OrderStatusEnum;
import com.tellerex.mall.jixiang.ui.map.MapLocationActivity;
import com.tellerex.mall.jixiang.ui.order.exchange.ExchangeActivity;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.FlowViewHorizontal;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.SpannableUtils;
import unnamed.ToastUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.annimon.stream.Stream;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R.id.detailadderss)
    public TextView detailadderss;

    @BindView(R.id.pickupaddressll)
    public LinearLayout pickupaddressll;
    @BindView(R.id.shop_name)
    public TextView shopName;


    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.stepView)
    FlowViewHorizontal stepView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.orderCode)
    SuperTextView orderCode;
    @BindView(R.id.payTime)
    SuperTextView payTime;
    @BindView(R.id.payStatus)
    SuperTextView payStatus;
    @BindView(R.id.payType)
    SuperTextView payType;
    @BindView(R.id.remark)
    SuperTextView remark;
    @BindView(R.id.sendType)
    SuperTextView sendType;
    @BindView(R.id.sendName)
    SuperTextView sendName;
    @BindView(R.id.sendPhone)
    SuperTextView sendPhone;
    @BindView(R.id.totalMoney)
    SuperTextView totalMoney;
    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.addressll)
    LinearLayout addressll;
    @BindView(R.id.consumell)
    LinearLayout consumell;
    @BindView(R.id.sendgoodsll)
    LinearLayout sendgoodsll;
    @BindView(R.id.bottomrl)
    RelativeLayout bottomrl;
    @BindView(R.id.applychange)
    TextView applychange;
    /**
     * Order ID taken from the "ID" extra; it stays null when the extra is missing, and that null
     * is then sent with the detail request.
     */
    String id;

    /**
     * Most recently loaded order; null until the first detail response arrives, and replaced on
     * every reload.
     */
    OrderDetailData order;

    /**
     * Styles a pill-shaped button with 24dp corners: ok gives a solid theme-colored fill with
     * white text, otherwise a 1dp outline with text in the same color_bd.
     */
    private void setMainButton(TextView textView, boolean ok) {
        DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(ConvertUtils.dp2px(24));
        if (ok) {
            builder.setSolidColor(getResources().getColor(R.color.color_theme));
            textView.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            builder.setStrokeColor(getResources().getColor(R.color.color_bd));
            builder.setStrokeWidth(ConvertUtils.dp2px(1));
            textView.setTextColor(getResources().getColor(R.color.color_bd));
        }
        textView.setBackground(builder.build());
    }

    @Override
    public void initData() {
        super.initData();
        RetrofitClient.getInstance().create(OrderApi.class)
                .detail(id)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<OrderDetailData>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderDetailData> response) {
                        // A null payload is replaced by an empty OrderDetailData, so
                        // initOrderDetail never receives null.
                        if (response.getData() == null) {
                            response.setData(new OrderDetailData());
                        }
                        // Assigned before initOrderDetail because that method reads order directly
                        // for the total price and the exchange check.
                        order = response.getData();
                        initOrderDetail(response.getData());
                    }
                });
    }

    protected void initOrderDetail(OrderDetailData orderDetailData) {
        // Status is a number that the checks below compare with each constant's getType(); this
        // valueOf turns that number into the enum whose name heads the info text.
        OrderStatusEnum statusEnum = OrderStatusEnum.valueOf(orderDetailData.getStatus());
        info.setText(String.format("%s\r\n%s",
                statusEnum.getStrName(),
                orderDetailData.getUpdateTime() > 0 ? TimeUtils.millis2String(orderDetailData.getUpdateTime() * 1000) : ""));
        String[] keys = new String[]{"待付款", "待发货", "待收货", "已完成"};
        // Step on the four-stage bar: 1 is the default for any status other than the three checked
        // below, so WAITSEND gives 2, WAITGET gives 3 and COMPLETE fills all 4.
        int progress = 1;
        if (orderDetailData.getStatus() == OrderStatusEnum.WAITSEND.getType()) {
            progress = 2;
        } else if (orderDetailData.getStatus() == OrderStatusEnum.WAITGET.getType()) {
            progress = 3;
        } else if (orderDetailData.getStatus() == OrderStatusEnum.COMPLETE.getType()) {
            progress = 4;
        }
        stepView.setProgress(progress, 4, keys, null);
        // An order awaiting shipment with any shippingType other than 1 shows the pickup section
        // with the verify code and its QR image; every other case shows the buyer's name, phone
        // and address instead.
        if (orderDetailData.getStatus() == OrderStatusEnum.WAITSEND.getType()
                && orderDetailData.getShippingType() != 1) {
            consumell.setVisibility(View.VISIBLE);
            pickupaddressll.setVisibility(View.VISIBLE);
            code.setText(orderDetailData.getVerifyCode());
            // The encoding runs inside the Observable so that RxSchedulers.io_main() decides its
            // thread; the QR code is 160dp square, converted to pixels, and Glide puts the
            // finished Bitmap into qrCode.
            Observable.just(1)
                    .map(i -> QRCodeEncoder.syncEncodeQRCode(orderDetailData.getVerifyCode(), ConvertUtils.dp2px(160)))
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseObserver<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            Glide.with(OrderDetailActivity.this).load(bitmap).into(qrCode);
                        }
                    });
        } else {
            addressll.setVisibility(View.VISIBLE);
            name.setText(String.format("%s %s",
                    orderDetailData.getRealName(),
                    orderDetailData.getUserPhone()));
            address.setText(orderDetailData.getUserAddress());
        }
        if (orderDetailData.getStoreInfo() != null) {
            shopName.setText(orderDetailData.getStoreInfo().getName());
            // The store phone is kept on the view's tag so the shop_name click can dial it; when
            // no store info ever arrives the tag stays unset and the dialer opens with no number.
            shopName.setTag(orderDetailData.getStoreInfo().getPhone());
            detailadderss.setText(String.format("%s %s",
                    orderDetailData.getStoreInfo().getAddress(),
                    orderDetailData.getStoreInfo().getDetailedAddress()));
        }
        // Cleared first because initData can run again on the same screen, and the old rows would
        // otherwise remain beside the new ones.
        container.removeAllViews();
        if (CollectionUtils.isNotEmpty(orderDetailData.getOrderInfoList())) {
            total.setText(String.format("共%s个商品",
                    orderDetailData.getOrderInfoList().size()));
            int count = 0;
            for (OrderDetailData.OrderInfoListBean orderInfoListBean : orderDetailData.getOrderInfoList()) {
                count++;
                // Quantities divisible by 6 are shown in cases, all others in bottles: cartNum 12
                // gives "x2箱", 7 gives "x7瓶", and 0 gives "x0箱".
                String strunit = orderInfoListBean.getCartNum() % 6 != 0 ? "瓶" : "箱";
                int num = orderInfoListBean.getCartNum() % 6 != 0 ? orderInfoListBean.getCartNum() : orderInfoListBean.getCartNum() / 6;
                View addView = getLayoutInflater().inflate(R.layout.item_order_detail, null);
                ImageView ivImg = addView.findViewById(R.id.iv_img);
                ((TextView) addView.findViewById(R.id.name)).setText(orderInfoListBean.getStoreName());
                ((TextView) addView.findViewById(R.id.price)).setText(String.format("￥%.2f", orderInfoListBean.getPrice()));
                ((TextView) addView.findViewById(R.id.number)).setText("x" + num + strunit);
                TextView tag = addView.findViewById(R.id.tag);
                tag.setText(orderInfoListBean.getExchangeGoodsInfo() != null ?
                        String.format("换货中 %s瓶", orderInfoListBean.getExchangeGoodsInfo().getQuantity()) : "");
                tag.setTextColor(getResources().getColor(R.color.color_theme));
                // The divider is hidden only on the last row, where count has reached the list
                // size.
                addView.findViewById(R.id.line).setVisibility(
                        count == orderDetailData.getOrderInfoList().size() ? View.GONE : View.VISIBLE);
                // Later checks override earlier ones, so a row flagged both as given and as
                // supplement shows the supplement label.
                String tagstr = orderInfoListBean.getIsGive() == 1 ? "赠送商品" : "";
                if (orderInfoListBean.getIsReceive() == 1) {
                    tagstr = "领取商品";
                }
                if (orderInfoListBean.getIsSupplement() == 1) {
                    tagstr = "补充商品";
                }
                ((TextView) addView.findViewById(R.id.desc)).setText(tagstr);
                Glide.with(this)
                        .load(orderInfoListBean.getImage())
                        .placeholder(R.mipmap.default_pro)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(8)))
                        .into(ivImg);
                container.addView(addView);
            }
        }
        // Read from order rather than from the parameter; when called from initData the two are
        // the same object.
        totalMoney.setRightString(String.format("￥%.2f", order.getProTotalPrice()));
        orderCode.setRightString(orderDetailData.getOrderId());
        payTime.setRightString(orderDetailData.getCreateTime());
        payStatus.setRightString(orderDetailData.isPaid() ? "已支付" : "待支付");
        payType.setRightString(orderDetailData.getPayTypeStr());
        remark.setRightString(orderDetailData.getMark());
        // Hidden when the remark is null or empty.
        remark.setVisibility(StringUtils.isEmpty(orderDetailData.getMark()) ? View.GONE : View.VISIBLE);
        // The range 0 to 4 covers exactly the four-character label that comes before the amount.
        money.setText(SpannableUtils.setColor(
                String.format("实付款：￥%s", orderDetailData.getPayPrice()),
                0, 4, R.color.color_title));
        // True when at least one item has no exchange in progress and is not a gift; an empty list
        // gives false, which hides the bottom button.
        boolean canExchange = Stream.of(order.getOrderInfoList())
                .anyMatch(o -> o.getExchangeGoodsInfo() == null && o.getIsGive() != 1);
        // Completed orders get the outlined exchange button and orders awaiting receipt get the
        // filled confirm button; onBindClick tells the two apart with the same status checks.
        if (orderDetailData.getStatus() == OrderStatusEnum.COMPLETE.getType() && canExchange) {
            applychange.setText("申请换货");
            bottomrl.setVisibility(View.VISIBLE);
            setMainButton(applychange, false);
        } else if (orderDetailData.getStatus() == OrderStatusEnum.WAITGET.getType() && canExchange) {
            applychange.setText("确认收货");
            bottomrl.setVisibility(View.VISIBLE);
            setMainButton(applychange, true);
        } else {
            bottomrl.setVisibility(View.GONE);
        }
        // Only "express" and "send" show the delivery section; StringUtils.equals returns false
        // for a null type, so that case hides it too.
        int visibility = StringUtils.equals(orderDetailData.getDeliveryType(), "express")
                || StringUtils.equals(orderDetailData.getDeliveryType(), "send") ? View.VISIBLE : View.GONE;
        if (visibility == View.VISIBLE) {
            // Courier delivery labels the two rows as company and tracking number, while "send"
            // labels them as deliverer name and contact phone, both filled from deliveryName and
            // deliveryId.
            boolean isExp = StringUtils.equals(orderDetailData.getDeliveryType(), "express");
            sendType.setRightString(isExp ? "发货" : "送货");
            sendName.setLeftString(isExp ? "快递公司" : "配送人姓名");
            sendPhone.setLeftString(isExp ? "快递号" : "联系电话");
            sendName.setRightString(orderDetailData.getDeliveryName());
            sendPhone.setRightString(orderDetailData.getDeliveryId());
        }
        sendgoodsll.setVisibility(visibility);
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("ID");
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // Sets the title and paints the status bar and toolbar in the theme color.
        setTitle("订单详情");
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_theme).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_theme));
        mToolbar.setNavigationIcon(R.mipmap.icon_back);

    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        // 1000 is the request code used to open ExchangeActivity, so returning from it reloads the
        // order whatever the resultCode is.
        if (requestCode == 1000) {
            initData();
        }
    }

    @OnClick({R.id.pickupaddressll, R.id.shop_name,
            R.id.map,R.id.applychange
    })
    public void onBindClick(View view) {
        switch(view.getId()) {
            case R.id.map:
                startActivity(MapLocationActivity.class);
                break;
            case R.id.shop_name:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Uses the store phone that initOrderDetail put on the tag; a null tag dials
                // "tel:" with no number.
                intent.setData(Uri.parse(String.format("tel:%s", view.getTag() == null ? "" : view.getTag())));
                startActivity(intent);
                break;
            case R.id.applychange:
                //申请换货
                if (order.getStatus() == OrderStatusEnum.COMPLETE.getType()) {
                    Bundle bundle = new Bundle();
                    // The exchange screen receives getOrderId(), while confirming receipt below
                    // sends getId().
                    bundle.putString("ID", order.getOrderId());
                    startActivity(ExchangeActivity.class, bundle, 1000);
                } else if (order.getStatus() == OrderStatusEnum.WAITGET.getType()) {
                    DialogHelper.showBasicDialog(this, "确认收货",
                            "为保障权益，请收到货后确认无误后，再确认收货")
                            .onPositive((dialog, which) -> {
                                RetrofitClient.getInstance().create(OrderApi.class)
                                        .takeOrder(order.getId())
                                        .compose(RxSchedulers.io_main())
                                        .doOnSubscribe(disposable -> showDialog("提交中"))
                                        .doFinally(() -> dismissDialog())
                                        .subscribe(new BaseObserver<BaseResponse>() {
                                            @Override
                                            public void onSuccess(BaseResponse response) {
                                                ToastUtil.showLong("确认收货成功");
                                                // Reloads so that the new status, step bar and
                                                // bottom button appear.
                                                OrderDetailActivity.this.initData();
                                            }
                                        });
                            }).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }
}
