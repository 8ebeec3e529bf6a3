package com.tellerex.mall.jixiang.request;

/**
 * Body of the decision on an exchange application: which one, the new state and a message.
 */
public class ExchangeGoodsOperateRequest {

    private int id;
    private String orderNo;
    private String message;
    private int state;

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }
}
