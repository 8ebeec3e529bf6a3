/*
 * Holds the fields used when an order is created, matching the keys of the sample in the class
 * note. Only the default constructor exists, so ints start at 0, strings at null and useIntegral
 * at false, the same values the sample shows for numbers and the flag. Nothing here links
 * preOrderNo, storeId or addressId to other objects, so callers set each value they need.
 */
package com.tellerex.mall.jixiang.request;

public class OrderCreateRequest {
    /**
     * addressId : 0
     * mark : string
     * payChannel : string
     * payType : string
     * phone : string
     * preOrderNo : string
     * realName : string
     * shippingType : 0
     * storeId : 0
     * useIntegral : false
     * userType : 0
     */


    private int addressId;
    private String mark;
    private String payChannel;
    private String payType;
    private String phone;
    private String preOrderNo;
    private String realName;
    /**
     * shippingType and userType are plain int codes with no mapping in this class; whatever the
     * caller sets is kept as is.
     */
    private int shippingType;
    private int storeId;
    /**
     * Explicitly false, which is also Java's default for boolean, so integral points are used only
     * if setUseIntegral(true) is called.
     */
    private boolean useIntegral = false;
    private int userType;

    public int getAddressId() {
        return addressId;
    }

    public String getMark() {
        return mark;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPreOrderNo() {
        return preOrderNo;
    }

    public String getRealName() {
        return realName;
    }

    public int getShippingType() {
        return shippingType;
    }

    public int getStoreId() {
        return storeId;
    }

    public boolean isUseIntegral() {
        return useIntegral;
    }

    public int getUserType() {
        return userType;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPreOrderNo(String preOrderNo) {
        this.preOrderNo = preOrderNo;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setUseIntegral(boolean useIntegral) {
        this.useIntegral = useIntegral;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
