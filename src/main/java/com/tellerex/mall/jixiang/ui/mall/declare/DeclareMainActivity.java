/*
 * Lists the items awaiting a declaration and lets the user submit them all at once. type, read
 * from the TYPE extra, decides the tips wording, the endpoint path and the success message, with
 * SHOP pointing to the agent path and other types pointing to the platform path. The fetched list
 * fills the adapter and also decides whether the declare button is visible. Submitting sends every
 * adapter row, shows a progress dialog while the request runs, and opens a custom success dialog
 * only when the request succeeds.
 */
package com.tellerex.mall.jixiang.ui.mall.declare;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.DeclareItem;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.request.DeclareRequest;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import com.blankj.utilcode.util.CollectionUtils;

public class DeclareMainActivity extends BaseListActivity {

    @BindView(R.id.tips)
    public TextView tips;
    @BindView(R.id.declare)
    public TextView declare;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.declare_main_layout;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, and type also stays 0 when there
            // are no extras.
            type = bundle.getInt("TYPE");
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DeclareItemAdapter(R.layout.declare_item_layout);
    }

    @Override
    protected void getRemoteData() {
        // declareList takes no page arguments, so each refresh requests the whole list.
        RetrofitClient.getInstance().create(MallApi.class).declareList().compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<DeclareItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<DeclareItem> response) {
                        List<DeclareItem> goodsItems = response.getData().getList();
                        DeclareMainActivity.this.setData(goodsItems);
                        // The button is hidden for a null or empty list, so an empty declaration
                        // cannot be submitted from here.
                        declare.setVisibility(CollectionUtils.isEmpty(goodsItems) ? View.GONE : View.VISIBLE);
                    }
                });
    }

    int type;

    public static class DeclareItemAdapter extends BaseQuickAdapter<DeclareItem, BaseViewHolder> {


        public DeclareItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeclareItem item) {
            // Six bottles make one box
            int box = item.getQuantity() % 6;
            // Worked cases: quantity 12 gives remainder 0 and shows "2箱", while quantity 14 gives
            // remainder 2 and shows "14瓶"; any leftover bottle switches the whole label to
            // bottles.
            helper.setText(R.id.tips, String.format("申请补货 \r\n %s", box > 0 ? item.getQuantity() + "瓶" : item.getQuantity() / 6 + "箱"))
                    .setText(R.id.price, String.format("￥%.2f", (float) item.getPrice()))
                    .setText(R.id.name, item.getProductName());
            // CenterCrop runs before RoundedCorners(8), so the corners are rounded on the cropped
            // image.
            Glide.with(getContext()).load(item.getImage()).apply(new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(8))).into((ImageView) helper.getView(R.id.img));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("一键申报");
        tips.setText(String.format("点击这里申报后台，%s将会立即补货给你哦", type == UserEnum.SHOP.getType() ? "代理" : "平台"));


    }

    @OnClick({R.id.declare})
    public void onBindClick(View view) {
        if (view.getId() == R.id.declare) {
            DeclareRequest request = new DeclareRequest();
            // Sends every row currently held by the adapter, not only visible or selected rows.
            request.setOrderNoList(adapter.getData());
            RetrofitClient.getInstance().create(MallApi.class)
                    .declare("/api-dev" + (type == UserEnum.SHOP.getType() ? "/front/declare/proxy" : "/front/declare/shop"), request)
                    .compose(RxSchedulers.io_main())
                    .doOnSubscribe(disposable -> showDialog())
                    .doFinally(() ->  dismissDialog()).subscribe(new BaseObserver<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            showSuccess();
                        }
                    });
        }

    }

    /**
     * The dialog is shown first and then customised: the explain text is set, confirm is wired to
     * dismiss, and the window background is replaced.
     */
    private void showSuccess() {
        final MaterialDialog mMaterialDialog = DialogHelper.showCustomDialog(this, "", R.layout.activity_declare_success).show();
        String text = String.format("申报操作已同步到%s，请稍后查看", type == UserEnum.SHOP.getType() ? "代理" : "平台");
        ((TextView) mMaterialDialog.getCustomView().findViewById(R.id.explain)).setText(text);
        mMaterialDialog.getCustomView().findViewById(R.id.confirm).setOnClickListener(
                v -> {
                    // Checking isShowing avoids calling dismiss on a dialog that has already
                    // closed.
                    if (mMaterialDialog.isShowing()) {
                        mMaterialDialog.dismiss();
                    }
                }
        );
        mMaterialDialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());

    }


}
