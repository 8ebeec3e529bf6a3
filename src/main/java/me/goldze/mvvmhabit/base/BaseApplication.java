package me.goldze.mvvmhabit.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadSir;

import me.goldze.mvvmhabit.utils.loadsir.EmptyCallBack;
import me.goldze.mvvmhabit.utils.loadsir.EmptyPaddingCallBack;
import me.goldze.mvvmhabit.utils.loadsir.LoadingCallBack;

/**
 * Base Application of the app: initialises the utilcode helpers (toasts,
 * preferences, Utils.getApp()) with it and registers the list screens' load states with LoadSir.
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallBack())
                .addCallback(new EmptyCallBack())
                .addCallback(new EmptyPaddingCallBack())
                .commit();
    }
}
