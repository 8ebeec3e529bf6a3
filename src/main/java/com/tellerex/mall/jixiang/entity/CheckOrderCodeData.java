/*
 * Wraps one order id string with no setter.
 */
package com.tellerex.mall.jixiang.entity;

public class CheckOrderCodeData {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
