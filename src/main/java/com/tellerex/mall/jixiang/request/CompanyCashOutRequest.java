/*
 * Gathers the company, legal-representative, bank-account and licence details for a company
 * cash-out, plus a list of image entries. All codes, numbers and expiry dates are kept as String,
 * and the class does no parsing or validation, so formats must be right before they are set. The
 * outer class has only its default constructor and plain accessors. The nested imageListBean
 * supplies starting values for the image metadata, so callers only pass a flag, a store id and a
 * url.
 */
package com.tellerex.mall.jixiang.request;

import java.util.List;

/**
 * Built with the default constructor, so every String field and imageList start as null; any field
 * left unset stays null in the request.
 */
public class CompanyCashOutRequest {

    /**
     * 地址
     */
    private String address;
    /**
     * 区县Code
     */
    private String areaCode;

    /**
     * 开户行所在城市
     */
    private String areaName;
    /**
     * 经营范围
     */
    private String businessScope;
    /**
     * 开户银行账户名
     */
    private String cardName;
    /**
     * 开户行卡号
     */
    private String cardNo;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * [
     * {
     * "purpose": 1,
     * "resourceType": 1,
     * "sort": 0,
     * "storeId": 0,
     * "url": "string"
     * }
     * ]
     */
    private List<imageListBean> imageList;
    /**
     * 	身份证号
     */
    private String legalCertId;
    /**
     * 身份证有效期
     */
    private String legalCertIdExpires;
    /**
     * 手机号
     */
    private String legalMp;
    /**
     * 法人代表姓名
     */
    private String legalPerson;
    /**
     * 开户行省份编号
     */
    private String provCode;
    /**
     * 营业执照所属统一社会信用代码
     */
    private String socialCreditCode;
    /**
     * 统一社会信用代码有效期
     */
    private String socialCreditCodeExpires;



    public String getAddress() {
        return address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Returns the same list reference that was stored, so changes made through it are visible in
     * this request.
     */
    public List<imageListBean> getImageList() {
        return imageList;
    }

    public String getLegalCertId() {
        return legalCertId;
    }

    public String getLegalCertIdExpires() {
        return legalCertIdExpires;
    }

    public String getLegalMp() {
        return legalMp;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public String getSocialCreditCodeExpires() {
        return socialCreditCodeExpires;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Stores the list as given, without copying, so later changes to that list by the caller also
     * change this request; null is accepted.
     */
    public void setImageList(List<imageListBean> imageList) {
        this.imageList = imageList;
    }

    public void setLegalCertId(String legalCertId) {
        this.legalCertId = legalCertId;
    }

    public void setLegalCertIdExpires(String legalCertIdExpires) {
        this.legalCertIdExpires = legalCertIdExpires;
    }

    public void setLegalMp(String legalMp) {
        this.legalMp = legalMp;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
    }

    public void setSocialCreditCodeExpires(String socialCreditCodeExpires) {
        this.socialCreditCodeExpires = socialCreditCodeExpires;
    }

    /**
     * Describes one uploaded image. purpose, resourceType and sort start at 2, 1 and 1 and keep
     * those values unless their setters are called, while resourceFlag, storeId and url come from
     * the constructor. There is no no-argument constructor, so every entry must be built with
     * those three values.
     */
    public static class imageListBean {
        /**
         * 图片类型 1-身份证正反面
         */
        private int purpose=2;
        /**
         * 	图片 id
         */
        private int resourceFlag;
        /**
         * 图片类型：1 为图片,0 为视频
         */
        private int resourceType=1;
        /**
         * 	排序
         */
        private int sort=1;
        /**
         * 门店 id
         */
        private int storeId;
        /**
         * 图片地址
         */
        private String url;

        /**
         * Sets only the three per-image values; for example new imageListBean(5, 12, url) yields
         * purpose 2, resourceType 1, sort 1, resourceFlag 5 and storeId 12.
         */
        public imageListBean(int resourceFlag, int storeId, String url) {
            this.resourceFlag = resourceFlag;
            this.storeId = storeId;
            this.url = url;
        }

        /**
         * Returns 2 for any entry whose purpose was never changed, since that is the field's
         * starting value.
         */
        public int getPurpose() {
            return purpose;
        }

        public int getResourceFlag() {
            return resourceFlag;
        }

        public int getResourceType() {
            return resourceType;
        }

        public int getSort() {
            return sort;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getUrl() {
            return url;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public void setResourceFlag(int resourceFlag) {
            this.resourceFlag = resourceFlag;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        /**
         * sort starts at 1 for every entry, so a list of several entries has equal sort values
         * unless setSort is called on each.
         */
        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
