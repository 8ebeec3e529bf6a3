/*
 * Bean for a password reset keyed by phone number: an int code, the new password and its
 * confirmation, each stored and returned exactly as set, with no comparison of newPwd against
 * confirmPwd here.
 */
package com.tellerex.mall.jixiang.request;

public class TerminalResetPasswordRequest {
    private int code;
    private String confirmPwd;
    private String newPwd;
    private String phone;

    public int getCode() {
        return this.code;
    }

    public String getConfirmPwd() {
        return this.confirmPwd;
    }

    public String getNewPwd() {
        return this.newPwd;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
