/*
 * Shows the tracking details for one order. initParam reads the order id from the launching
 * intent's extras, and initView sends it to OrderApi.express. The success callback then fills
 * three parts of the screen: the product header, a two-line carrier and tracking-number text, and
 * one inflated trace row per tracking entry, appended to container. The delivery number kept from
 * that response is the value the copy button puts on the clipboard.
 */
package com.tellerex.mall.jixiang.ui.order.express;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.drawable.DrawableCreator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.ExpressData;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.RetrofitClient;
import unnamed.ToastUtil;
import unnamed.OrderApi;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import unnamed.SpannableUtils;

public class ExpressDetailActivity extends BaseActivity {
    /**
     * Read from the "ID" extra in initParam and sent as the only argument of the express request
     * in initView.
     */
    String orderId;
    /**
     * Assigned only inside the express success callback and read by onClick when the copy view is
     * tapped.
     */
    String deliveryId;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.tvExpress)
    TextView tvExpress;
    @BindView(R.id.container)
    LinearLayout container;


    @Override
    public void initParam() {
        super.initParam();
        // With no extras, orderId stays null and that null goes into the express request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("ID");
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_express_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("物流信息");
        // The whole screen is built inside onSuccess, so no code in this class changes the views
        // if the request fails.
        RetrofitClient.getInstance().create(OrderApi.class).express(orderId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<ExpressData>>() {
                    @Override
                    public void onSuccess(BaseResponse<ExpressData> rsp) {
                        ExpressData.OrderDTO order = rsp.getData().getOrder();
                        deliveryId = order.getDeliveryId();
                        // Only the first info entry fills the product header. An empty or null
                        // list, as CollectionUtils.isNotEmpty judges it, leaves the header views
                        // as they were inflated.
                        if (CollectionUtils.isNotEmpty(order.getInfo())) {
                            ExpressData.OrderDTO.InfoDTO bean = order.getInfo().get(0);
                            // CenterCrop runs before RoundedCorners(8), so the corners are rounded
                            // on the already-cropped image, with the radius given in pixels.
                            Glide.with(ExpressDetailActivity.this).load(bean.getProductImg()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8))).into(photo);
                            name.setText(bean.getProductName());
                            // Formats with two decimals, so a price of 12.5 is shown as ￥12.50.
                            price.setText(String.format("￥%.2f", bean.getPrice()));
                            count.setText("x" + bean.getPayNum());
                        }
                        //物流信息
                        String company = "物流公司：";
                        String number = "快递单号：";
                        String str = company + order.getDeliveryName();
                        String str2 = number + order.getDeliveryId();
                        // Two color spans cover the labels only. The span 0..5 covers the five
                        // characters of "物流公司：". The span str.length()..str.length()+7 covers the
                        // "\r\n" pair plus the five characters of "快递单号：". For example, with a
                        // four-character carrier name, str is 9 long and the second span runs
                        // 9..16. Changing either label's length or the separator means changing
                        // these offsets.
                        SpannableString expressText = SpannableUtils.setColor(SpannableUtils.setColor(str + "\r\n" + str2, 0, 5, R.color.color_express_highlight), str.length(), str.length() + 7, R.color.color_express_highlight);
                        tvExpress.setText(expressText);
                        //物流列表
                        if (CollectionUtils.isNotEmpty(rsp.getData().getList())) {
                            // i counts rows so that only the first trace entry (i == 0) gets the
                            // main_color dot, line and title. Every later row keeps the item
                            // layout's own colors.
                            int i = 0;
                            for (ExpressData.ExpressItem bean : rsp.getData().getList()) {
                                // Inflated with a null parent, so the row's root layout params
                                // from XML are not applied. container.addView then gives it
                                // LinearLayout defaults.
                                View view = getLayoutInflater().inflate(R.layout.item_express_trace, null);
                                TextView grey_point = view.findViewById(R.id.grey_point);
                                TextView line = view.findViewById(R.id.line);
                                TextView title = view.findViewById(R.id.title);
                                TextView time = view.findViewById(R.id.time);
                                title.setText(bean.getStatus());
                                time.setText(bean.getTime());
                                if (i == 0) {
                                    // Builds a solid main_color drawable with a corner radius of
                                    // 5dp, converted to pixels by SizeUtils.dp2px.
                                    grey_point.setBackground(new DrawableCreator.Builder().setCornersRadius(SizeUtils.dp2px(5)).setSolidColor(getResources().getColor(R.color.main_color)).build());
                                    line.setBackgroundColor(getResources().getColor(R.color.main_color));
                                    title.setTextColor(getResources().getColor(R.color.main_color));
                                }
                                i++;
                                container.addView(view);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.copy)
    public void onClick(View view) {
        if (view.getId() == R.id.copy) {
            // Copies whatever deliveryId holds at tap time, which is the value from the last
            // express response. The toast is shown either way.
            ClipboardUtils.copyText(deliveryId);
            ToastUtil.showLong("复制成功");
        }
    }
}
