/*
 * Declares saving and reading one user name and one password as plain strings.
 */
package com.tellerex.mall.jixiang.data.source;

/**
 * 取本地数据的接口,进行本地与内存的读写
 */

public interface LocalDataSource {
    void saveUserName(String username);

    void savePassword(String password);

    String getPassword();

    String getUserName();
}
