/*
 * Shows a paged list of declarations and lets the user mark one as complete. Each declaration is
 * flattened into a title row, one row per product line and, only when state is 0, a footer row.
 * getInstance stores the state and the identity type in the arguments, initParam copies them into
 * fields, and createAdapter and getRemoteData both read those fields, so the arguments must be set
 * before either runs. getRemoteData fills the adapter with the flattened rows. The action button's
 * callback posts the completion and then removes that declaration's rows by position, which relies
 * on the row order built in getRemoteData.
 */
package com.tellerex.mall.jixiang.ui.mall.declare.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.DeclareDetailItem;
import com.tellerex.mall.jixiang.enums.UserEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseListFragment;
import me.goldze.mvvmhabit.http.BaseListResponse;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.DialogHelper;
import unnamed.MallApi;
import unnamed.MultiTypeItem;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

/**
 * 申报单列表
 * */
public class DeclareFragment extends BaseListFragment {
    /**
     * Sent as the list filter and handed to the adapter, where 1 shows the status badge; only 0
     * adds a footer row after each declaration.
     */
    int state; //申报单状态
    /**
     * Compared with UserEnum values to choose the confirm prompt, the request code in
     * getRemoteData and the footer layout.
     */
    int type;//身份类型

    /**
     * The values go in under the keys "ID" and "TYPE", which initParam reads back. Because they
     * live in the arguments bundle, they come back with the fragment when it is recreated.
     */
    public static DeclareFragment getInstance(int state,int type) {
        DeclareFragment fragment = new DeclareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ID", state);
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        // With no arguments, both fields keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getInt("ID");
            type = bundle.getInt("TYPE");
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter captures state once, here, so a later change to the field does not change
        // which title rows show the status badge.
        adapter = new DeclareItemAdapter(new ArrayList(), state);
        // Only clicks on btn_action views reach the listener below.
        adapter.addChildClickViewIds(R.id.btn_action);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id=view.getId();
            // The data is later cast to DeclareDetailItem. The click must therefore come from a
            // row that carries the whole declaration (types 3, 1 or 10), not from a product row of
            // type 5, which holds an InfoListBean.
            MultiTypeItem entity = (MultiTypeItem) adapter.getItem(position);

                if(id==R.id.btn_action) {

                String msg;

                // Agents are asked to confirm restocking and everyone else to confirm receipt; the
                // request that follows is the same for both.
                if (type == UserEnum.AGENT.getType()) {
                    msg = "是否已完成补货";
                } else {
                    msg = "是否已确认收货";
                }

                DialogHelper.showBasicDialog(getActivity(), "提示", msg)
                        .onPositive((dialog1, which) -> {

                            // Runs only on the positive button. It sends the declaration id, shows
                            // the loading dialog on subscribe and dismisses it in doFinally, on
                            // success or on error alike.
                            RetrofitClient.getInstance().create(MallApi.class).declareComplete(((DeclareDetailItem) entity.getData()).getId())
                                    .compose(RxSchedulers.io_main())
                                    .doOnSubscribe(disposable -> showDialog("提交中"))
                                    .doFinally(this::dismissDialog)
                                    .subscribe(new BaseObserver<BaseResponse>() {
                                        @Override
                                        public void onSuccess(BaseResponse baseResponse) {
                                            // The footer, the product rows above it and the title row.
                                            for (int i = 0; i <= ((DeclareDetailItem) entity.getData()).getInfoList().size() + 1; i++) {
                                                // Example with two products and a click at position
                                                // 9: i runs from 0 to 3, removing 9, 8, 7 and 6,
                                                // which are the footer, both products and the title.
                                                // Removing from the highest index downward keeps
                                                // each lower position unchanged. This assumes the
                                                // clicked row sits directly below its products.
                                                adapter.removeAt(position - i);
                                            }
                                            // The success dialog appears only after the rows are
                                            // gone.
                                            showSuccess();
                                        }
                                    });

                        }).show();

            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        // No divider is added; row spacing comes from the margins set in convert.
        return null;
    }

    @Override
    protected void getRemoteData() {
        // This local shadows the field, so the field is read through this.type. A shop maps to
        // code 1 and any other identity to 2.
        int type;

        if (this.type == UserEnum.SHOP.getType()) {
            type = 1;
        }else{
            type=2;
        }

        // State and the request code travel both inside this map and as separate arguments to
        // declareDetailList.
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("limit", PAGE_SIZE);
        param.put("state", state);
        param.put("type", type);

        // The refresh indicator is stopped in doFinally, so it ends on failure as well as on
        // success.
        RetrofitClient.getInstance().create(MallApi.class)
                .declareDetailList(type,state, param)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<DeclareDetailItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<DeclareDetailItem> listResponse) {

                        List<MultiTypeItem> data = new ArrayList<>();

                        // Example: two declarations with 3 and 1 products and state 0 give (1+3+1)
                        // + (1+1+1) = 8 rows; with any other state, no footers are added, giving 6
                        // rows.
                        for (DeclareDetailItem item : listResponse.getData().getList()) {
                            data.add(new MultiTypeItem(3, item));

                            for (DeclareDetailItem.InfoListBean bean : item.getInfoList()) {
                                data.add(new MultiTypeItem(5, bean));
                            }

                            if (state == 0) {
                                // Agents get a type 10 footer showing the terminal shop card, and
                                // everyone else gets a type 1 blank spacer. Both carry the whole
                                // DeclareDetailItem, which is what the click handler casts.
                                data.add(new MultiTypeItem(DeclareFragment.this.type == UserEnum.AGENT.getType() ? 10 : 1, item));
                            }
                        }

                        // The flattened rows for this page are handed to the base list fragment.
                        setData(data);
                    }
                });

    }

    /**
     * Opens a custom dialog with a fixed message; tapping rl_pop_top closes it if it is still
     * showing.
     */
    private void showSuccess() {

        final MaterialDialog dialog = DialogHelper.showCustomDialog(getActivity(), "", R.layout.dialog_declare_success).show();

        TextView message = dialog.getCustomView().findViewById(R.id.tv_msg);
        message.setText("申报操作已同步到平台，请稍后查看");

        dialog.getCustomView().findViewById(R.id.rl_pop_top).setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // Set after show(), on the shown dialog's window.
        dialog.getWindow().setBackgroundDrawable(DialogHelper.getGradientDrawable());
    }


    /**
     * Maps the four row types (3 title, 5 product, 1 blank, 10 shop) to their layouts and binds
     * each one by its type.
     */
    public static class DeclareItemAdapter extends BaseMultiItemQuickAdapter<MultiTypeItem, BaseViewHolder> {
        /**
         * 8dp in pixels, fixed in the constructor. Rows use twice this as their side margin, and
         * titles also use it as their top margin.
         */
        int itemSpacing = 0;
        int declareState;
        public DeclareItemAdapter(List<MultiTypeItem> data, int declareState) {
            super(data);
            itemSpacing = SizeUtils.dp2px(8);
            this.declareState=declareState;
            addItemType(3, R.layout.item_declare_title);//申报单
            addItemType(5, R.layout.item_declare_action);//商品
            addItemType(1, R.layout.item_blank_sm);//空白
            addItemType(10, R.layout.item_shop_sm);//终端门店
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiTypeItem item) {
            // Every case sets all four margins because recycled views keep their old layout
            // params; without that, a product row reusing a title's view would keep the title's
            // top gap.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

            switch (holder.getItemViewType()) {
                case 3:
//                    申报单
                    layoutParams.setMargins(itemSpacing * 2, itemSpacing, itemSpacing * 2, 0);
                    DeclareDetailItem title = (DeclareDetailItem) item.getData();
                    holder.setText(R.id.code, String.format("申报单：%s", title.getDeclareNo()))
                            .setText(R.id.time, TimeUtils.millis2String(title.getCtime() * 1000l))
                            .setText(R.id.product_count, String.format("共%s瓶", title.getTotalQuantity()))
                            .setVisible(R.id.status, declareState==1);
                    break;

                case 5:
                    layoutParams.setMargins(itemSpacing * 2, 0, itemSpacing * 2, 0);
//            内容
                    DeclareDetailItem.InfoListBean action = (DeclareDetailItem.InfoListBean) item.getData();
                    holder.setText(R.id.name, action.getProductName())
                            .setText(R.id.product_count, String.format("申请补货%s瓶", action.getQuantity()));
                    break;

                case 1:
//                    空白
                    layoutParams.setMargins(itemSpacing * 2, 0, itemSpacing * 2, 0);
                    break;

                case 10:
//            终端门店
                    layoutParams.setMargins(itemSpacing * 2, 0, itemSpacing * 2, 0);
                    DeclareDetailItem shop = (DeclareDetailItem) item.getData();
                    // The logo is centre-cropped and then given 24-pixel rounded corners before
                    // being shown in iv_shop.
                    Glide.with(getContext())
                            .load(shop.getTerminalLogo())
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(24)))
                            .into((ImageView) holder.getView(R.id.iv_shop));
                    holder.setText(R.id.phone, shop.getTerminalPhone())
                            .setText(R.id.name, shop.getTerminalName());
                    break;
            }
        }
    }
}
