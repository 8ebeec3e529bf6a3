package me.goldze.mvvmhabit.utils;

/**
 * The framework's log switch: the Application turns the framework's log output on or off with
 * init(boolean) (the app starts with it off).
 */
public final class KLog {
    private static boolean showLog;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        showLog = isShowLog;
    }
}
