package com.tellerex.mall.jixiang.app;

import me.goldze.mvvmhabit.base.BaseApplication;

import unnamed.WxHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import me.goldze.mvvmhabit.utils.KLog;

public class AppApplication extends BaseApplication {
        @Override
        public void onCreate() {
                super.onCreate();
                KLog.init(false);
                initCrash();

                ARouter.openLog();
                ARouter.openDebug();
                // ARouter.init and WxHelper.initWx take this Application, so they run after
                // super.onCreate() and after the log and debug switches above.
                ARouter.init(this);
                WxHelper.initWx(this);
        }

        private void initCrash() {
        }

}
