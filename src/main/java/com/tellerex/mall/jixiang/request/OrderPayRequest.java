/*
 * Holds the order number, pay channel, pay type and scene for paying an order. The channel and
 * type are free strings with no validation, and scene is an int code that stays 0 unless setScene
 * is called.
 */
package com.tellerex.mall.jixiang.request;

public class OrderPayRequest {

    /**
     * orderNo: "",
     * payChannel: "微信/支付宝",
     * payType: "WX/支付宝/LAKALA",
     * scene: 0  //支付场景
     */
    private String orderNo;
    private String payChannel;
    private String payType;
    private int scene;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public int getScene() {
        return scene;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
