/*
 * Record of one coupon use: who used it (name and avatar), which product (name and image), how
 * many, an int state code and a use time. Each getter and setter returns or stores its value with
 * no checks, so a negative quantity or any state number is kept as given.
 */
package com.tellerex.mall.jixiang.entity;

public class ReceiveCouponUseItem {


    /**
     * avatar : string
     * productImg : string
     * productName : string
     * quantity : 0
     * state : 0
     * useTime : 0
     * userName : string
     */

    private String avatar;
    private String productImg;
    private String productName;
    private int quantity;
    /**
     * Int code whose values are not defined here; the setter accepts any int.
     */
    private int state;
    /**
     * Long, so millisecond-scale time values fit without the overflow an int would hit past
     * 2147483647.
     */
    private long useTime;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getState() {
        return state;
    }

    public long getUseTime() {
        return useTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
