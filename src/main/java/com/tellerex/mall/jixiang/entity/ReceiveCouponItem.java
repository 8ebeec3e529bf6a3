/*
 * Per-user coupon summary: user identity and contact fields, counts, an activation time held as a
 * long, and a list of ListDTO entries breaking coupons down by product. Both classes expose
 * getters only, so nothing in this file sets or changes a value; a new instance returns zero,
 * null, or a null list.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class ReceiveCouponItem {

    /**
     * activated : 0
     * activationTime : 0 激活时间
     * avatar : string 头像
     * list : [{"activated":0,"notActive":0,"productImg":"string","productName":"string","use":0}]
     * phone : string
     * quantity : 0
     * userId : 0
     * userName : string
     */

    private int activated;
    /**
     * A long rather than an int, so values beyond 2147483647, such as millisecond counts, are kept
     * without overflow.
     */
    private long activationTime;
    private String avatar;
    private String phone;
    private int quantity;
    private int userId;
    private String userName;
    /**
     * Null when never filled, so callers must check it before iterating.
     */
    private List<ListDTO> list;

    public int getActivated() {
        return activated;
    }

    public long getActivationTime() {
        return activationTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public String getPhone() {
        return phone;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Per-product breakdown holding activated, notActive and use counts; the code does not require
     * these counts to relate to the outer quantity.
     */
    public static class ListDTO {
        /**
         * activated : 0
         * notActive : 0
         * productImg : string 产品图
         * productName : string 产品名称
         * use : 0
         */

        private int activated;
        private int notActive;
        private String productImg;
        private String productName;
        private int use;

        public int getActivated() {
            return activated;
        }

        public int getNotActive() {
            return notActive;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getProductName() {
            return productName;
        }

        public int getUse() {
            return use;
        }
    }
}
