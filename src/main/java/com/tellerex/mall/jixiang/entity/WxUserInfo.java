package com.tellerex.mall.jixiang.entity;

/**
 * WeChat's sns/userinfo reply: openid, nickname, sex (0 unknown, 1 male, 2 female) and avatar URL.
 */
public class WxUserInfo {
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
