/*
 * Holds one cash-out record: the extract and actual amounts as floats, the creation time as a
 * string, a mark and an integer status.
 */
package com.tellerex.mall.jixiang.entity;

public class CashOutRecordItem {

    private float actualMoney;
    private String createTime;
    private float extractPrice;
    private String mark;
    private int status;

    public float getActualMoney() {
        return actualMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getExtractPrice() {
        return extractPrice;
    }

    public String getMark() {
        return mark;
    }

    public int getStatus() {
        return status;
    }
}
