/*
 * Keeps the item shown by DetailFragment in an ObservableField, so bound views update whenever
 * setDemoEntity stores a new value.
 */
package com.tellerex.mall.jixiang.ui.network.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.tellerex.mall.jixiang.entity.DemoEntity;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class DetailViewModel extends BaseViewModel {

    public ObservableField<DemoEntity.ItemsEntity> itemEntity = new ObservableField<>();
    public DetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field itself is dropped rather than emptied, so setDemoEntity must not be called
        // after onDestroy.
        itemEntity = null;
    }

    public void setDemoEntity(DemoEntity.ItemsEntity itemEntity) {
        this.itemEntity.set(itemEntity);
    }
}
