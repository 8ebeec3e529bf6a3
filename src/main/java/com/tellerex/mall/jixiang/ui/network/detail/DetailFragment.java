/*
 * Shows one DemoEntity item: initParam takes the Parcelable stored under the "entity" argument
 * key, initData passes it to DetailViewModel, and the fragment_detail layout reads that view model
 * through the BR.detailVM binding variable.
 */
package com.tellerex.mall.jixiang.ui.network.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tellerex.mall.jixiang.BR;
import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.entity.DemoEntity;

import me.goldze.mvvmhabit.base.BaseFragment;

import unnamed.FragmentDetailBinding;

public class DetailFragment extends BaseFragment<FragmentDetailBinding,DetailViewModel> {
    private DemoEntity.ItemsEntity entity;


    @Override
    public void initData() {

        viewModel.setDemoEntity(entity);
    }

    @Override
    public void initParam() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Stays null when there are no arguments or no "entity" entry, and initData then
            // passes that null on.
            entity=bundle.getParcelable("entity");
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_detail;
    }

    @Override
    public int initVariableId() {
        return BR.detailVM;
    }
}
