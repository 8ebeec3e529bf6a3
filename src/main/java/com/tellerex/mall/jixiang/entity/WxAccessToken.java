package com.tellerex.mall.jixiang.entity;

/**
 * WeChat's OAuth access_token reply (sns/oauth2/access_token): the token and the user's openid.
 */
public class WxAccessToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
