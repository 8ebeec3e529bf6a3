package com.tellerex.mall.jixiang.entity;

/**
 * Result of the WeChat app login: type "register" (no account bound yet; key identifies the
 * pending binding) or "login" with the session token and user id.
 */
public class WxAuthResult {
    private String type;
    private String key;
    private String token;
    private int uid;

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }
}
