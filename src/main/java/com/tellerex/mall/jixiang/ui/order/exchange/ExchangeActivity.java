/*
 * Builds an exchange request for items from one order. initView loads the order detail to make one
 * row per eligible item with an amount selector, and loads the exchange reasons into a picker. The
 * user picks a photo, whose local path is kept in the photo view's tag. Submit gathers the rows
 * with a nonzero amount, uploads the photo, then sends the exchange request in the same chain. On
 * success a dialog sets RESULT_OK and closes the screen. Shared state sits in view tags (item
 * beans on rows, file path on photo) and in rList.
 */
package com.tellerex.mall.jixiang.ui.order.exchange;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.OrderDetailData;
import com.tellerex.mall.jixiang.request.ExchangeGoodsRequest;
import com.tellerex.mall.jixiang.view.AmountView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ConsumerError;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.ApiService;
import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.ImageCompressEngine;
import unnamed.ImageEngineFactory;
import unnamed.OnResultListener;
import unnamed.OrderApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import unnamed.PickerUtils;

public class ExchangeActivity extends BaseActivity {


    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.reason)
    SuperTextView reason;

    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.photo_delete)
    ImageView photoDelete;

    /**
     * Created empty in initView; setPicker fills it once the reasons arrive.
     */
    OptionsPickerView pickerView;

    String orderId;
    /**
     * Stays null until the reason request succeeds; the picker callback indexes it by the chosen
     * option.
     */
    List<String> rList;


    /**
     * A null tag means "no photo chosen", and submit checks for it. placeholder is a drawable
     * resource.
     */
    private void clearImage(ImageView view, ImageView close, int placeholder) {
        // The photo view's tag holds the chosen file path, so clearing it makes submit ask for a
        // photo again.
        view.setTag(null);
        Glide.with(this).load(placeholder).into(view);
        close.setVisibility(View.GONE);
    }


    /**
     * Opens the gallery for images with compression. The first result is shown with 8 px rounded
     * corners, and its path is stored in the tag that submit uploads; the delete icon then becomes
     * visible.
     */
    private void imageClick(final ImageView view, ImageView close) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.createGlideEngine())
                .setSelectionMode(1)
                .setCompressEngine(new ImageCompressEngine())
                .forResult(new OnResultListener() {
                    @Override
                    public void onSuccess(ArrayList<LocalMedia> result) {
                        Glide.with(ExchangeActivity.this)
                                .load(result.get(0).getAvailablePath())
                                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                                .into(view);
                        view.setTag(result.get(0).getAvailablePath());
                        close.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Rebuilds the list from scratch so repeated calls do not duplicate rows. Only items with no
     * exchange quantity yet, a positive cartNum and getIsGive() not 1 get a row. Each row keeps
     * its bean in its tag, which submit reads back.
     */
    void initOrder(OrderDetailData o) {

        container.removeAllViews();
        for (OrderDetailData.OrderInfoListBean orderInfoListBean : o.getOrderInfoList()) {
            if (orderInfoListBean.getExchangeGoodsQuantity() == 0 && orderInfoListBean.getCartNum() > 0&&orderInfoListBean.getIsGive()!=1) {
                View view = View.inflate(this, R.layout.layout_order_item, null);
                ImageView icon = view.findViewById(R.id.photo);
                view.setTag(orderInfoListBean);
                ((TextView) view.findViewById(R.id.title)).setText(orderInfoListBean.getStoreName());
                ((TextView) view.findViewById(R.id.price)).setText(String.format("￥%.2f", orderInfoListBean.getPrice()));
                ((TextView) view.findViewById(R.id.small_text)).setText(String.format("x%s瓶", orderInfoListBean.getCartNum()));
                ((TextView) view.findViewById(R.id.unit)).setText("瓶");
                ((AmountView) view.findViewById(R.id.goods_num_add)).setGoods_storage(orderInfoListBean.getCartNum());
                ((AmountView) view.findViewById(R.id.goods_num_add)).setAmount(0);

                Glide.with(this)
                        .load(orderInfoListBean.getImage())
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                        .into(icon);
                container.addView(view);
            }
        }

    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("ID");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("申请换货");


        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_main));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white_main)
                .init();

        // The picker reports indexes only, so the chosen reason text comes from rList at the
        // first-level index.
        pickerView = PickerUtils.getList(this, "请选择换货原因", (options1, options2, options3, v) -> reason.setRightString(rList.get(options1)));

        // The detail and reason requests run independently, so either may finish first; only the
        // detail call shows the loading dialog.
        RetrofitClient.getInstance().create(OrderApi.class)
                .detail(orderId)
                .compose(RxSchedulers.io_main())
                .doOnSubscribe(j -> showDialog())
                .doFinally(this::dismissDialog)
                .subscribe(c -> initOrder(c.getData()), new ConsumerError());

        RetrofitClient.getInstance().create(OrderApi.class)
                .orderRefundReason()
                .compose(RxSchedulers.io_main())
                .subscribe(c -> {
                    // rList is assigned even when empty, so it matches what the picker holds.
                    rList = c.getData();
                    if (CollectionUtils.isEmpty(c.getData()))
                        return;
                    pickerView.setPicker(c.getData());
                    // Preselects the first reason so a reason is already set when the list is not
                    // empty.
                    reason.setRightString(c.getData().get(0));
                }, new ConsumerError());

    }

    @OnClick({R.id.photo, R.id.reason, R.id.photo_delete, R.id.submit})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.photo:
                imageClick(photo, photoDelete);
                break;
            case R.id.reason:
                pickerView.show();

                break;
            case R.id.photo_delete:
                clearImage(photo, photoDelete, R.drawable.pic_pz);
                break;

            case R.id.submit:

                ExchangeGoodsRequest request = new ExchangeGoodsRequest();
                List<ExchangeGoodsRequest.ListBean> list = new ArrayList<>();
                // Walks rows in display order. Rows left at 0 are skipped, so e.g. amounts 0, 2
                // and 1 give a list of two entries.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    int amount = ((AmountView) view.findViewById(R.id.goods_num_add)).getAmount();
                    if (amount != 0) {
                        OrderDetailData.OrderInfoListBean data = (OrderDetailData.OrderInfoListBean) view.getTag();
                        ExchangeGoodsRequest.ListBean l = new ExchangeGoodsRequest.ListBean();
                        l.setPrice(data.getPrice());
                        l.setProductId(data.getProductId());
                        l.setProductName(data.getStoreName());
                        l.setQuantity(amount);
                        // Sends the image as a path relative to the image host by removing that
                        // fixed prefix; a URL without it is left as is.
                        l.setProductImg(data.getImage().replace("http://images.example/", ""));
                        list.add(l);
                    }
                }

                request.setList(list);
                // An empty selection is rejected before the photo check, so the quantity message
                // appears first.
                if (CollectionUtils.isEmpty(request.getList())) {
                    ToastUtils.showShort("总换货数量不能为零");
                    return;
                }
                if (photo.getTag() == null) {
                    ToastUtils.showShort("请上传备注图片");
                    return;
                }

                // The tag was set from getAvailablePath, so its string form is the local file to
                // upload.
                File file = new File(photo.getTag() + "");
                RequestBody requestFile = RequestBody.create(MediaType.parse("text/x-markdown; charset=utf-8"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("multipart", file.getName(), requestFile);

                // The exchange request is sent only after the upload succeeds, since it needs the
                // uploaded image URL. Either step failing ends the chain without showing the
                // success dialog.
                RetrofitClient.getInstance()
                        .create(ApiService.class)
                        .upload(body, "wechat", 8)
                        .flatMap(u -> {

                            // The uploaded URL has the same host prefix removed as the product
                            // images.
                            List<String> imgUrlList = new ArrayList<>();
                            imgUrlList.add(u.getData().getUrl().replace("http://images.example/", ""));

                            request.setOrderNo(orderId);
                            request.setReason(reason.getRightString());
                            request.setImgUrlList(imgUrlList);

                            return RetrofitClient.getInstance().create(OrderApi.class).orderExchangeGoods(request);

                        })
                        .compose(RxSchedulers.io_main())
                        .doOnSubscribe(r -> showDialog())
                        .doFinally(this::dismissDialog)
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                showSuccess();
                            }
                        });

                break;
        }
    }


    private void showSuccess() {
        // autoDismiss(false) keeps the dialog open until the OK button is tapped.
        MaterialDialog dialog = DialogHelper.showCustomDialog(this, "", R.layout.dialog_common).autoDismiss(false).show();

        ((TextView) dialog.getCustomView().findViewById(R.id.text)).setText("资料已提交成功,等待平台审核");
        dialog.getCustomView().findViewById(R.id.ok).setOnClickListener(v -> {
            // The isShowing check stops a repeated tap from running setResult and finish a second
            // time.
            if (dialog.isShowing()) {
                dialog.dismiss();
                // RESULT_OK tells the caller that the exchange was submitted.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        dialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_exchange;
    }
}
