/*
 * Holds one profit record tied to an order: the profit, the actual profit and the proportion as
 * floats, the order time as a long, the state and order type as integer codes, and the quantity as
 * a string. There are no setters, so outside code can only read these fields.
 */
package com.tellerex.mall.jixiang.entity;

public class AchieveMentProfitItem {

    private float actualProfit;
    private int currentState;
    private String orderId;
    private long orderTime;
    private int orderTypeCode;
    private float profit;
    private float profitProportion;
    private String productName;
    private String quantity;

    public float getActualProfit() {
        return actualProfit;
    }

    public int getCurrentState() {
        return currentState;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getOrderTypeCode() {
        return orderTypeCode;
    }

    public float getProfit() {
        return profit;
    }

    public float getProfitProportion() {
        return profitProportion;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
    }
}
