package com.tellerex.mall.jixiang.entity;

/**
 * A count of cart goods, as the cart badge and the cart header show it.
 */
public class OrderTotalData {

    private int count;

    public int getCount() {
        return count;
    }
}
