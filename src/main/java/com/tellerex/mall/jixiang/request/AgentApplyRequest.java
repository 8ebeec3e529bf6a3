/*
 * Write-only holder for the agent application: each setter stores one field without checks, and
 * there are no getters, so the values are read only when the object is serialized as the request
 * body.
 */
package com.tellerex.mall.jixiang.request;

/**
 * Body of the area-agent application: applicant, contact, ID card number and the area applied for.
 */
public class AgentApplyRequest {

    private String proxyName;
    private String phone;
    private String idcard;
    private String address;
    private String detailedAddress;
    private String email;

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
