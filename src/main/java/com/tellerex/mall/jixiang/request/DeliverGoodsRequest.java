/*
 * Carries shipping details for one order: express code, company and order id, recipient name and
 * phone, a merchant-delivery flag, and a list of gift lines. It has only the default constructor,
 * so the strings and giveList start null and isMerchantDistribution starts at 0. The flag is
 * stored as an int and not checked, so values other than 0 and 1 pass through unchanged.
 */
package com.tellerex.mall.jixiang.request;

import java.util.List;

public class DeliverGoodsRequest {
    /**
     * 快递单编号
     */
    private String expressCode;
    /**
     * 快递公司
     */
    private String expressCompany;
    /**
     * 快递单id
     */
    private String expressOrderId;

    /**
     * 赠品列表
     */
    private List<GiveListBean> giveList;
    /**
     * 是否商家配送。0-否，1-是。若为1无需填写收件人信息
     */
    private int isMerchantDistribution;
    /**
     * 收件人姓名
     */
    private String name;
    /**
     * 订单ID
     */
    private String orderId;
    /**
     * 收件人电话
     */
    private String phone;

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressOrderId() {
        return expressOrderId;
    }

    public List<GiveListBean> getGiveList() {
        return giveList;
    }

    public int getIsMerchantDistribution() {
        return isMerchantDistribution;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressOrderId(String expressOrderId) {
        this.expressOrderId = expressOrderId;
    }

    /**
     * Stores the given list reference without copying; null means no gift list is set.
     */
    public void setGiveList(List<GiveListBean> giveList) {
        this.giveList = giveList;
    }

    public void setIsMerchantDistribution(int isMerchantDistribution) {
        this.isMerchantDistribution = isMerchantDistribution;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Each gift line is fixed at construction: there are no setters, so productId and giftQuantity
     * can only be given to the constructor.
     */
    public static class GiveListBean {

        /**
         * Arguments come product id first, then quantity; new GiveListBean(7, 2) means two units
         * of product 7.
         */
        public GiveListBean(int productId, int giftQuantity) {
            this.productId = productId;
            this.giftQuantity = giftQuantity;
        }

        /**
         * 赠品数量
         */
        private int giftQuantity;
        /**
         * 货品ID
         */
        private int productId;

        public int getGiftQuantity() {
            return giftQuantity;
        }

        public int getProductId() {
            return productId;
        }
    }
}
