package com.tellerex.mall.jixiang.entity;

/**
 * The bound payout account: account holder name and card number.
 */
public class CashAccountData {

    private String cardName;
    private String cardNo;

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }
}
