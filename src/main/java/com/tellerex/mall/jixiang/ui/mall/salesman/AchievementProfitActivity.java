/*
 * For one shop passed as "DATA", shows its name and three money totals and hosts three tabbed
 * fragments of profit records. initData loads the totals once from achieveMentProfitStatistics.
 * getPagerListFragment and getPagerTitle supply the tabs as matching arrays. The param set in
 * initParam is read without a null check by both initData and the fragment factory.
 */
package com.tellerex.mall.jixiang.ui.mall.salesman;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.data.ShopItem;
import com.tellerex.mall.jixiang.entity.AchieveMentProfitStatisticsData;
import com.tellerex.mall.jixiang.ui.mall.salesman.fragment.AchievementProfitFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewPagerActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.AchievementApi;
import unnamed.BaseObserver;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;

public class AchievementProfitActivity extends BaseViewPagerActivity {

    @BindView(R.id.shop_name)
    public TextView shop_name;
    @BindView(R.id.left)
    public TextView left;
    @BindView(R.id.center)
    public TextView center;
    @BindView(R.id.right)
    public TextView right;

    /**
     * Shop taken from the "DATA" extra; its id keys both the statistics request and every
     * fragment.
     */
    ShopItem param;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_achievement_profit;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
            param = bundle.getParcelable("DATA");
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("业绩分润");
        shop_name.setText(param.getName());
        RetrofitClient.getInstance().create(AchievementApi.class)
                .achieveMentProfitStatistics(param.getId())
                .compose(RxSchedulers.io_main())
                .doOnSubscribe((disposable -> showDialog()))
                .doFinally(this::dismissDialog)
                .subscribe(new BaseObserver<BaseResponse<AchieveMentProfitStatisticsData>>() {
                    @Override
                    public void onSuccess(BaseResponse<AchieveMentProfitStatisticsData> data) {
                        AchieveMentProfitStatisticsData result = data.getData();
                        // A missing payload is replaced with a freshly built object, so the three
                        // fields are still filled rather than left unchanged.
                        if(result == null) result = new AchieveMentProfitStatisticsData();
                        // Left shows settled money, centre shows unsettled money and right shows
                        // frozen money, each with two decimals.
                        left.setText(String.format("%.2f",result.getSettlementMoney()));
                        center.setText(String.format("%.2f",result.getNotSettlementMoney()));
                        right.setText(String.format("%.2f",result.getFrozenMoney()));
                    }
                });
    }

    @Override
    public List<Fragment> getPagerListFragment() {
        List<Fragment> list = new ArrayList<>();
        // Types 1, 2 and 3 go in the same order as the titles, so each index pairs one fragment
        // with one tab title.
        list.add(AchievementProfitFragment.getInstance(1,param));
        list.add(AchievementProfitFragment.getInstance(2,param));
        list.add(AchievementProfitFragment.getInstance(3,param));
        return list;
    }

    @Override
    public String[] getPagerTitle() {
        return new String[]{"待结算","已结算","冻结中"};
    }
}
