/*
 * Plain bean that carries an account, a captcha and a new password; each getter and setter just
 * returns or stores its field, with no checks.
 */
package com.tellerex.mall.jixiang.request;

public class ResetPasswordRequest {
    private String account;
    private String captcha;
    private String password;

    public String getAccount() {
        return this.account;
    }

    public String getCaptcha() {
        return this.captcha;
    }

    public String getPassword() {
        return this.password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
