/*
 * Holds the counts and turnover figures for a store summary, with one getter and one setter per
 * field and no other logic. Order quantities and waiting counts are int, while the three turnover
 * values are float, so callers reading money must use the float getters. Setters store values
 * unchanged and no field is computed from another; until a setter runs, every field is zero.
 */
package com.tellerex.mall.jixiang.entity;

public class StoreCenterData {
    /**
     * Completed orders and the four waiting counts (exchange, paid, receipt, shipped) are
     * independent fields; nothing here keeps them summing to any order total.
     */
    private int completeQuantity;
    private int monthOrderQuantity;
    /**
     * Each period (today, yesterday, month) has an int order count and a float turnover kept in
     * separate fields, so updating one period's count does not touch its turnover.
     */
    private float monthTurnover;
    private int todayOrderQuantity;
    private float todayTurnover;
    private int waitExchangeGoods;
    private int waitPaidQuantity;
    private int waitReceiptQuantity;
    private int waitShippedQuantity;
    private int yesterdayOrderQuantity;
    private float yesterdayTurnover;

    public int getCompleteQuantity() {
        return completeQuantity;
    }

    public int getMonthOrderQuantity() {
        return monthOrderQuantity;
    }

    public float getMonthTurnover() {
        return monthTurnover;
    }

    public int getTodayOrderQuantity() {
        return todayOrderQuantity;
    }

    public float getTodayTurnover() {
        return todayTurnover;
    }

    public int getWaitExchangeGoods() {
        return waitExchangeGoods;
    }

    public int getWaitPaidQuantity() {
        return waitPaidQuantity;
    }

    public int getWaitReceiptQuantity() {
        return waitReceiptQuantity;
    }

    public int getWaitShippedQuantity() {
        return waitShippedQuantity;
    }

    public int getYesterdayOrderQuantity() {
        return yesterdayOrderQuantity;
    }

    public float getYesterdayTurnover() {
        return yesterdayTurnover;
    }

    public void setCompleteQuantity(int completeQuantity) {
        this.completeQuantity = completeQuantity;
    }

    public void setMonthOrderQuantity(int monthOrderQuantity) {
        this.monthOrderQuantity = monthOrderQuantity;
    }

    public void setMonthTurnover(float monthTurnover) {
        this.monthTurnover = monthTurnover;
    }

    public void setTodayOrderQuantity(int todayOrderQuantity) {
        this.todayOrderQuantity = todayOrderQuantity;
    }

    public void setTodayTurnover(float todayTurnover) {
        this.todayTurnover = todayTurnover;
    }

    public void setWaitExchangeGoods(int waitExchangeGoods) {
        this.waitExchangeGoods = waitExchangeGoods;
    }

    public void setWaitPaidQuantity(int waitPaidQuantity) {
        this.waitPaidQuantity = waitPaidQuantity;
    }

    public void setWaitReceiptQuantity(int waitReceiptQuantity) {
        this.waitReceiptQuantity = waitReceiptQuantity;
    }

    public void setWaitShippedQuantity(int waitShippedQuantity) {
        this.waitShippedQuantity = waitShippedQuantity;
    }

    public void setYesterdayOrderQuantity(int yesterdayOrderQuantity) {
        this.yesterdayOrderQuantity = yesterdayOrderQuantity;
    }

    public void setYesterdayTurnover(float yesterdayTurnover) {
        this.yesterdayTurnover = yesterdayTurnover;
    }
}
