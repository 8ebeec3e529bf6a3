package com.tellerex.mall.jixiang.entity;

/**
 * Body of the WeChat login call: the WeChat user's open id and profile.
 */
public class WeChatAuthRequest {

    private String openId;
    private String type;
    private String avatarUrl;
    private String nickName;
    /**
     * As WeChat reports it: 1 male, 2 female, 0 unknown.
     */
    private int gender;

    public WeChatAuthRequest() {
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
