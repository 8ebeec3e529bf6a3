/*
 * Shows one exchange order's details and lets the user approve or reject it. initParam reads the
 * order id, a viewer type and an optional store id from the launch extras. initData then calls
 * initExchangeOrder, which fetches the order, keeps it in the order field, and fills the header
 * text, reason, message, first photo and one inflated row per goods item. The agree and refuse
 * buttons show only when the order state is 3 and the type is 1. Either button opens an input
 * dialog whose text goes to operate, which submits the decision and, on success, fetches the order
 * again.
 */
package com.tellerex.mall.jixiang.ui.order.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ExchangeOrderDetailData;
import com.tellerex.mall.jixiang.request.ExchangeGoodsOperateRequest;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ToastUtil;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import unnamed.SpannableUtils;

public class ExchangeOrderDetailActivity extends BaseActivity {

    @BindView(R.id.info)
    public TextView info;
    @BindView(R.id.container)
    public LinearLayout container;

    @BindView(R.id.reason)
    public SuperTextView reason;
    @BindView(R.id.message)
    public SuperTextView message;
    @BindView(R.id.photo)
    public ImageView photo;

    @BindView(R.id.agree)
    public TextView agree;
    @BindView(R.id.refuse)
    public TextView refuse;

    /**
     * Order id, sent both to the detail fetch and to the operate request.
     */
    int id;
    /**
     * Viewer type from the TYPE extra; the approve and reject buttons can appear only when it is
     * 1.
     */
    int type;
    /**
     * Store id sent with the detail fetch; it falls back to 0 when the STOREID extra is missing.
     */
    int storeId;

    /**
     * Replaced by each successful detail fetch; operate reads its order number, so a decision can
     * only be sent after a fetch has succeeded.
     */
    ExchangeOrderDetailData order;

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        // Without extras, id, type and storeId all keep their default of 0.
        if (bundle!=null){
            this.id = bundle.getInt("ID");
            this.type = bundle.getInt("TYPE");
            this.storeId = bundle.getInt("STOREID",0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        this.tvTitle.setText("订单详情");
        // The toolbar and the status bar below both use the exchange theme colour, so the top of
        // the screen reads as one band.
        this.mToolbar.setBackgroundColor(getResources().getColor(R.color.color_exchange_theme));
        this.mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_exchange_theme).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_exchange_order_detail ;
    }

    @Override
    public void initData() {
        super.initData();
        this.initExchangeOrder();
    }

    private void initExchangeOrder(){
        // The loading dialog opens on subscribe and closes in doFinally, so it goes away whether
        // the request succeeds or fails.
        RetrofitClient.getInstance().create(OrderApi.class).exchangeOrderDetail(this.id,this.storeId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseResponse<ExchangeOrderDetailData>>() {
                    @Override
                    public void onSuccess(BaseResponse<ExchangeOrderDetailData> exchangeOrderDetailDataBaseResponse) {
                        order = exchangeOrderDetailDataBaseResponse.getData() ;
                        // State 1 and state 2 each get their own label. Every other state,
                        // including state 3 (the one that shows the buttons), keeps this default
                        // label.
                        String status = "待审核" ;
                        if (order.getState() == 1){
                            status = "审核通过" ;
                        }else if (order.getState() == 2){
                            status = "审核失败" ;
                        }
                        // Puts the status label and the creation time on two lines, and enlarges
                        // only the first status.length() characters to size 18. getCtime is
                        // multiplied by 1000L, so a value of 1600000000 becomes 1600000000000
                        // milliseconds as a long before it is formatted.
                        info.setText(SpannableUtils.setFontSize(String.format("%s \n %s" ,status ,TimeUtils.millis2String(exchangeOrderDetailDataBaseResponse.getData().getCtime()*1000L)),0 ,status.length() ,18));
                        reason.setRightString(order.getReason());
                        message.setCenterString(order.getMessage());
                        // StringUtils.isEmpty treats both null and "" as empty, so the message row
                        // is hidden in either case.
                        message.setVisibility(StringUtils.isEmpty(order.getMessage())? View.GONE : View.VISIBLE);

                        // Only the first image URL is shown. With a null or empty list, no load
                        // starts and the photo view is left unchanged.
                        if (CollectionUtils.isNotEmpty(order.getImgUrlList())){
                            Glide.with(ExchangeOrderDetailActivity.this)
                                    .load(order.getImgUrlList().get(0))
                                    .apply(new RequestOptions()
                                            .transform( new CenterCrop(), new RoundedCorners(8)))
                                    .into(photo);
                        }

                        // Clears old rows first, so the reload after operate does not add
                        // duplicate goods rows.
                        container.removeAllViews();
                        for (ExchangeOrderDetailData.ListBean item :order.getList()
                        ) {
                            View inflate = getLayoutInflater().inflate(R.layout.item_exchange_order_goods, null);
                            TextView name = inflate.findViewById(R.id.name);
                            name.setText(item.getProductName());
                            TextView price = inflate.findViewById(R.id.price);
                            // Two decimals are always shown; for example, a price of 298.0 is
                            // displayed as ￥298.00.
                            price.setText(String.format("￥%.2f" ,item.getPrice()));
                            TextView count = inflate.findViewById(R.id.desc);
                            count.setText(String.format("共%s瓶",item.getQuantity()));
                            Glide.with(ExchangeOrderDetailActivity.this)
                                        .load(item.getProductImg())
                                        .apply(new RequestOptions()
                                        .transform( new CenterCrop(), new RoundedCorners(8)))
                                        .into((ImageView) inflate.findViewById(R.id.photo));
                            container.addView(inflate);
                        }
                        // Both buttons follow the same rule. State 3 with type 1 shows them, while
                        // state 3 with type 0, or any other state, hides them.
                        agree.setVisibility(order.getState() == 3 && type == 1? View.VISIBLE : View.GONE);
                        refuse.setVisibility(order.getState() == 3 && type == 1? View.VISIBLE : View.GONE);

                    }
                });
    }

    /**
     * Both buttons open the same input dialog. They differ only in the state code passed to
     * operate: 1 for agree and 2 for refuse.
     */
    @OnClick({R.id.agree, R.id.refuse})
    public void onBindClick(View view){
        switch (view.getId()){
            case R.id.agree: // 同意
                DialogHelper.showInputDialog(ExchangeOrderDetailActivity.this,"留言" ,"请填写新的换货物流信息" ,"" ,"" , (dialog, input) -> {
                    operate(input.toString() ,1) ;
                }).show();
                break;
            case R.id.refuse: // 拒绝
                DialogHelper.showInputDialog(ExchangeOrderDetailActivity.this,"留言" ,"请填写新的换货物流信息" ,"" ,"" , (dialog, input) -> {
                    operate(input.toString() ,2) ;
                }).show();
                break;
        }
    }


    /**
     * Builds the request from the order id, the loaded order's number, the typed remark and the
     * chosen state code, then submits it.
     */
    private void operate(String remark ,int status){
        ExchangeGoodsOperateRequest request = new ExchangeGoodsOperateRequest() ;
        request.setId(this.id);
        request.setOrderNo(this.order.getOrderNo());
        request.setMessage(remark);
        request.setState(status);

        RetrofitClient.getInstance().create(OrderApi.class).exchangeGoods(request)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(() -> dismissDialog())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtil.showLong("提交成功");
                        // Fetching again refreshes the status text and hides the buttons once the
                        // state is no longer 3.
                        initExchangeOrder();
                    }
                });
    }

}
