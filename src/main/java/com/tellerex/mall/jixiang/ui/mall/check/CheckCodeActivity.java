/*
 * Shows one free-item record and redeems its coupons. initParam reads the record code from the
 * intent's "DATA" extra. initData uses that code to fetch the user, the product and the number of
 * coupons that can be used. On confirm, the count entered is checked for emptiness, confirmed in a
 * dialog, and sent with the same code to redeem them. The screen closes on success.
 */
package com.tellerex.mall.jixiang.ui.mall.check;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.CouponData;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.widget.PmsEditText;

import unnamed.RetrofitClient;
import unnamed.DialogHelper;
import unnamed.MallApi;
import unnamed.BaseObserver;
import unnamed.RxSchedulers;
import unnamed.NumberUtils;
import com.blankj.utilcode.util.StringUtils;

public class CheckCodeActivity extends BaseActivity {
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.goods_photo)
    ImageView goodsPhoto;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.coupon_count)
    TextView couponCount;
    @BindView(R.id.count)
    PmsEditText count;
    /**
     * Used for both the lookup and the redemption, so both requests depend on initParam running
     * first.
     */
    String code;
    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_check_code;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle=getIntent().getExtras();
        // Without extras the code stays null and is still passed to both requests.
        if(bundle!=null)
            code=bundle.getString("DATA");
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("免费领取记录");
    }

    @Override
    public void initData() {
        super.initData();
        // Unlike redemption, this request shows no loading dialog.
        RetrofitClient.getInstance().create(MallApi.class).couponInfo(code)
                .compose(RxSchedulers.<BaseResponse<CouponData>>io_main())
                .subscribe(new BaseObserver<BaseResponse<CouponData>>() {
            @Override
            public void onSuccess(BaseResponse<CouponData> response) {
                CouponData data=response.getData();
                name.setText(data.getUserName());

                // The avatar gets a corner radius of 30 and the product image a radius of 3. Both
                // are centre-cropped and share the same placeholder.
                Glide.with(CheckCodeActivity.this)
                        .load(data.getAvatar())
                        .apply(new RequestOptions()
                        .transform(new CenterCrop(),new RoundedCorners(30)))
                        .placeholder(R.mipmap.placeholder_touxiang)
                        .into(photo);
                Glide.with(CheckCodeActivity.this)
                        .load(data.getProductImg())
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(),new RoundedCorners(3)))
                        .placeholder(R.mipmap.placeholder_touxiang)
                        .into(goodsPhoto);
                goodsName.setText(data.getProductName());
                // %s formats getNum with its string form, whatever type it returns.
                couponCount.setText(String.format("最多可使用%s张兑换券",data.getNum()));
            }
        });
    }

    @OnClick(R.id.confirm)
    public void onClick(View v) {
        String countString= count.getText().toString();
        // Only emptiness is checked here, and the count is not compared with the maximum shown in
        // couponCount.
        if(StringUtils.isEmpty(countString)){
            ToastUtils.showShort("请输入兑换数量");
            return;
        }
        // The redemption request is sent only from the positive button, so dismissing the dialog
        // sends nothing.
        DialogHelper.showBasicDialog(this,"提示","确认核销?")
                .onPositive((dialog, which) -> {
                    RetrofitClient.getInstance().create(MallApi.class).checkCouponCode(code, NumberUtils.toInt(countString))
                            .compose(RxSchedulers.<BaseResponse>io_main())
                            .doOnSubscribe(d->showDialog())
                            .doFinally(()->dismissDialog())
                            .subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort("核销成功");
                            // The screen closes only after a successful redemption.
                            finish();
                        }
                    });
                }).show();

    }
}
