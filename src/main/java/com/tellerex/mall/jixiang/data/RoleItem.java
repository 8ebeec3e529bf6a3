/*
 * Holds one role record as fifteen private fields with a getter for each; the class has no setters
 * and no constructor of its own.
 */
package com.tellerex.mall.jixiang.data;

/**
 * No code here assigns any field, so a RoleItem made with the default constructor returns 0 or
 * null from every getter until something outside this class fills the private fields.
 */
public class RoleItem {

    private int fgsId;
    private int frozenState;
    private int id;
    private String image;
    private String insideInvitationCode;
    private int isPlatform;
    private int isSole;
    private int isTemporaryProxy;
    private String name;
    private String phone;
    private int promoterId;
    private int proxyId;
    private int state;
    private int type;
    private int userId;

    public int getFgsId() {
        return fgsId;
    }

    public int getFrozenState() {
        return frozenState;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInsideInvitationCode() {
        return insideInvitationCode;
    }

    public int getIsPlatform() {
        return isPlatform;
    }

    public int getIsSole() {
        return isSole;
    }

    public int getIsTemporaryProxy() {
        return isTemporaryProxy;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getPromoterId() {
        return promoterId;
    }

    public int getProxyId() {
        return proxyId;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }
}
