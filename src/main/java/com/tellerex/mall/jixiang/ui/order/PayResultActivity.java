/*
 * Shows the outcome of paying for one order. initParam reads the order ID and user type from the
 * intent extras, and initData then fetches that order's detail and fills the result header and
 * info rows from it, so orderId must be set before initData sends the request. The selected state
 * of payResult marks success, and the review button is shown only when the order is confirmed
 * paid. The two buttons either open the order detail or return to the main screen for the user's
 * type.
 */
package com.tellerex.mall.jixiang.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderDetailData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;
import com.tellerex.mall.jixiang.ui.mall.AgentMainActivity;
import com.tellerex.mall.jixiang.ui.mall.MallMainActivity;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.pay_result)
    public TextView payResult;
    @BindView(R.id.review)
    public TextView review;
    @BindView(R.id.back)
    public TextView back;
    @BindView(R.id.order_no)
    SuperTextView orderNo;
    @BindView(R.id.order_time)
    SuperTextView orderTime;
    @BindView(R.id.pay_type)
    SuperTextView payType;
    @BindView(R.id.pay_money)
    SuperTextView payMoney;
    @BindView(R.id.reason)
    SuperTextView reason;

    private String orderId;
    private int userType;

    @Override
    public void initData() {
        super.initData();
        // Starts in the success state; the error, cancelled and unpaid paths set it back to false.
        payResult.setSelected(true);
        RetrofitClient.getInstance()
                .create(OrderApi.class)
                .detail(orderId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(disposable -> showDialog())
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse<OrderDetailData>>() {
                    // No order data is available here, so the error text goes into both the header
                    // and the reason row, and review is hidden because there is nothing to open.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        payResult.setText("订单支付异常");
                        payResult.setSelected(false);
                        reason.setRightString("订单支付异常");
                        review.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderDetailData> response) {
                        OrderDetailData orderDetailData = response.getData();
                        orderNo.setRightString(orderId);
                        orderTime.setRightString(orderDetailData.getCreateTime());
                        // StringUtils.equals is null-safe, so only the exact value "yue" gives the
                        // balance label; null or any other value gives the WeChat label.
                        payType.setRightString(StringUtils.equals(orderDetailData.getPayTypeStr(), "yue") ? "余额支付" : "微信汇付支付");
                        // %s prints the price as it comes, e.g. 12.5 becomes "￥12.5" with no
                        // padding to two decimals.
                        payMoney.setRightString(String.format("￥%s", orderDetailData.getPayPrice()));
                        // The reason row is only for the error path, so any successful response
                        // hides it.
                        reason.setVisibility(View.GONE);
                        // Offline payments are shown as successful whatever their status or paid
                        // flag, and review visibility keeps its layout default.
                        if(!StringUtils.equals(orderDetailData.getPayType(), "offline")){
                            // Status 2 is checked before the paid flag and shows the order as
                            // cancelled, even if it is marked paid.
                            if (orderDetailData.getStatus() == 2) {
                                payResult.setText("订单取消支付");
                                payResult.setSelected(false);
                                review.setVisibility(View.GONE);
                            } else {
                                // The paid flag drives the text, the selected state and the review
                                // button together, so these three never disagree.
                                payResult.setText(orderDetailData.isPaid() ? "支付成功" : "支付失败");
                                payResult.setSelected(orderDetailData.isPaid());
                                review.setVisibility(orderDetailData.isPaid() ? View.VISIBLE : View.GONE);
                            }
                        }else {
                            payResult.setText("订单支付成功");
                            payResult.setSelected(true);
                        }
                    }
                });
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        // With no extras, orderId stays null and userType stays 0.
        if (bundle != null) {
            orderId = bundle.getString("ID");
            userType = bundle.getInt("TYPE");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("支付结果");
    }

    @OnClick({R.id.review, R.id.back})
    public void onBindClick(View view) {
        switch (view.getId()) {
            // Finishes after opening the detail so Back there does not return to this result
            // screen.
            case R.id.review:
                Bundle bundle = new Bundle();
                bundle.putString("ID", orderId);
                startActivity(OrderDetailActivity.class, bundle);
                finish();
                break;
            case R.id.back:
                // A shop goes to its main screen, a customer (UserEnum.VIP, TYPE absent) to the
                // app's, any other user type to the agent main screen.
                startActivity(userType == UserEnum.SHOP.getType() ? MallMainActivity.class
                        : userType == UserEnum.VIP.getType() ? MainActivity.class : AgentMainActivity.class);
                break;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_result;
    }
}
