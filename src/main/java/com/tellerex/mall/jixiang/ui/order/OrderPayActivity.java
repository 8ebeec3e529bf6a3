/*
 * Shows a pre-order for checkout and turns it into a created order, paid by WeChat or by account
 * balance. initParam reads the pre-order id and user type from the intent extras, and initView
 * uses that type to hide balance payment for VIP users and pickup for agents. initData then sends
 * separate requests for the pre-order details, the default address and, for non-VIP users, the
 * balance; their callbacks fill fields that onClick later reads on submit. On the WeChat path the
 * created order number is stored and handed to WxPayUtils, and onResume later sees it and opens
 * PayResultActivity. On the balance path creation and payment are chained and the result page
 * opens directly.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.drawable.DrawableCreator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.AddressItem;
import com.tellerex.mall.jixiang.entity.BalanceData;
import com.tellerex.mall.jixiang.entity.OrderCreateData;
import com.tellerex.mall.jixiang.entity.OrderPayPreData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.request.OrderCreateRequest;
import com.tellerex.mall.jixiang.request.OrderPayRequest;
import com.tellerex.mall.jixiang.ui.address.AddressListActivity;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.RetrofitClient;
import unnamed.OrderApi;
import unnamed.UserService;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import unnamed.SpannableUtils;
import unnamed.WxPayUtils;

public class OrderPayActivity extends BaseActivity {
    @BindView(R.id.et_name)
    PmsSuperEditText etName;
    @BindView(R.id.et_phone)
    PmsSuperEditText etPhone;
    @BindView(R.id.icon_left)
    ImageView iconLeft;
    @BindView(R.id.icon_right)
    ImageView iconRight;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.shop)
    TextView shop;
    @BindView(R.id.tv_shop_tips)
    TextView tvShopTips;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.shop_rl)
    RelativeLayout shoprl;
    @BindView(R.id.delivery)
    RelativeLayout delivery;
    @BindView(R.id.wechat_pay_rl)
    RelativeLayout wechatPayRl;
    @BindView(R.id.balance_pay_rl)
    RelativeLayout balancePayRl;
    @BindView(R.id.pay_tips)
    TextView payTips;
    @BindView(R.id.balance_pay)
    TextView balancePay;
    @BindView(R.id.wechat_pay)
    TextView wechatPay;
    @BindView(R.id.total_pay)
    SuperTextView totalPay;

    /**
     * Delivery address sent on submit. Filled by the default-address response or by the address
     * picker's result, and null until then. Delivery submits are refused while it is null.
     */
    AddressItem addressItem;
    /**
     * Pre-order id taken from the "ID" extra. Used to fetch the pre-order and sent as preOrderNo
     * when the order is created.
     */
    String preOrderId;

    /**
     * Set by the pre-order response and null before it arrives. Submit returns silently while it
     * is null, and initAddress shows its details in pickup mode.
     */
    private OrderPayPreData.StoreInfoBean store;

    /**
     * 1 means delivery and 2 means pickup, as set by the two tabs in onClick. The value is sent
     * unchanged as the order's shipping type.
     */
    private int shippingType = 1;

    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private int REQUEST_ADDRESS = 1001;

    /**
     * The pre-order's pay fee, what the balance pays. It is used only for the balance check on
     * submit.
     */
    float payFee;
    /**
     * Stays 0 until the balance response arrives. VIP users never fetch it, and initView hides
     * their balance-pay row.
     */
    float balance;

    /**
     * Stays 0 when the intent carries no extras. It decides which panels show and the userType
     * sent with the order.
     */
    private int userType;

    @Override
    public void initData() {
        super.initData();
        // Fetches the pre-order under a loading dialog that is dismissed on success or failure.
        // All the order display and payFee come from this response.
        RetrofitClient.getInstance().create(OrderApi.class)
                .preOrder(preOrderId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog("加载中"))
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseResponse<OrderPayPreData>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderPayPreData> response) {
                        OrderPayPreData.OrderInfoVoBean orderInfoVo = response.getData().getOrderInfoVo();
                        store = response.getData().getStoreInfo();
                        // The first three characters, the label before the amount, get the accent
                        // colour. For example, a payFee of 55.5 is shown as the label followed by
                        // ￥55.50.
                        total.setText(SpannableUtils.setColor(String.format("合计：￥%.2f", orderInfoVo.getPayFee()), 0, 3, R.color.accent));
                        shop.setText(store.getName());
                        tvShopTips.setText(store.getType() == 1 ? "发货门店" : store.getType() == 2 ? "发货代理" : "发货平台");
                        // Re-applies the status bar setup from initView, this time without its 0.1
                        // alpha.
                        ImmersionBar.with(OrderPayActivity.this)
                                .fitsSystemWindows(true)
                                .statusBarColor(R.color.default_theme)
                                .init();
                        // Counts detail lines, not units. Two lines with payNum 3 and 2 give a
                        // count of 2.
                        tvCount.setText(String.format("总%s个商品", orderInfoVo.getOrderDetailList().size()));
                        // Each detail line inflates its own row and appends it to container. Rows
                        // are only added, so a second response would duplicate them.
                        for (OrderPayPreData.OrderInfoVoBean.OrderDetailListBean orderDetailListBean : orderInfoVo.getOrderDetailList()) {
                            View inflate = View.inflate(OrderPayActivity.this, R.layout.item_pay_goods, null);
                            // These locals shadow the bound fields name and tvCount; only the
                            // inflated row's views are changed.
                            TextView name = inflate.findViewById(R.id.name);
                            name.setText(orderDetailListBean.getProductName());
                            ImageView image = inflate.findViewById(R.id.drawable);
                            Glide.with(OrderPayActivity.this).load(orderDetailListBean.getImage()).into(image);
                            TextView tvPrice = inflate.findViewById(R.id.price);
                            tvPrice.setText(String.format("￥%.2f", orderDetailListBean.getPrice()));
                            TextView tvCount = inflate.findViewById(R.id.type);
                            tvCount.setText(String.format("x%s瓶", orderDetailListBean.getPayNum()));
                            container.addView(inflate);
                        }
                        // The header shows payFee and so does the balance check, while the bottom
                        // total shows proTotalFee instead.
                        payFee = orderInfoVo.getPayFee();
                        totalPay.setRightString(String.format("￥%.2f", orderInfoVo.getProTotalFee()));
                    }
                });
        // Sent without a dialog. It can finish before or after the pre-order request, and
        // initAddress copes with either order because it null-checks store.
        RetrofitClient.getInstance().create(UserService.class)
                .defaultAddress()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<AddressItem>>() {
                    @Override
                    public void onSuccess(BaseResponse<AddressItem> response) {
                        addressItem = response.getData();
                        initAddress();
                    }
                });

        // Only non-VIP users have a balance to check or show.
        if (userType != UserEnum.VIP.getType()) {
            RetrofitClient.getInstance().create(OrderApi.class)
                    .balance()
                    .compose(RxSchedulers.io_main())
                    .subscribe(new BaseObserver<BaseResponse<BalanceData>>() {
                        @Override
                        public void onSuccess(BaseResponse<BalanceData> response) {
                            balance = response.getData().getBalance();
                            payTips.setText(String.format("可用余额：%.2f", response.getData().getBalance()));
                        }
                    });
        }

    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            preOrderId = bundle.getString("ID");
            // When the extras exist but have no "TYPE", the user is treated as VIP.
            userType = bundle.getInt("TYPE", UserEnum.VIP.getType());
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("订单提交");
        mToolbar.setNavigationIcon(R.drawable.ic_close_grey_24dp);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.default_theme)
                .statusBarAlpha(0.1f)
                .init();
        // Must run after initParam has set userType, or the default 0 decides visibility.
        balancePayRl.setVisibility(userType != UserEnum.VIP.getType() ? View.VISIBLE : View.GONE);

        // Agents only get the delivery tab, so shippingType stays 1 for them.
        if (userType == UserEnum.AGENT.getType()) {
            findViewById(R.id.pickup).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the address picker closes the whole checkout screen. A non-OK result for any
        // other request code is ignored.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_ADDRESS) {
                finish();
            }
            return;
        }
        if (requestCode == REQUEST_ADDRESS) {
            // On RESULT_OK the picker is expected to return the chosen address under "DATA". It
            // replaces the default address.
            addressItem = data.getParcelableExtra("DATA");
            initAddress();
        }
    }

    /**
     * 0 is WeChat and 1 is balance. WeChat is selected until the balance row is tapped.
     */
    int payType = 0;

    @OnClick({R.id.tv_delivery, R.id.pickup, R.id.address_rl, R.id.wechat_pay_rl, R.id.balance_pay_rl, R.id.submit_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delivery: //配货
                iconLeft.setImageResource(R.drawable.ic_check_left_true);
                iconRight.setImageResource(R.drawable.ic_check_right_false);
                shippingType = 1;
                // Refreshes the header, which shows the delivery address in this mode and the
                // store in pickup mode.
                initAddress();
                shoprl.setVisibility(View.VISIBLE);
                delivery.setVisibility(View.VISIBLE);
                etName.setVisibility(View.GONE);
                etPhone.setVisibility(View.GONE);
                break;
            case R.id.pickup://自提
                iconLeft.setImageResource(R.drawable.ic_check_left_false);
                iconRight.setImageResource(R.drawable.ic_check_right_true);
                shippingType = 2;
                initAddress();
                shoprl.setVisibility(View.GONE);
                delivery.setVisibility(View.GONE);
                etName.setVisibility(View.VISIBLE);
                etPhone.setVisibility(View.VISIBLE);
                break;
            case R.id.address_rl://地址
                // The picker opens only in delivery mode. Its result comes back through
                // onActivityResult under REQUEST_ADDRESS.
                if (shippingType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 1);
                    startActivity(AddressListActivity.class, bundle, REQUEST_ADDRESS);
                }
                break;
            case R.id.wechat_pay_rl: //微信支付
                payType = 0;
                balancePay.setTextColor(getResources().getColor(R.color.black));
                wechatPay.setTextColor(getResources().getColor(R.color.default_theme));
                // Swaps only the outline colours, marking which payment row is selected.
                setBackground(wechatPayRl, R.color.default_theme);
                setBackground(balancePayRl, R.color.gray);
                break;
            case R.id.balance_pay_rl: //余额支付
                payType = 1;
                balancePay.setTextColor(getResources().getColor(R.color.default_theme));
                wechatPay.setTextColor(getResources().getColor(R.color.black));
                setBackground(wechatPayRl, R.color.gray);
                setBackground(balancePayRl, R.color.default_theme);
                break;

            case R.id.submit_rl: //提交订单
                // Delivery orders use the chosen address as the contact. Name and phone fields are
                // read only in pickup mode.
                AddressItem contact = addressItem;
                if (shippingType == 1) {
                    if (addressItem == null) {
                        ToastUtils.showShort("请选择收货地址");
                        return;
                    }
                } else {
                    String name = etName.getValue();
                    String phone = etPhone.getValue();
                    if (StringUtils.isEmpty(name)) {
                        ToastUtils.showShort("请填写联系人姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showShort("请填写联系电话");
                        return;
                    }
                    // For pickup, the order goes to a new item holding only the typed name and
                    // phone. The address chosen for delivery stays in addressItem.
                    contact = new AddressItem();
                    contact.setRealName(name);
                    contact.setPhone(phone);

                }

                if (store == null) {
                    return;
                }

                // Balance payment is refused when the fetched balance is below payFee. For
                // example, with 55.00 due and a balance of 50.00, no order is created.
                if (payType == 1 && balance < payFee) {
                    ToastUtils.showLong("余额不足");
                    return;
                }

                String mark = remark.getText().toString();
                OrderCreateRequest request = new OrderCreateRequest();
                request.setPayChannel("weixinAppAndroid");
                request.setAddressId(contact.getId());
                request.setMark(mark);
                // payType is sent as "weixin" or "yue"; the channel string is the same for both.
                request.setPayType(payType == 0 ? "weixin" : "yue");
                request.setPhone(contact.getPhone());
                request.setPreOrderNo(preOrderId);
                request.setRealName(contact.getRealName());
                request.setShippingType(shippingType);
                request.setStoreId(store.getId());
                // VIP maps to 1, and every other user type maps to 2.
                request.setUserType(userType == UserEnum.VIP.getType() ? 1 : 2);

                if (payType == 0) {
                    // WeChat path: only the order is created here, and payment happens outside the
                    // app.
                    RetrofitClient.getInstance().create(OrderApi.class).orderCreate(request)
                            .compose(RxSchedulers.io_main())
                            .doOnSubscribe(disposable -> showDialog())
                            .doFinally(this::dismissDialog)
                            .subscribe(new BaseObserver<BaseResponse<OrderCreateData>>() {
                                @Override
                                public void onSuccess(BaseResponse<OrderCreateData> response) {
                                    // Stored before wxPay. When the user comes back to this
                                    // screen, onResume finds a non-empty orderNo and moves on to
                                    // the result page.
                                    orderNo = response.getData().getOrderNo();
                                    WxPayUtils.wxPay(orderNo);
                                }
                            });
                } else {
                    // Balance path: the pay request is built from the create response's order
                    // number. It runs only after creation emits, so a failed create never reaches
                    // pay.
                    RetrofitClient.getInstance().create(OrderApi.class)
                            .orderCreate(request)
                            .flatMap(orderNoBaseResponse -> {
                                OrderPayRequest orderPayRequest = new OrderPayRequest();
                                // orderNo is also recorded here, in the same field onResume
                                // checks.
                                orderPayRequest.setOrderNo(orderNo = orderNoBaseResponse.getData().getOrderNo());
                                orderPayRequest.setPayChannel("weixinAppAndroid");
                                orderPayRequest.setPayType("yue");
                                orderPayRequest.setScene(0);
                                return RetrofitClient.getInstance().create(OrderApi.class)
                                        .pay(orderPayRequest);
                            })
                            .compose(RxSchedulers.io_main())
                            .doOnSubscribe(disposable -> showDialog())
                            .doFinally(this::dismissDialog)
                            .subscribe(new BaseObserver<BaseResponse<OrderCreateData>>() {
                                @Override
                                public void onSuccess(BaseResponse<OrderCreateData> response) {
                                    Bundle bundle = new Bundle();
                                    // The result page gets the order number from the pay response,
                                    // not the create response.
                                    bundle.putString("ID", response.getData().getOrderNo());
                                    bundle.putInt("TYPE", userType);
                                    startActivity(PayResultActivity.class, bundle);
                                    finish();
                                }
                            });
                }

                break;
        }
    }

    /**
     * Draws a rounded outline (4dp corners, 0.5dp stroke) in the given colour, with no fill set.
     */
    private void setBackground(View target, int color) {
        target.setBackground(new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(4))
                .setStrokeWidth(SizeUtils.dp2px(0.5f))
                .setStrokeColor(getResources().getColor(color))
                .build());
    }


    //初始化地址显示
    private void initAddress() {
        // Cleared first so text from the other shipping mode never remains on screen.
        name.setText("");
        address.setText("");
        if (shippingType == 1) {
            if (addressItem == null) {
                name.setText("设置收货地址");
            } else {
                name.setText(String.format("%s %s", addressItem.getRealName(), addressItem.getPhone()));
                // The default address gets a tag prefix before the full address text.
                address.setText(String.format("%s%s", addressItem.isDefault() ? "[默认] " : "", addressItem.getRealAddress()));
            }
        } else {
            // In pickup mode before the pre-order arrives, both lines stay blank.
            if (store != null) {
                name.setText(String.format("%s %s", store.getName(), store.getPhone()));
                address.setText(String.format("%s,%s", store.getAddress(), store.getDetailedAddress()));
            }

        }

    }

    //微信支付返回后的订单
    String orderNo;

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first start, when orderNo is still empty. After a WeChat order has been
        // created, the next resume replaces this screen with PayResultActivity.
        if (!StringUtils.isEmpty(orderNo)) {
            Bundle bundle = new Bundle();
            bundle.putString("ID", orderNo);
            bundle.putInt("TYPE", userType);
            startActivity(PayResultActivity.class, bundle);
            finish();
        }
    }
}
