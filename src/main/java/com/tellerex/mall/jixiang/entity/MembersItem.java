/*
 * Read-only summary of one member: avatar, name and an int userId, with no setters or checks.
 */
package com.tellerex.mall.jixiang.entity;

public class MembersItem {

    private String avatar;
    private String name;
    private int userId;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getUserId() {
        return userId;
    }

}
