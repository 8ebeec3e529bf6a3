/*
 * Holds the single orderNo String of a created order, read-only.
 */
package com.tellerex.mall.jixiang.entity;

public class OrderCreateData {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

}
