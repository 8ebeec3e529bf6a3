/*
 * Write-only body: each setter stores one field without checks and there are no getters, so the
 * object is only filled in and then serialized to bind the card.
 */
package com.tellerex.mall.jixiang.request;

/**
 * Body that binds a personal bank card as the payout account of a shop.
 */
public class PersonalCashOutRequest {

    private String cardName;
    private String idcard;
    private String phone;
    private String cardNo;
    private int userId;
    private int bankAcctType;

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setBankAcctType(int bankAcctType) {
        this.bankAcctType = bankAcctType;
    }
}
