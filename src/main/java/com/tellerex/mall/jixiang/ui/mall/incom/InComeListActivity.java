/*
 * Income management screen. It loads a finance summary from initData and renders the withdrawable
 * balance, frozen, goods-payment and profit totals into four TextViews. It also hosts a tabbed
 * ViewPager2 of list fragments. initView reads the type and titlePager values that initParam sets
 * from the TYPE extra, so initParam has to run first. That type decides both the tab titles and
 * which fragments exist, so the titles array and the fragment list must keep the same length. The
 * apply button opens CashOutActivity with the last loaded balance under request code 1000, and a
 * result for that code reloads the summary.
 */
package com.tellerex.mall.jixiang.ui.mall.incom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.FinanceData;
import com.tellerex.mall.jixiang.enums.UserEnum;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;

import unnamed.BaseObserver;
import unnamed.MallApi;
import unnamed.PagerFragmentAdapter;
import unnamed.RetrofitClient;
import unnamed.RxSchedulers;
import unnamed.SpannableUtils;

public class InComeListActivity extends BaseActivity {
    /**
     * Account type from the TYPE extra, compared against UserEnum.PROVINCIAL's type. It stays 0
     * when the intent has no extras.
     */
    int type;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.djMoney)
    TextView djMoney;
    @BindView(R.id.hkMoney)
    TextView hkMoney;
    @BindView(R.id.txMoney)
    TextView txMoney;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Balance from the last successful finance response, later passed to the cash-out screen. It
     * stays 0 until a response arrives and is left unchanged on error.
     */
    float balance;
    /**
     * Tab titles, looked up by ViewPager position in the mediator. For the provincial type this is
     * replaced by a two-entry array to match the two fragments built in initView.
     */
    String[] titlePager = new String[]{"货款收入", "分润收入", "支出/提现记录"};

    /**
     * Both an error and a null data field fall back to a new FinanceData, so the four labels are
     * drawn in every case.
     */
    private void init() {
        RetrofitClient.getInstance().create(MallApi.class)
                .financeData()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResponse<FinanceData>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setInComeData(new FinanceData());
                    }

                    @Override
                    public void onSuccess(BaseResponse<FinanceData> response) {
                        FinanceData data= response.getData();
                        if (data==null) data=new FinanceData();
                        InComeListActivity.this.balance = data.getBalance();
                        setInComeData(data);
                    }
                });
    }

    private void setInComeData(FinanceData data) {
        setOrderData(money, data.getBalance(), 25, "当前可提现（元）");
        setOrderData(djMoney, data.getFrozenMoney(), 15, "冻结金额");
        setOrderData(hkMoney, data.getGoodsMoney(), 15, "累计货款");
        setOrderData(txMoney, data.getProfit(), 15, "累计分润");
    }

    /**
     * Formats the amount to two decimals, then a CRLF, then the label, and sizes and colours the
     * leading span. The span end is the digit count of the integer part plus 3, for the dot and
     * two decimals. For example, 123.45 gives (int) 123, length 3, end 6, which covers "123.45".
     */
    private void setOrderData(TextView textView, float money, int textSize, String label) {
        textView.setText(SpannableUtils.setFontSizeColor(String.format("%.2f\r\n%s",money,label), 0, (String.valueOf((int)money).length() + 3),
                textSize, R.color.text_333));
    }


    @Override
    public void initData() {
        super.initData();
        init();
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null) type=bundle.getInt("TYPE");
        // The provincial type has no profit-income tab, so two titles replace the three defaults.
        if (type== UserEnum.PROVINCIAL.getType())
            titlePager = new String[]{"收入", "支出"};
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_w);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setTitle("收入管理");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init();
        if (type== UserEnum.PROVINCIAL.getType())
            hkMoney.setVisibility(View.GONE);
        // Fragment order must match titlePager: the type-1 income list, then the type-2 list (only
        // for non-provincial accounts), then the bill list.
        List<Fragment> list = new ArrayList<>();
        list.add(InComeListFragment.getInstance(1));
        if (type!= UserEnum.PROVINCIAL.getType())
            list.add(InComeListFragment.getInstance(2));
        list.add(BillListFragment.getInstance());

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(this, list, titlePager);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive off screen, so switching tabs does
        // not recreate the fragments.
        viewPager.setOffscreenPageLimit(titlePager.length);
        // Mirrors tab selection onto the tab view's selected state, so selector drawables on that
        // view follow the current tab.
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

        // The mediator labels each tab from titlePager by position. attach needs the ViewPager2
        // adapter set beforehand, which is why it comes last.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titlePager[position])).attach();
    }

    @Override
    public void onActivityResulted(int requestCode, int resultCode, Intent data) {
        super.onActivityResulted(requestCode, resultCode, data);
        // 1000 is the request code used when opening CashOutActivity, so returning from cash-out
        // refreshes the totals whatever resultCode is.
        if (requestCode==1000){
            init();
        }
    }


    @OnClick({R.id.apply})
    public void onBindClick(View view) {
        int i = view.getId();
        if (i == R.id.apply) {
            Bundle bundle=new Bundle();
            // Sends the balance from the last successful load, or 0 if none has arrived.
            bundle.putFloat("DATA",balance);
            startActivity(CashOutActivity.class,bundle,1000);

        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_incom_left;
    }
}
