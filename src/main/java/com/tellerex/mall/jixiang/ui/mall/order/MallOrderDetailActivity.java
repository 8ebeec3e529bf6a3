/*
 * Shows one mall order's details for an ID passed in the intent and offers the next step for an
 * order waiting to be sent. initParam reads the ID, and initData calls initOrder, which fetches
 * the detail, keeps it in order and hands it to initOrderDetail to fill the bound views and
 * rebuild the goods rows. The operate button reads the stored order: for an order waiting to be
 * sent it either opens the shipping screen with request code 1000 or verifies the order on the
 * server. A result for request code 1000 or a successful verification sets RESULT_OK and reloads
 * the detail.
 */
package com.tellerex.mall.jixiang.ui.mall.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.tellerex.mall.jixiang.R;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.mall.jixiang.entity.OrderDetailData;
import com.tellerex.mall.jixiang.enums.OrderStatusEnum;
import com.tellerex.mall.jixiang.request.CheckOrderRequest;
import com.tellerex.mall.jixiang.ui.order.express.ExpressDetailActivity;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ToastUtil;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import unnamed.SpannableUtils;

/**
 * @Description :订单详情
 */

public class MallOrderDetailActivity extends BaseActivity {
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.mark)
    TextView mark;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.total)
    TextView total;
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
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.operate)
    TextView operate;
    @BindView(R.id.addressll)
    LinearLayout addressll;
    @BindView(R.id.bottomrl)
    RelativeLayout bottomrl;
    /**
     * Order ID read from the "ID" extra; it stays null when the intent has no extras.
     */
    String id;
    /**
     * Last loaded order. The operate button handler reads it to choose its action.
     */
    OrderDetailData order;

    /**
     * A loading dialog is shown on subscribe and dismissed in doFinally, so it also closes on
     * failure.
     */
    private void initOrder() {
        RetrofitClient.getInstance().create(OrderApi.class).detail(id).compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> {
                    showDialog("加载中");
                })
                .doFinally(() -> {
                    dismissDialog();
                })
                .subscribe(new BaseObserver<BaseResponse<OrderDetailData>>() {


                    @Override
                    public void onSuccess(BaseResponse<OrderDetailData> response) {

                            // A null payload is replaced with an empty OrderDetailData, so order
                            // and initOrderDetail always get an object.
                            if (response.getData() == null
                            ){
                                response.setData(new OrderDetailData());
                            }

                            order=response.getData();

                        initOrderDetail(response.getData());


                    }
                });

    }

    @Override
    public void initData() {
        super.initData();
       initOrder();
    }

    protected void initOrderDetail(OrderDetailData data) {
        OrderStatusEnum statusEnum = OrderStatusEnum.valueOf(data.getStatus());
        // The update time is read as seconds and multiplied by 1000 for milliseconds, so 1,000
        // becomes 1,000,000 ms; zero or less leaves the second line empty.
        info.setText(String.format("%s\r\n%s", statusEnum.getStrName(), data.getUpdateTime() > 0 ?
                TimeUtils.millis2String(data.getUpdateTime() * 1000) : ""));
        orderNo.setText(String.format("订单号:%s", data.getOrderId()));
        time.setText(String.format("下单时间:%s", data.getCreateTime()));
        // The 0–2 colour range matches the two-character label before the spaces, so only the
        // label takes the label colour.
        mark.setText(SpannableUtils.setColor(String.format("备注  %s", StringUtils.isEmpty(data.getMark()) ? "无" : data.getMark()), 0, 2, R.color.color_label));
        // The address block is made visible for every order except one waiting to be sent with a
        // shipping type other than 1. This method never hides it, so in that case its visibility
        // comes from the layout or an earlier load.
        if (data.getStatus() != OrderStatusEnum.WAITSEND.getType() || data.getShippingType()==1 ) {
            addressll.setVisibility(View.VISIBLE);
            name.setText(data.getRealName() + " " + data.getUserPhone());
            // The 0–5 range covers the five-character bracketed prefix, so only the prefix takes
            // the price colour.
            address.setText(SpannableUtils.setColor(String.format("[配送至]%s", data.getUserAddress()), 0, 5, R.color.color_price));
        }
        // Clearing first keeps a reload after shipping or verification from adding a second copy
        // of every row.
        container.removeAllViews();
        if (CollectionUtils.isNotEmpty(data.getOrderInfoList())) {
            total.setText(String.format("共%s个商品", data.getOrderInfoList().size()));
            // index is 1-based, so the row where index equals the list size hides its divider.
            // With 3 items, rows 1 and 2 show the line and row 3 hides it.
            int index = 0;
            for (OrderDetailData.OrderInfoListBean infoListBean : data.getOrderInfoList()) {
                index++;
                View view = getLayoutInflater().inflate(R.layout.item_mall_order_goods, null);
                ImageView icon = view.findViewById(R.id.photo);
                ((TextView) view.findViewById(R.id.name)).setText(infoListBean.getStoreName());
                ((TextView) view.findViewById(R.id.price)).setText((String.format("￥%.2f", infoListBean.getPrice())));
                ((TextView) view.findViewById(R.id.unit)).setText(infoListBean.getCartNum() + "瓶");
                TextView msg = view.findViewById(R.id.operate);
                // Rows with exchange info show the exchanged quantity; other rows get an empty
                // label.
                msg.setText(infoListBean.getExchangeGoodsInfo()!=null
                        ?String.format("换货中 %s瓶", infoListBean.getExchangeGoodsInfo().getQuantity())
                        : "");
                msg.setTextColor(getResources().getColor(R.color.main_color));
                view.findViewById(R.id.line).setVisibility(index == data.getOrderInfoList().size() ? View.GONE : View.VISIBLE);
                // Later checks override earlier ones, so an item flagged as both given and
                // supplemented shows the supplement label.
                String tip="";
                tip=infoListBean.getIsGive()==1?"赠送商品":tip;
                tip=infoListBean.getIsReceive()==1?"领取商品":tip;
                tip=infoListBean.getIsSupplement()==1?"补充商品":tip;
                ((TextView)view.findViewById(R.id.desc)).setText(tip);
                // The image is centre-cropped and then given 8-pixel rounded corners, with the
                // placeholder shown while it loads.
                Glide.with(this).load(infoListBean.getImage()).placeholder(R.mipmap.icon_image_placeholder).apply(new RequestOptions().
                        transform(new CenterCrop(), new RoundedCorners(8))).into(icon);
                container.addView(view);
            }
        }

        orderCode.setRightString(data.getOrderId());
        payTime.setRightString(data.getCreateTime());
        payStatus.setRightString(data.isPaid()?"已支付":"待支付");
        payType.setRightString(data.getPayTypeStr());
        remark.setRightString(StringUtils.isEmpty(data.getMark())?"无":data.getMark());
        money.setText(SpannableUtils.setColor(String.format("实付款：￥%s",data.getPayPrice()), 0, 4, R.color.color_label));
        // The bottom bar starts hidden and is shown only for an order waiting to be sent; the
        // WAITGET and COMPLETE branches keep it hidden.
        bottomrl.setVisibility(View.GONE);
        if (data.getStatus()==OrderStatusEnum.WAITSEND.getType()){
            //待发货
            bottomrl.setVisibility(View.VISIBLE);
            // Shipping type 1 gets the ship label; any other type gets the verify label.
            operate.setText(data.getShippingType()==1?"去发货":"点击核销");
        }else if (data.getStatus()==OrderStatusEnum.WAITGET.getType()){
            //待收货
            bottomrl.setVisibility(View.GONE);
        }else if (data.getStatus()==OrderStatusEnum.COMPLETE.getType()){
            //已完成
            bottomrl.setVisibility(View.GONE);
        }
        // "express" selects the courier labels and "send" selects the hand-delivery labels; any
        // other delivery type hides all three delivery rows.
        boolean flag = StringUtils.equals(data.getDeliveryType(), "express");
        boolean flag2 = StringUtils.equals(data.getDeliveryType(), "send");
        boolean visiable = flag || flag2;
        if (visiable) {
            sendType.setRightString(flag ? "发货" : "送货");
            sendName.setLeftString(flag ? "快递公司" : "配送人姓名");
            sendPhone.setLeftString(flag ? "快递号" : "联系电话");
            sendName.setRightString(data.getDeliveryName());
            sendPhone.setRightString(data.getDeliveryId());

        }
        int vi=visiable?View.VISIBLE:View.GONE;
        sendType.setVisibility(vi);
        sendName.setVisibility(vi);
        sendPhone.setVisibility(vi);

    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("ID");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("订单详情");
        // The status bar and toolbar share the main colour, and the white back icon stays visible
        // on that background.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.main_color).init();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        // 1000 is the request code used to open SendGoodsActivity; any result code for it sets
        // RESULT_OK and reloads the order.
        if (requestCode==1000){
            setResult(RESULT_OK);
            initOrder();
        }
    }
    @OnClick(R.id.operate)
    public void onBindClick(View v) {
        if(v.getId()==R.id.operate){
            // The action depends on the status and shipping type of the last loaded order.
            if (order.getStatus()==OrderStatusEnum.WAITSEND.getType()){
                if (order.getShippingType()==1){
                    //发货
                    Bundle bundle=new Bundle();
                    bundle.putString("ID",order.getOrderId());
                    startActivity(SendGoodsActivity.class,bundle,1000);
                }else {
                    //核销
                    RetrofitClient.getInstance().create(OrderApi.class).checkOrder(new CheckOrderRequest(order.getVerifyCode(),order.getUid()))
                            .compose(RxSchedulers.io_main())
                            .doOnSubscribe(disposable -> {
                                showDialog("核销中");
                            })
                            .doFinally(() -> {
                                dismissDialog();
                            })
                            .subscribe(new BaseObserver<BaseResponse>() {

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    dismissDialog();
                                }

                                @Override
                                public void onSuccess(BaseResponse data) {
                                    ToastUtil.showLong("核销成功");
                                    setResult(RESULT_OK);
                                    // After success the screen reloads, so it shows the new status
                                    // and bottom bar state.
                                    initOrder();
                                }
                            });
                }

            }else if (order.getStatus()==OrderStatusEnum.COMPLETE.getType()){
                 //物流

                Bundle bundle=new Bundle();
                // A completed order opens the express detail screen with its order ID, without a
                // request code.
                bundle.putString("ID",order.getOrderId());
                startActivity(ExpressDetailActivity.class,bundle);
            }


        }

    }
}
