/*
 * Bean that carries a member sign-up: phone, captcha, password with its confirmation, and key,
 * openId and type values. All seven fields are Strings and every setter stores its argument
 * unchanged, so any rule such as pwd matching confirmPwd must be enforced wherever this bean is
 * filled or read.
 */
package com.tellerex.mall.jixiang.request;

public class registerVipRequest {
    private String captcha;
    private String confirmPwd;
    private String key;
    private String openId;
    private String phone;
    private String pwd;
    /**
     * type is a String here, whereas RegisterRequest stores its type as an int.
     */
    private String type;

    public String getCaptcha() {
        return this.captcha;
    }

    public String getConfirmPwd() {
        return this.confirmPwd;
    }

    public String getKey() {
        return this.key;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getType() {
        return this.type;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setType(String type) {
        this.type = type;
    }
}
