/*
 * Sets the splash layout as its content view, then in initData starts MainActivity and finishes
 * itself right away, so the splash screen does not stay on the back stack.
 */
package com.tellerex.mall.jixiang.ui;

import android.os.Bundle;

import com.tellerex.mall.jixiang.R;
import com.tellerex.mall.jixiang.ui.mainActivity.MainActivity;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    public void initData() {
        super.initData();
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_splash;
    }
}
