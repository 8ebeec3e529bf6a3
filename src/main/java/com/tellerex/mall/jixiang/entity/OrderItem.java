/*
 * Holds one order as a tree of plain beans. The top-level fields describe the order, and nested
 * static classes carry the cart lines, the per-line order entries, a fuller store-order record and
 * two name-only store holders. Every method reads or writes exactly one field, except
 * getBuyStoreInfo, which substitutes a fresh empty holder when its field is null. Nothing is
 * validated, converted or copied, so lists and nested beans given to setters are shared with the
 * caller. Unset fields keep Java defaults: null for references, 0 for numbers and false for
 * booleans. Several fields have a getter but no setter, so only code that writes the field itself,
 * such as reflection, can fill them.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

/**
 * A fresh instance has every field at its default, so a caller cannot tell an unset int or boolean
 * from one explicitly set to 0 or false; both read the same through the getters.
 */
public class OrderItem {

    private String avatar;
    /**
     * No method in this class assigns this field; getBuyStoreInfo hides the null case from
     * readers.
     */
    private BuyStoreInfoBean buyStoreInfo;
    /**
     * Times are kept as unparsed strings and no format is checked, so sorting or comparing them as
     * times requires parsing them first.
     */
    private String createTime;
    /**
     * deliveryId, deliveryName and deliveryType repeat fields of StoreOrderBean, and nothing here
     * keeps the two sets equal; read each from the object it was set on.
     */
    private String deliveryId;
    private String deliveryName;
    private String deliveryType;
    /**
     * There is a getter but no setter, so this reads 0 unless the field is written directly.
     */
    private int exchangeGoodsId;
    private int id;
    /**
     * The int code fields here (offlinePayStatus, refundStatus, shippingType, status, type) have
     * no constants or range checks, so any int is accepted and 0 doubles as the unset value.
     */
    private int offlinePayStatus;
    /**
     * A String here, while CartInfoBean.orderId is an int, so the two cannot be compared without a
     * conversion.
     */
    private String orderId;
    private String orderStatus;
    /**
     * Read through isPaid rather than getPaid, the JavaBeans form for a primitive boolean, so bean
     * tools report a property named paid.
     */
    private boolean paid;
    private int payPostage;
    /**
     * Stored as a float while StoreOrderBean.payPrice is an int, so values from the two need
     * converting before they are compared. A float also cannot hold most decimal fractions
     * exactly; 0.1f is stored as about 0.1000000015.
     */
    private float payPrice;
    private String payTime;
    private int pinkId;
    private int refundStatus;
    private int shippingType;
    private int status;
    private String statusPic;
    private int storeId;
    private StoreInfoBean storeInfo;
    private StoreOrderBean storeOrder;
    /**
     * Not derived from the lists below; nothing checks it against the size of cartInfo or
     * orderInfoList.
     */
    private int totalNum;
    private int type;
    private String userName;
    private String verifyCode;
    /**
     * Both lists stay null until set. The setters store the caller's list itself, so later changes
     * to that list show through the getters, and changes made through a getter's result reach the
     * caller's list.
     */
    private List<CartInfoBean> cartInfo;
    private List<OrderInfoListBean> orderInfoList;

    public String getAvatar() {
        return avatar;
    }

    public BuyStoreInfoBean getBuyStoreInfo() {
        // Returns a new empty holder whenever the field is null, so getBuyStoreInfo().getName()
        // never throws; it then yields null. The fallback is created on each call, so two calls
        // return different objects and nothing is cached in the field.
        return buyStoreInfo == null ? new BuyStoreInfoBean() : buyStoreInfo;
    }

    /**
     * May return null: unlike getBuyStoreInfo there is no empty fallback here.
     */
    public List<CartInfoBean> getCartInfo() {
        return cartInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public int getExchangeGoodsId() {
        return exchangeGoodsId;
    }

    public int getId() {
        return id;
    }

    public int getOfflinePayStatus() {
        return offlinePayStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * May return null when no list was set; callers iterating it need a null check.
     */
    public List<OrderInfoListBean> getOrderInfoList() {
        return orderInfoList;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getPayPostage() {
        return payPostage;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPinkId() {
        return pinkId;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getShippingType() {
        return shippingType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusPic() {
        return statusPic;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * Unlike getBuyStoreInfo, this returns null when unset, so getStoreInfo().getName() throws
     * NullPointerException in that case.
     */
    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    /**
     * Returns null until setStoreOrder is called; the returned bean is the same object that was
     * passed in, not a copy.
     */
    public StoreOrderBean getStoreOrder() {
        return storeOrder;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * Each setter only assigns its argument; none rejects null, negative or out-of-range values,
     * and none updates a related field.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCartInfo(List<CartInfoBean> cartInfo) {
        this.cartInfo = cartInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOfflinePayStatus(int offlinePayStatus) {
        this.offlinePayStatus = offlinePayStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPayPostage(int payPostage) {
        this.payPostage = payPostage;
    }

    /**
     * Keeps any fraction as given, unlike StoreOrderBean.setPayPrice, which only accepts an int.
     */
    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPinkId(int pinkId) {
        this.pinkId = pinkId;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusPic(String statusPic) {
        this.statusPic = statusPic;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setStoreOrder(StoreOrderBean storeOrder) {
        this.storeOrder = storeOrder;
    }

    /**
     * The value is stored as given and not checked against the lines. For example, two order lines
     * with cartNum 2 and 3 add up to 5, but setTotalNum(7) is still accepted.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Name-only holder with no setter or constructor, so name stays null unless the field is
     * written directly; this is also the state of the fallback that getBuyStoreInfo returns.
     */
    public static class BuyStoreInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Same shape as BuyStoreInfoBean but a separate type, so neither can stand in for the other.
     * It is also distinct from OrderPayPreData.StoreInfoBean despite the same simple name, so code
     * using both must qualify one.
     */
    public static class StoreInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One cart line, with its ids beside a nested InfoBean. orderId here is an int while
     * OrderItem.orderId is a String, so matching a line to its order needs a conversion.
     */
    public static class CartInfoBean {
        private int id;
        /**
         * Null until setInfo is called, so getInfo().getPrice() and similar chains can throw
         * NullPointerException.
         */
        private InfoBean info;
        private int orderId;
        /**
         * This productId and InfoBean.productId are separate fields, and nothing keeps them equal.
         */
        private int productId;
        private String unique;

        public int getId() {
            return id;
        }

        public InfoBean getInfo() {
            return info;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getProductId() {
            return productId;
        }

        public String getUnique() {
            return unique;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setUnique(String unique) {
            this.unique = unique;
        }

        /**
         * Product details for one cart line. Every amount here is an int, so a fraction cannot be
         * stored; a value must be whole before it is passed to a setter.
         */
        public static class InfoBean {
            private int attrValueId;
            private int giveIntegral;
            private String image;
            private int isReply;
            private boolean isSub;
            private int payNum;
            private int price;
            private int productId;
            private String productName;
            private int productType;
            private String sku;
            /**
             * storeId and storeName are set independently, and nothing checks that they describe
             * the same store.
             */
            private int storeId;
            private String storeName;
            private int tempId;
            /**
             * vipPrice and price are independent; neither is computed from the other or compared
             * to it.
             */
            private int vipPrice;
            private int volume;
            private int weight;

            public int getAttrValueId() {
                return attrValueId;
            }

            public int getGiveIntegral() {
                return giveIntegral;
            }

            public String getImage() {
                return image;
            }

            public int getIsReply() {
                return isReply;
            }

            public int getPayNum() {
                return payNum;
            }

            public int getPrice() {
                return price;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getProductType() {
                return productType;
            }

            public String getSku() {
                return sku;
            }

            public int getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public int getTempId() {
                return tempId;
            }

            public int getVipPrice() {
                return vipPrice;
            }

            public int getVolume() {
                return volume;
            }

            public int getWeight() {
                return weight;
            }

            /**
             * The getter's extra Is comes from the field name isSub. JavaBeans introspection drops
             * the leading is from a boolean getter, so isIsSub and setIsSub both map to a property
             * named isSub.
             */
            public boolean isIsSub() {
                return isSub;
            }

            public void setAttrValueId(int attrValueId) {
                this.attrValueId = attrValueId;
            }

            public void setGiveIntegral(int giveIntegral) {
                this.giveIntegral = giveIntegral;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIsReply(int isReply) {
                this.isReply = isReply;
            }

            public void setIsSub(boolean isSub) {
                this.isSub = isSub;
            }

            /**
             * Any int is stored, including 0 or a negative count; no total is recomputed when it
             * changes.
             */
            public void setPayNum(int payNum) {
                this.payNum = payNum;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setTempId(int tempId) {
                this.tempId = tempId;
            }

            public void setVipPrice(int vipPrice) {
                this.vipPrice = vipPrice;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }
        }
    }

    /**
     * A fuller order record. Several of its fields repeat OrderItem's, such as orderId, status,
     * payPrice, paid, totalNum and verifyCode, and no code here keeps the copies equal, so each
     * must be read from the object it was set on.
     */
    public static class StoreOrderBean {
        private int backIntegral;
        private int bargainId;
        private int bargainUserId;
        /**
         * Every money amount in this bean is an int, in contrast to the float payPrice on
         * OrderItem.
         */
        private int beforePayPrice;
        private int clerkId;
        private int combinationId;
        private int cost;
        private int couponId;
        private int couponPrice;
        private String createTime;
        private int deductionPrice;
        private String deliveryCode;
        private String deliveryId;
        private String deliveryName;
        private String deliveryType;
        private int freightPrice;
        private int gainIntegral;
        private int id;
        /**
         * The is-prefixed fields are split by type. isAlterPrice, isDel, isRemind and isSystemDel
         * are booleans read with isIs getters, while isChannel, isGive and isMerCheck are ints
         * read with getIs getters and can hold any int, not just 0 and 1.
         */
        private boolean isAlterPrice;
        private int isChannel;
        private boolean isDel;
        private int isGive;
        private int isMerCheck;
        private boolean isRemind;
        private boolean isSystemDel;
        private String mark;
        private int merId;
        private String orderId;
        private String orderStatus;
        private String outTradeNo;
        private boolean paid;
        private int payPostage;
        private int payPrice;
        private String payTime;
        private String payType;
        private int pinkId;
        /**
         * totalPrice, proTotalPrice, couponPrice, deductionPrice, freightPrice, payPostage,
         * totalPostage and payPrice are all stored separately; none is derived from the others, so
         * their sums are not guaranteed to match.
         */
        private int proTotalPrice;
        private String realName;
        private int refundPrice;
        private String refundReason;
        private String refundReasonTime;
        private String refundReasonWap;
        private String refundReasonWapExplain;
        private String refundReasonWapImg;
        private int refundStatus;
        private String remark;
        private int seckillId;
        private int shippingType;
        private int status;
        private int storeId;
        private int supplierId;
        private int supplierType;
        private int totalNum;
        private int totalPostage;
        private int totalPrice;
        private int type;
        private int uid;
        private String updateTime;
        private int useIntegral;
        private String userAddress;
        /**
         * Kept as a String, so leading zeros and a plus sign survive; nothing checks its format.
         */
        private String userPhone;
        private int userType;
        private String verifyCode;

        public int getBackIntegral() {
            return backIntegral;
        }

        public int getBargainId() {
            return bargainId;
        }

        public int getBargainUserId() {
            return bargainUserId;
        }

        public int getBeforePayPrice() {
            return beforePayPrice;
        }

        public int getClerkId() {
            return clerkId;
        }

        public int getCombinationId() {
            return combinationId;
        }

        public int getCost() {
            return cost;
        }

        public int getCouponId() {
            return couponId;
        }

        public int getCouponPrice() {
            return couponPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeductionPrice() {
            return deductionPrice;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public String getDeliveryId() {
            return deliveryId;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public int getFreightPrice() {
            return freightPrice;
        }

        public int getGainIntegral() {
            return gainIntegral;
        }

        public int getId() {
            return id;
        }

        public int getIsChannel() {
            return isChannel;
        }

        public int getIsGive() {
            return isGive;
        }

        public int getIsMerCheck() {
            return isMerCheck;
        }

        public String getMark() {
            return mark;
        }

        public int getMerId() {
            return merId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public int getPayPostage() {
            return payPostage;
        }

        public int getPayPrice() {
            return payPrice;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public int getPinkId() {
            return pinkId;
        }

        public int getProTotalPrice() {
            return proTotalPrice;
        }

        public String getRealName() {
            return realName;
        }

        public int getRefundPrice() {
            return refundPrice;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getRefundReasonTime() {
            return refundReasonTime;
        }

        public String getRefundReasonWap() {
            return refundReasonWap;
        }

        public String getRefundReasonWapExplain() {
            return refundReasonWapExplain;
        }

        public String getRefundReasonWapImg() {
            return refundReasonWapImg;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public String getRemark() {
            return remark;
        }

        public int getSeckillId() {
            return seckillId;
        }

        public int getShippingType() {
            return shippingType;
        }

        public int getStatus() {
            return status;
        }

        public int getStoreId() {
            return storeId;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public int getSupplierType() {
            return supplierType;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalPostage() {
            return totalPostage;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUseIntegral() {
            return useIntegral;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public int getUserType() {
            return userType;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        /**
         * As with isIsSub, introspection strips the leading is, so these getters expose properties
         * named isAlterPrice, isDel, isRemind and isSystemDel, paired with the setIs setters
         * below.
         */
        public boolean isIsAlterPrice() {
            return isAlterPrice;
        }

        public boolean isIsDel() {
            return isDel;
        }

        public boolean isIsRemind() {
            return isRemind;
        }

        public boolean isIsSystemDel() {
            return isSystemDel;
        }

        public boolean isPaid() {
            return paid;
        }

        /**
         * Setters here store their argument unchanged and touch no other field. Setting payPrice,
         * for instance, leaves totalPrice and couponPrice as they were.
         */
        public void setBackIntegral(int backIntegral) {
            this.backIntegral = backIntegral;
        }

        public void setBargainId(int bargainId) {
            this.bargainId = bargainId;
        }

        public void setBargainUserId(int bargainUserId) {
            this.bargainUserId = bargainUserId;
        }

        public void setBeforePayPrice(int beforePayPrice) {
            this.beforePayPrice = beforePayPrice;
        }

        public void setClerkId(int clerkId) {
            this.clerkId = clerkId;
        }

        public void setCombinationId(int combinationId) {
            this.combinationId = combinationId;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCouponPrice(int couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeductionPrice(int deductionPrice) {
            this.deductionPrice = deductionPrice;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public void setDeliveryId(String deliveryId) {
            this.deliveryId = deliveryId;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setFreightPrice(int freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setGainIntegral(int gainIntegral) {
            this.gainIntegral = gainIntegral;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAlterPrice(boolean isAlterPrice) {
            this.isAlterPrice = isAlterPrice;
        }

        public void setIsChannel(int isChannel) {
            this.isChannel = isChannel;
        }

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public void setIsGive(int isGive) {
            this.isGive = isGive;
        }

        public void setIsMerCheck(int isMerCheck) {
            this.isMerCheck = isMerCheck;
        }

        public void setIsRemind(boolean isRemind) {
            this.isRemind = isRemind;
        }

        public void setIsSystemDel(boolean isSystemDel) {
            this.isSystemDel = isSystemDel;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setMerId(int merId) {
            this.merId = merId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public void setPayPostage(int payPostage) {
            this.payPostage = payPostage;
        }

        /**
         * Takes an int, so a fractional amount cannot be passed directly. A cast from a double
         * truncates toward zero, so (int) 12.5 becomes 12.
         */
        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPinkId(int pinkId) {
            this.pinkId = pinkId;
        }

        public void setProTotalPrice(int proTotalPrice) {
            this.proTotalPrice = proTotalPrice;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRefundPrice(int refundPrice) {
            this.refundPrice = refundPrice;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public void setRefundReasonTime(String refundReasonTime) {
            this.refundReasonTime = refundReasonTime;
        }

        public void setRefundReasonWap(String refundReasonWap) {
            this.refundReasonWap = refundReasonWap;
        }

        public void setRefundReasonWapExplain(String refundReasonWapExplain) {
            this.refundReasonWapExplain = refundReasonWapExplain;
        }

        public void setRefundReasonWapImg(String refundReasonWapImg) {
            this.refundReasonWapImg = refundReasonWapImg;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSeckillId(int seckillId) {
            this.seckillId = seckillId;
        }

        public void setShippingType(int shippingType) {
            this.shippingType = shippingType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public void setSupplierType(int supplierType) {
            this.supplierType = supplierType;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalPostage(int totalPostage) {
            this.totalPostage = totalPostage;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUseIntegral(int useIntegral) {
            this.useIntegral = useIntegral;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setVerifyCode(String verifyCode) {
            this.verifyCode = verifyCode;
        }
    }

    /**
     * One entry of the order's line list. Setters exist only for attrId, cartNum,
     * exchangeGoodsInfo, image, isReply and storeName, so isGive, isReceive, isSupplement, price,
     * productId and sku keep their defaults unless written directly on the field.
     */
    public static class OrderInfoListBean {
        private int attrId;
        private int cartNum;
        /**
         * Null unless setExchangeGoodsInfo was called, so getExchangeGoodsInfo().getQuantity() can
         * throw NullPointerException.
         */
        private ExchangeGoodsInfoBean exchangeGoodsInfo;
        private String image;
        private int isGive;
        private int isReceive;
        private int isReply;
        private int isSupplement;
        /**
         * A float here, while ExchangeGoodsInfoBean.price is an int, so the two need converting
         * before they are compared.
         */
        private float price;
        private int productId;
        private String sku;
        private String storeName;

        public int getAttrId() {
            return attrId;
        }

        public int getCartNum() {
            return cartNum;
        }

        public ExchangeGoodsInfoBean getExchangeGoodsInfo() {
            return exchangeGoodsInfo;
        }

        public String getImage() {
            return image;
        }

        public int getIsGive() {
            return isGive;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public int getIsReply() {
            return isReply;
        }

        public int getIsSupplement() {
            return isSupplement;
        }

        /**
         * Reads 0.0f unless the field was written directly, since the class has no setPrice.
         */
        public float getPrice() {
            return price;
        }

        public int getProductId() {
            return productId;
        }

        public String getSku() {
            return sku;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setAttrId(int attrId) {
            this.attrId = attrId;
        }

        /**
         * Any int is stored, and nothing updates OrderItem.totalNum to match.
         */
        public void setCartNum(int cartNum) {
            this.cartNum = cartNum;
        }

        public void setExchangeGoodsInfo(ExchangeGoodsInfoBean exchangeGoodsInfo) {
            this.exchangeGoodsInfo = exchangeGoodsInfo;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        /**
         * Product, quantity and an int price, with no derived total. A quantity of 3 at price 5
         * still needs the caller to compute 15. Its productId is separate from the enclosing
         * entry's productId, and nothing ties them together.
         */
        public static class ExchangeGoodsInfoBean {
            private int price;
            private int productId;
            private String productName;
            private int quantity;

            public int getPrice() {
                return price;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            /**
             * Reads 0 when unset, which is indistinguishable from an explicit zero quantity.
             */
            public int getQuantity() {
                return quantity;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
