/*
 * Implements LocalDataSource by passing each call to SPUtils' default store, with the user name
 * and password under separate fixed keys, so a later get returns what the last save wrote.
 */
package com.tellerex.mall.jixiang.data;

import com.blankj.utilcode.util.SPUtils;
import com.tellerex.mall.jixiang.data.source.LocalDataSource;

/**
 * The model of LoginViewModel: the saved user name and password, kept in the app's shared
 * preferences. One instance for the app.
 */
public class DemoRepository implements LocalDataSource {
    private static final String KEY_USER_NAME = "UserName";
    private static final String KEY_PASSWORD = "password";
    private static volatile DemoRepository instance;

    private DemoRepository() {
    }

    public static DemoRepository getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a thread that waited on the lock from making a second one; volatile
        // publishes the finished object to other threads.
        if (instance == null) {
            synchronized (DemoRepository.class) {
                if (instance == null) {
                    instance = new DemoRepository();
                }
            }
        }
        return instance;
    }

    @Override
    public void saveUserName(String username) {
        SPUtils.getInstance().put(KEY_USER_NAME, username);
    }

    @Override
    public void savePassword(String password) {
        SPUtils.getInstance().put(KEY_PASSWORD, password);
    }

    @Override
    public String getPassword() {
        return SPUtils.getInstance().getString(KEY_PASSWORD);
    }

    @Override
    public String getUserName() {
        return SPUtils.getInstance().getString(KEY_USER_NAME);
    }
}
