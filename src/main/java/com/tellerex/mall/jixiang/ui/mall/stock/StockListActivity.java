/*
 * Lists the stock of one store page by page and leads to each product's stock detail. An ID extra
 * above 0 names another store, whose details are fetched into the header card, and the tips and
 * declare entries are then hidden. An ID of 0 or less means the signed-in user's own store, taken
 * from MMKV, and the header card is hidden. The TYPE extra is the viewer's user type. It sets the
 * title, the status label and the adapter, decides whether rows open StockDetailActivity, and is
 * passed on to that screen.
 */
package com.tellerex.mall.jixiang.ui.mall.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopDetailData;
import com.tellerex.mall.jixiang.entity.StockItem;
import com.tellerex.mall.jixiang.entity.UserData;
import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mall.declare.DeclareMainActivity;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.MallApi;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopApi;
import unnamed.StockListAdapter;
import com.blankj.utilcode.util.StringUtils;

public class StockListActivity extends BaseListActivity {
    @BindView(R.id.tips)
    public SuperTextView tips;
    @BindView(R.id.photo)
    public ImageView photo;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvAddress)
    public TextView tvAddress;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.declare)
    public TextView declare;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;

    /**
     * Viewer's user type from the intent, compared with UserEnum values throughout.
     */
    int type;
    /**
     * Store id from the intent; 0 or less selects the signed-in user's own store.
     */
    int id;

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.OnItemClickListenered(baseQuickAdapter, view, position);
        // Salesmen get the list only; their rows do not open the detail screen.
        if (type == UserEnum.SALESMAN.getType()) {
            return;
        }
        StockItem stockItem = (StockItem) baseQuickAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("ID", stockItem.getProductId());
        // The type is passed on so the detail screen can pick its counter labels from it.
        bundle.putInt("TYPE", type);
        startActivity(StockDetailActivity.class, bundle);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stock_list;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("ID");
            type = bundle.getInt("TYPE");
        }
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StockListAdapter(R.layout.item_stock_list, type);
    }

    @Override
    protected void getRemoteData() {
        // Read on each load. When id is 0 or less, a UserData must already be stored under
        // USER_MALL, because its store id is the one requested. When id is above 0, the stored
        // value is never dereferenced.
        UserData userData = MMKV.defaultMMKV().decodeParcelable("USER_MALL", UserData.class);
        RetrofitClient.getInstance().create(MallApi.class)
                .stockList(id <= 0 ? userData.getStoreId() : id, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> {
                    // Runs after either success or error, and ends the pull-to-refresh indicator
                    // 500 ms later.
                    new Handler().postDelayed(() -> mSwipeRefreshLayout.setRefreshEnd(), 500);
                })
                .subscribe(new BaseObserver<BaseListResponse<StockItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<StockItem> data) {
                        setData(data.getData().getList());
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Three titles: one for shops, one for agents, and a third for every other type, salesmen
        // included.
        setTitle(type == UserEnum.SHOP.getType() ? "我的库存" : type == UserEnum.AGENT.getType() ? "库存管理" : "库存信息");
        // Viewing another store hides the tips entry; viewing one's own store hides the header
        // card instead.
        if (id > 0) {
            tips.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.GONE);
        }
        // Only the agent type gets the first label; every other type, shop or salesman, gets the
        // second.
        tvStatus.setText(type == UserEnum.AGENT.getType() ? "区县代理" : "终端门店");
        if (id > 0) {
            declare.setVisibility(View.GONE);
            // Fetches the store details for the header; bindToLifecycle ties the subscription to
            // the activity's lifecycle so the result is not delivered after it ends.
            RetrofitClient.getInstance().create(ShopApi.class)
                    .shopDetail(id)
                    .compose(RxSchedulers.io_main())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseObserver<BaseResponse<ShopDetailData>>() {
                        @Override
                        public void onSuccess(BaseResponse<ShopDetailData> data) {
                            ShopDetailData detailData = data.getData();
                            if (detailData == null) {
                                // A missing payload falls back to an empty ShopDetailData, so the
                                // header is filled from its getters instead of failing on null.
                                detailData = new ShopDetailData();
                            }
                            tvName.setText(detailData.getName());
                            tvPhone.setText(detailData.getPhone());
                            // The tag keeps the raw number for onBindClick, which reads it back
                            // from the view to build the dial intent.
                            tvPhone.setTag(detailData.getPhone());
                            // The phone field is hidden when there is no number, so an empty
                            // number cannot be tapped to dial.
                            tvPhone.setVisibility(StringUtils.isEmpty(detailData.getPhone()) ? View.GONE : View.VISIBLE);
                            tvAddress.setText(detailData.getAddress());
                            tvAddress.setVisibility(View.VISIBLE);
                            Glide.with(StockListActivity.this)
                                    .load(detailData.getImage())
                                    .placeholder(R.drawable.placeholder)
                                    .apply(new RequestOptions()
                                            .transform(new CenterCrop(), new RoundedCorners(8)))
                                    .into(photo);
                        }
                    });
        }
    }

    @OnClick({R.id.tvPhone, R.id.declare})
    public void onBindClick(View view) {
        // tvPhone and declare share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.tvPhone: {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user; the number comes from the tag set in initData.
                dialIntent.setData(Uri.parse(String.format("tel:%s", view.getTag())));
                startActivity(dialIntent);
            }
            break;
            case R.id.declare: {
                // Reachable only on one's own store, because initData hides declare when id is
                // above 0.
                startActivity(DeclareMainActivity.class);
            }
            break;
        }

    }

    @OnClick(R.id.tips)
    public void onCLick() {
        // Touching outside does not close the dialog; only the tv_know view in its custom layout
        // dismisses it.
        MaterialDialog dialog = DialogHelper.showCustomDialog(this, "库存说明", R.layout.dialog_stock_tips).canceledOnTouchOutside(false).show();
        View view = dialog.getCustomView();
        view.findViewById(R.id.tv_know).setOnClickListener(view1 -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // The background is replaced on the window of the dialog that has just been shown.
        dialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());
    }
}
