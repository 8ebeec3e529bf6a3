package com.tellerex.mall.jixiang.entity;

/**
 * One income entry of a shop's finance list: what it was for, the order it came from, the amount
 * and when it was booked.
 */
public class InComeItem {

    private String title;
    private String orderNo;
    private float money;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }
}
