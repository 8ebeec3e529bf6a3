/*
 * Holds coupon display data: a user name and avatar, a product name and image, an int num and a
 * quantity kept separately as a string.
 */
package com.tellerex.mall.jixiang.entity;

public class CouponData {

    private String avatar;
    /**
     * An int, while quantity below is a string; the two are stored independently.
     */
    private int num;
    private String productImg;
    private String productName;
    private String quantity;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public int getNum() {
        return num;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUserName() {
        return userName;
    }

}
