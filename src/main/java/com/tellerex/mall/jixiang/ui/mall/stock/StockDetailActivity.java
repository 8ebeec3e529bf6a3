/*
 * Shows stock statistics for one product, with two pages of StockDetailListFragment under tabs and
 * six counters above them. The first page shows stock category 1 and the second shows category 2.
 * initParam reads the product id and user type from the intent. initView builds the pager and
 * starts a statistics request, and init fills the tabs and counters once that request ends. The
 * tab labels and the counters come from the same StockStatisticsData, and the error path also
 * calls init, so the screen is filled even when the request fails.
 */
package com.tellerex.mall.jixiang.ui.mall.stock;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.StockStatisticsData;
import com.tellerex.mall.jixiang.enums.UserEnum;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.MallApi;
import unnamed.BaseObserver;
import unnamed.PagerFragmentAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.SpannableUtils;

public class StockDetailActivity extends BaseActivity {
    @BindView(R.id.repair_stock)
    TextView repairStock;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.give)
    TextView give;
    @BindView(R.id.sale)
    TextView sale;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.get)
    TextView get;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * User type from the caller; comparing it with UserEnum.SHOP picks the labels of the last two
     * counters.
     */
    int type;
    int productId;

    /**
     * Tab titles, in the same order as the fragments added in initView; the array's length also
     * sets the pager's offscreen limit.
     */
    String[] titlePager = new String[]{"进货库存", "赠送库存"};


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stock_detail;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Both values stay 0 when no extras were passed; initView uses productId, so both must be
        // read before it runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productId = bundle.getInt("ID");
            type = bundle.getInt("TYPE");
        }
    }

    private void init(StockStatisticsData data) {
        // Tabs are created and labelled only here, after the statistics arrive. Each label is the
        // title, a line break, then that tab's current stock, so a current sales stock of 12 gives
        // the first title over "12". Any position beyond 1 would show 0.
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(String.format("%s\r\n%s", titlePager[position], position == 0 ?
                        data.getCurrentSalesStock() + "" : position == 1 ? data.getCurrentGiftStock() + "" : "" + 0)))
                .attach();
        setStockData(buy, data.getAccumulateSalesStock(), "累计进货/瓶");
        setStockData(give, data.getAccumulateGiftStock(), "累计赠送/瓶");
        setStockData(sale, data.getSalesVolume(), "累计销售/瓶");
        setStockData(stock, data.getCurrentSalesStock(), "实际库存/瓶");
        setStockData(get, data.getReceiveVolume(), type == UserEnum.SHOP.getType() ? "客户领取/瓶" : "下拨门店/瓶");
        setStockData(repairStock, data.getTotalRepairStock(), type == UserEnum.SHOP.getType() ? "代理补配/瓶" : "平台补配/瓶");
    }

    private void setStockData(TextView textView, int value, String desc) {
        // The range 0 to String.valueOf(value).length() covers exactly the number that %s prints,
        // sign included: value -5 gives range 0–2 over "-5\r\n…", so the label after the line
        // break falls outside it.
        textView.setText(SpannableUtils.setFontSizeColor(String.format("%s\r\n%s", value, desc), 0, String.valueOf(value).length(), 17, R.color.primary));
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("库存详情");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(StockDetailListFragment.getInstance(productId, 1));
        fragments.add(StockDetailListFragment.getInstance(productId, 2));
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(this, fragments, titlePager);
        viewPager.setAdapter(adapter);
        // Keeps both list pages alive, so switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(titlePager.length);
        // Mirrors the tab selection onto each tab's view, setting it on select and clearing it on
        // unselect; reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both outcomes of this request end in init, so the tabs are attached once for each run of
        // initView.
        RetrofitClient.getInstance().create(MallApi.class).stockStatisticsData(productId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<StockStatisticsData>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request still fills the screen, using an empty
                        // StockStatisticsData.
                        init(new StockStatisticsData());
                    }

                    @Override
                    public void onSuccess(BaseResponse<StockStatisticsData> data) {
                        // A success with no payload is treated like an empty result, so init is
                        // never given null.
                        if (data.getData() == null) {
                            data.setData(new StockStatisticsData());
                        }
                        init(data.getData());
                    }
                });
    }
}
