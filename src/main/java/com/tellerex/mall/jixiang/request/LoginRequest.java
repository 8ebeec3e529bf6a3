package com.tellerex.mall.jixiang.request;

/**
 * Account and password, sent to log in and to list the account's roles.
 */
public class LoginRequest {

    private String account;
    private String password;

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
