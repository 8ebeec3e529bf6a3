/*
 * Screen that dispatches one order either by the merchant's own courier or through an express
 * company. The order ID comes from the launching intent's extras. initData then fetches the
 * express-company list, which fills the picker and preselects the first company, and the order
 * detail, which fills the summary line and inflates one row per ordered item into goddsContainer.
 * The shop and express tabs toggle which input block is visible, and that visibility alone decides
 * at submit time which fields are checked and which delivery mode is sent. A successful deliver
 * call sets RESULT_OK and shows a confirmation dialog whose button closes the screen.
 */
package com.tellerex.mall.jixiang.ui.mall.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ExpressCompany;
import com.tellerex.mall.jixiang.entity.OrderDetailData;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.request.DeliverGoodsRequest;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsEditText;
import me.goldze.mvvmhabit.widget.PmsSuperEditText;

import unnamed.RetrofitClient;
import unnamed.ToastUtil;
import unnamed.DialogHelper;
import unnamed.OrderApi;
import unnamed.PickerUtils;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;
import unnamed.NumberUtils;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import unnamed.SpannableUtils;

/**
 * 发货
 */
public class SendGoodsActivity extends BaseActivity {


    @BindView(R.id.order_no)
    SuperTextView orderNo;

    /**
     * Hidden for shop accounts; its visibility also decides on submit whether per-item quantities
     * are collected into the give list.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Holds one inflated row per order item, in list order; submit relies on child index matching
     * item index.
     */
    @BindView(R.id.goddsContainer)
    LinearLayout goddsContainer;
    @BindView(R.id.total)
    TextView total;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.shop)
    public TextView shop;

    @BindView(R.id.shopLine)
    public View shopLine;

    @BindView(R.id.express)
    public TextView express;

    @BindView(R.id.expressLine)
    public View expressLine;

    @BindView(R.id.shopll)
    public LinearLayout shopll;

    @BindView(R.id.company)
    public SuperTextView company;

    @BindView(R.id.expressCode)
    public PmsSuperEditText expressCode;

    @BindView(R.id.expressll)
    public LinearLayout expressll;

    @BindView(R.id.tvName)
    public PmsSuperEditText tvName;

    @BindView(R.id.tvPhone)
    public PmsSuperEditText tvPhone;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_send_goods;
    }

    /**
     * Built in initView before any options exist and filled once the express-company request
     * returns; a selection updates both the shown company name and expreCompanyCode.
     */
    OptionsPickerView pickerView;
    /**
     * Null until the company request succeeds; the picker callback indexes into it by the chosen
     * position.
     */
    List<ExpressCompany> expressCompanyList;
    /**
     * Code of the selected company, sent only with express deliveries; stays null if the list is
     * empty or never loads.
     */
    String expreCompanyCode;

    @Override
    protected void initView() {
        super.initView();
        setTitle("发货");
        pickerView = PickerUtils.getList(this, "请选择快递公司", (options1, option2, options3, v) -> {
            company.setRightString(expressCompanyList.get(options1).getName());
            expreCompanyCode = expressCompanyList.get(options1).getCode();
        });
        // Reads the stored user record under USER_MALL: shop accounts get the order number and
        // container hidden, and every other account type sees both.
        boolean isShop = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class).getType() == UserEnum.SHOP.getType();
        int visibility = isShop ? View.GONE : View.VISIBLE;
        orderNo.setVisibility(visibility);
        // Uses orderId, so initParam must already have read it from the intent.
        orderNo.setRightString(orderId);
        container.setVisibility(visibility);
    }

    /**
     * Taken from the intent's "ID" extra; stays null when the intent has no extras.
     */
    String orderId;

    /**
     * Set when the detail request succeeds; submit checks it for null, so submitting before it
     * loads sends no give list.
     */
    OrderDetailData order;

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("ID");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The two requests run independently. Only this one shows the progress dialog, which opens
        // on subscribe and is dismissed in doFinally whether the call succeeds or fails.
        RetrofitClient.getInstance().create(OrderApi.class)
                .expressCompany()
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseListResponse<ExpressCompany>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ExpressCompany> response) {
                        expressCompanyList = response.getData().getList();
                        // An empty or missing list leaves the picker without options and the
                        // company name at its layout default.
                        if (CollectionUtils.isNotEmpty(expressCompanyList)) {
                            company.setRightString(expressCompanyList.get(0).getName());
                            company.setTag(expressCompanyList.get(0).getId());
                            expreCompanyCode = expressCompanyList.get(0).getCode();
                            pickerView.setPicker(expressCompanyList);
                        }
                    }
                });
        RetrofitClient.getInstance().create(OrderApi.class)
                .detail(orderId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<OrderDetailData>>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderDetailData> response) {
                        order = response.getData();
                        int count = order.getOrderInfoList().size();
                        // Example: 3 items paid 59.00 gives des1 "共3个商品 共" (7 chars) and des2
                        // "共3个商品 共￥59.00元"; the colour range starts at 7, so only the price part
                        // is coloured.
                        String des1 = String.format("共%s个商品 共", count);
                        String des2 = String.format("%s￥%s元", des1, order.getPayPrice());
                        total.setText(SpannableUtils.setColor(des2, des1.length(), des2.length(), R.color.font_blue2));
                        if (CollectionUtils.isNotEmpty(order.getOrderInfoList())) {
                            int index = 0;
                            for (OrderDetailData.OrderInfoListBean item : order.getOrderInfoList()) {
                                // Incremented before the divider check, so it counts from 1: with
                                // 3 items only the third row (index 3 == size) hides its divider.
                                index++;
                                View view = getLayoutInflater().inflate(R.layout.item_send_goods, null);
                                ImageView logo = view.findViewById(R.id.img);
                                TextView title = view.findViewById(R.id.tvName);
                                TextView priceTv = view.findViewById(R.id.price);
                                TextView numTv = view.findViewById(R.id.num);
                                TextView sendTv = view.findViewById(R.id.send);
                                ConstraintLayout ll = view.findViewById(R.id.send_ll);
                                // Tapping a row's send label swaps it for that row's send_ll
                                // block; nothing swaps it back.
                                sendTv.setOnClickListener(view1 -> {
                                    sendTv.setVisibility(View.GONE);
                                    ll.setVisibility(View.VISIBLE);
                                });
                                view.findViewById(R.id.line).setVisibility(index == order.getOrderInfoList().size() ? View.GONE : View.VISIBLE);
                                title.setText(item.getStoreName());
                                // Formatted to two decimals, e.g. 12.5 shows as ￥12.50.
                                priceTv.setText(String.format("￥%.2f", item.getPrice()));
                                numTv.setText(item.getCartNum() + "瓶");
                                Glide.with(SendGoodsActivity.this).load(item.getImage())
                                        .placeholder(R.mipmap.ic_launcher_round)
                                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                                        .into(logo);
                                goddsContainer.addView(view);
                            }
                        }
                    }

                });
    }

    /**
     * Single handler for the picker trigger, the two delivery-mode tabs and submit, told apart by
     * the clicked view's ID.
     */
    @OnClick({R.id.company, R.id.express, R.id.shop, R.id.btnSubmit})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.company:
                pickerView.show();
                break;
            case R.id.shop:
                // Shop tab: bold its label, show its underline and the courier name and phone
                // inputs, and hide the express counterparts.
                shop.setTypeface(Typeface.DEFAULT_BOLD);
                express.setTypeface(Typeface.DEFAULT);
                shopLine.setVisibility(View.VISIBLE);
                expressLine.setVisibility(View.GONE);
                shopll.setVisibility(View.VISIBLE);
                expressll.setVisibility(View.GONE);
                break;
            case R.id.express:
                shop.setTypeface(Typeface.DEFAULT);
                // Express tab mirrors the shop branch, showing the company and waybill inputs
                // instead.
                express.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                shopLine.setVisibility(View.GONE);
                expressLine.setVisibility(View.VISIBLE);
                shopll.setVisibility(View.GONE);
                expressll.setVisibility(View.VISIBLE);
                break;
            case R.id.btnSubmit:
                DeliverGoodsRequest request = new DeliverGoodsRequest();
                // The mode is read from shopll's visibility rather than a stored flag; whenever
                // shopll is not visible the express branch runs.
                if (View.VISIBLE == shopll.getVisibility()) {
                    String name = tvName.getValue();
                    String phone = tvPhone.getValue();
                    if (StringUtils.isEmpty(name)) {
                        ToastUtil.showLong("请填写配送人姓名");
                        return;
                    }
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtil.showLong("请填写配送人电话");
                        return;
                    }
                    request.setName(name);
                    request.setPhone(phone);
                } else {
                    String code = expressCode.getValue();
                    if (StringUtils.isEmpty(code)) {
                        ToastUtil.showLong("请填写快递面单");
                        return;
                    }
                    request.setExpressOrderId(code);
                    // Code and name come from the last picker choice, or from the first company
                    // preselected when the list loaded.
                    request.setExpressCode(expreCompanyCode);
                    request.setExpressCompany(company.getRightString());
                }
                request.setOrderId(orderId);
                // 1 marks merchant delivery and 2 marks express, matching the branch taken above.
                request.setIsMerchantDistribution(View.VISIBLE == shopll.getVisibility() ? 1 : 2);
                if (null != order && CollectionUtils.isNotEmpty(order.getOrderInfoList())) {
                    List<DeliverGoodsRequest.GiveListBean> goods = new ArrayList<>();
                    // Quantities are gathered only when container is shown, i.e. for non-shop
                    // accounts; otherwise an empty list is sent.
                    if (container.getVisibility() == View.VISIBLE) {
                        int index = 0;
                        for (OrderDetailData.OrderInfoListBean good : order.getOrderInfoList()) {
                            // Pairs the index-th order item with the index-th row; a row without a
                            // key field counts as 0.
                            PmsEditText tv = goddsContainer.getChildAt(index).findViewById(R.id.key);
                            int num = tv != null ? NumberUtils.toInt(tv.getText().toString()) : 0;
                            goods.add(new DeliverGoodsRequest.GiveListBean(good.getProductId(), num));
                            index++;
                        }
                    }
                    request.setGiveList(goods);
                }
                RetrofitClient.getInstance().create(OrderApi.class)
                        .deliver(request)
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(disposable -> showDialog())
                        .doFinally(() -> dismissDialog())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // Result is set before the dialog appears, so the caller receives
                                // RESULT_OK once finish runs.
                                setResult(RESULT_OK);
                                showSuccess();
                            }
                        });
                break;
        }
    }

    /**
     * Built with autoDismiss(false), so the dialog closes only through its button, which dismisses
     * it and finishes the activity.
     */
    private void showSuccess() {
        MaterialDialog materialDialog = DialogHelper.showCustomDialog(SendGoodsActivity.this, "", R.layout.activity_custom).autoDismiss(false).show();
        ((TextView) (materialDialog.getCustomView().findViewById(R.id.title))).setText("发货成功");
        ((TextView) (materialDialog.getCustomView().findViewById(R.id.massage))).setText("订单已发货成功，等待用户收货");
        materialDialog.getCustomView().findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            if (materialDialog.isShowing()) {
                materialDialog.dismiss();
                finish();
            }
        });
        // Background is replaced after show, once the dialog's window exists.
        materialDialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());
    }
}
