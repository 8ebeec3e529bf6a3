/*
 * Pairs a user id with a verify code for an order check; the constructor takes the code first and
 * the id second, the reverse of the field order.
 */
package com.tellerex.mall.jixiang.request;

public class CheckOrderRequest {
    private int userId;

    public int getUserId() {
        return userId;
    }

    private String verifyCode;

    public CheckOrderRequest( String verifyCode, int userId) {
        this.verifyCode = verifyCode;
        this.userId = userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
