/*
 * Shows one salesman's performance: a header built from the SalesManItem passed as "DATA" (name,
 * employment status, three shop counts, photo) and a paged list of that salesman's shops below it.
 * initParam must run first, because initData and getRemoteData both read item and its id without a
 * null check. The list pages are fetched by getRemoteData and handed to the base class through
 * setData, and the refresh indicator is ended after each request.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.noober.background.drawable.DrawableCreator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.SalesManItem;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseListActivity;
import me.goldze.mvvmhabit.http.BaseListResponse;

import unnamed.AchievementApi;
import unnamed.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.ShopAdapter;
import unnamed.SpannableUtils;

public class AchievementListActivity extends BaseListActivity {

    @BindView(R.id.photo)
    public ImageView photo;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.left)
    public TextView left;
    @BindView(R.id.center)
    public TextView center;
    @BindView(R.id.right)
    public TextView right;

    SalesManItem item;
    /**
     * Pixel size of 8dp, computed once in initParam; 4 × dp_8 gives the photo a 32dp corner
     * radius.
     */
    int dp_8;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_achievement_list;
    }

    @Override
    public void initParam() {
        super.initParam();
        dp_8 = SizeUtils.dp2px(8);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
            item = bundle.getParcelable("DATA");
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("推广业绩");
        name.setText(item.getName());
        // isShow equal to 1 means employed ("在职", main colour); any other value shows "离职" in
        // gray.
        status.setText(item.isShow() == 1 ? "在职" : "离职");
        status.setTextColor(getResources().getColor(item.isShow() == 1 ? R.color.main_color : R.color.color_gray));
        setOrderData(left,item.getJurisdictionShopQuantity(),"本辖区门店");
        setOrderData(center,item.getNotJurisdictionShopQuantityNotProxy(),"跨辖区(无代理)");
        setOrderData(right,item.getNotJurisdictionShopQuantityHavingProxy(),"跨辖区(有代理)");
        DrawableCreator.Builder builder = new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(2));
        // The status badge background follows the same flag, with 2dp rounded corners.
        builder.setSolidColor(getResources().getColor(item.isShow() == 1 ? R.color.color_achievement_on : R.color.bg_color));
        status.setBackground(builder.build());
        // The placeholder image is used both while loading and on failure; the image is
        // centre-cropped first and then rounded.
        Glide.with(this).load(item.getImage()).placeholder(R.mipmap.icon_placeholder).error(R.mipmap.icon_placeholder).apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(4 * dp_8))).into(photo);
    }

    /**
     * Puts the count on one line and the label on the next, then enlarges (size 17) and highlights
     * only the count's digits. For example, count 12 gives "12\r\n本辖区门店" with characters 0–2
     * styled.
     */
    private void setOrderData(TextView tv,int count,String content){
        String str = String.format("%s\r\n%s",count,content);
        tv.setText(SpannableUtils.setFontSizeColor(str,0,String.valueOf(count).length(),17,R.color.color_count_highlight));
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ShopAdapter(R.layout.activity_achievement_list_item);
    }

    @Override
    protected RecyclerView.ItemDecoration itemDecoration() {
        return null;
    }

    @Override
    protected void getRemoteData() {
        // Shops are requested by the salesman's id plus the base class's page and PAGE_SIZE.
        RetrofitClient.getInstance().create(AchievementApi.class)
                .achievementList(item.getId(),page,PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .doFinally(() -> mSwipeRefreshLayout.setRefreshEnd())
                .subscribe(new BaseObserver<BaseListResponse<ShopItem>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ShopItem> response) {
                        List<ShopItem> list = response.getData().getList();
                        setData(list);
                    }
                });
    }

    @Override
    protected void OnItemClickListenered(BaseQuickAdapter adapter, View view, int position) {
        super.OnItemClickListenered(adapter, view, position);
    }
}
