/*
 * Holds the card, bank or Alipay name, holder name, amount and extraction type for a withdrawal or
 * top-up. money is a float and type an int code; neither is checked, and a freshly built request
 * has money 0 and type 0.
 */
package com.tellerex.mall.jixiang.request;

/**
 * 提取/充值
 */
public class ExtractCashRequest {

    /**
     * 	卡号
     */
    private String cardum;
    /**
     * 银行名称或支付宝名称
     */
    private String extractType;
    /**
     * 充值金额
     */
    private float money;
    /**
     * 持卡人名字
     */
    private String name;
    /**
     * 提取类型 ：0-单日分润，1-单日合伙人，2-隔日分润，3-隔日合伙人
     */
    private int type;

    public String getCardum() {
        return cardum;
    }

    public String getExtractType() {
        return extractType;
    }

    public float getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns 0 when setType was never called, which the field's note lists as the first type
     * code.
     */
    public int getType() {
        return type;
    }

    public void setCardum(String cardum) {
        this.cardum = cardum;
    }

    public void setExtractType(String extractType) {
        this.extractType = extractType;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
