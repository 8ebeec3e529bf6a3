package com.tellerex.mall.jixiang.app;

import me.goldze.mvvmhabit.base.BaseApplication;

import unnamed.AppModules;
import unnamed.LogConfig;
import unnamed.WxHelper;

public class AppApplication extends BaseApplication {
        @Override
        public void onCreate() {
                super.onCreate();
                LogConfig.init(false);
                initCrash();

                AppModules.openLog();
                AppModules.openDebug();
                // AppModules.init and WxHelper.initWx take this Application, so they run after
                // super.onCreate() and after the log and debug switches above.
                AppModules.init(this);
                WxHelper.initWx(this);
        }

        private void initCrash() {
        }

}
