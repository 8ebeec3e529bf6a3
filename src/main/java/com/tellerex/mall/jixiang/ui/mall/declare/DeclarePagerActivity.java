/*
 * Shows three declaration tabs in a pager, each a DeclareFragment built from a status code and the
 * type taken from the TYPE extra. Titles and fragments are paired by list position, so the codes
 * run 0, 2, 1 to match the title order rather than numeric order.
 */
package com.tellerex.mall.jixiang.ui.mall.declare;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tellerex.mall.jixiang.enums.UserEnum;
import com.tellerex.mall.jixiang.ui.mall.declare.fragment.DeclareFragment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewPagerActivity;

public class DeclarePagerActivity extends BaseViewPagerActivity {


    /**
     * Stays 0 when the activity starts without extras.
     */
    int type;

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("TYPE");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // SHOP users see their own declarations, and every other type sees the subordinate view.
        setTitle(type == UserEnum.SHOP.getType() ? "我的申报" : "下级申报");
    }

    @Override
    public String[] getPagerTitle() {
        return new String[]{"待处理", "待确认", "已处理"};
    }

    @Override
    public List<Fragment> getPagerListFragment() {
        List<Fragment> arrayList = new ArrayList<>();
        // Keep this order in step with getPagerTitle, since reordering either list mislabels the
        // tabs.
        arrayList.add(DeclareFragment.getInstance(0, type));
        arrayList.add(DeclareFragment.getInstance(2, type));
        arrayList.add(DeclareFragment.getInstance(1, type));
        return arrayList;
    }


}
