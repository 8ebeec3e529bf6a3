/*
 * Shows an exchange status page filled with fixed sample content: a two-line status, two goods
 * rows and a remark. initView sets the white back icon and passes the exchange theme colour to
 * setStatus, which paints the toolbar, the header view and the status bar. initData then fills the
 * views, and clicks on the apply button are routed to onClick.
 */
package com.tellerex.mall.jixiang.ui.order.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.view.AmountView;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ExchangeStatusActivity extends BaseActivity {

    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.reason)
    SuperTextView reason;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.photo)
    ImageView photo;

    @BindView(R.id.apply)
    TextView apply;

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        setStatus(R.color.color_exchange_theme);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_exchange_status ;
    }

    @Override
    public void initData() {
        super.initData();
        // The \r\n splits the status word and the time onto two lines.
        info.setText(String.format("%s\r\n%s" ,"已完成" ,"2018-09-12 18:09:98"));
        // Adds exactly two rows, each inflated from item_exchange_status_goods and appended to
        // container.
        for (int i = 0; i < 2; i++) {
            View inflate = View.inflate(this, R.layout.item_exchange_status_goods, null);
            ImageView photo = inflate.findViewById(R.id.photo);
            TextView name = inflate.findViewById(R.id.name);
            name.setText("样品G15 样品酒样品G15 样品酒样品G15 样品酒");
            TextView price = inflate.findViewById(R.id.price);
            price.setText("￥298.00");
            TextView count = inflate.findViewById(R.id.count);
            count.setText("x1瓶");
            TextView unit = inflate.findViewById(R.id.unit);
            unit.setText("瓶");
            AmountView view = inflate.findViewById(R.id.amount_view);
            // The amount control is turned off, so the quantity shown in each row cannot be
            // changed.
            view.setEnable(false);
            container.addView(inflate);
        }

        remark.setText("已经重新发货，新的物流单号是yr835657687 中通快递，清查收");
    }

    @OnClick({R.id.apply})
    public void onClick(View view){
        switch (view.getId()){

        }
    }

    /**
     * Takes a colour resource id, not a colour value. It is resolved through getResources for the
     * two views, while ImmersionBar is given the id directly.
     */
    private void setStatus(int color) {
        mToolbar.setBackgroundColor(getResources().getColor(color));
        header.setBackgroundColor(getResources().getColor(color));
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(color).init();
    }
}
