package com.tellerex.mall.jixiang.request;

/**
 * Body of the profile edit: the new nickname and avatar URL.
 */
public class UserEditRequest {

    private String nickname;
    private String avatarUrl;

    public UserEditRequest(String nickname, String avatarUrl) {
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }
}
