package me.goldze.mvvmhabit.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Base Application of the app: keeps the instance and initialises the utilcode helpers (toasts,
 * preferences, Utils.getApp()) with it.
 */
public class BaseApplication extends Application {
    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
    }

    public static Application getInstance() {
        return sInstance;
    }
}
