/*
 * Describes one order in full: buyer and delivery fields, payment and status values, an optional
 * store, and a list of ordered lines, each of which may carry exchange-goods details. The outer
 * class and OrderInfoListBean expose getters only, so their values stay at defaults unless filled
 * reflectively, for instance by a deserializer. StoreInfoBean has a setter for every field, while
 * ExchangeGoodsInfoBean has one only for quantity. Nothing here cross-checks values, such as
 * prices against line totals.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class OrderDetailData {

    /**
     * createTime is a String while ctime and updateTime are longs. This class does not convert
     * between them, so the two creation values can disagree.
     */
    private String createTime;
    private long ctime;
    private String deliveryId;
    private String deliveryName;
    private String deliveryType;
    private int id;
    private String mark;
    private String orderId;
    private List<OrderInfoListBean> orderInfoList;
    private boolean paid;
    /**
     * payPrice is a String but proTotalPrice is a float, so comparing or summing them needs
     * parsing first. A non-numeric text fails at that parsing step, not here.
     */
    private String payPrice;
    private String payType;
    private String payTypeStr;
    private float proTotalPrice;
    private String realName;
    /**
     * refundStatus, shippingType and status are plain int codes with no range check, so any int is
     * stored as given.
     */
    private int refundStatus;
    private int shippingType;
    private int status;
    /**
     * May be null, which a caller must handle before reading store fields.
     */
    private StoreInfoBean storeInfo;
    private int uid;
    private long updateTime;
    private String userAddress;
    private String userName;
    private String userPhone;
    private String verifyCode;

    public String getCreateTime() {
        return createTime;
    }

    public long getCtime() {
        return ctime;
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

    public int getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<OrderInfoListBean> getOrderInfoList() {
        return orderInfoList;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public float getProTotalPrice() {
        return proTotalPrice;
    }

    public String getRealName() {
        return realName;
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

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public boolean isPaid() {
        return paid;
    }

    public static class StoreInfoBean {

        private String address;
        private String detailedAddress;
        private String image;
        /**
         * The coordinates are Strings, so they must be parsed to numbers before any distance or
         * map use, and an unparseable value fails at that step.
         */
        private String latitude;
        private String longitude;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getImage() {
            return image;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    public static class OrderInfoListBean {


        private int attrId;
        private int cartNum;
        /**
         * Separate from exchangeGoodsQuantity; nothing keeps that count equal to the nested bean's
         * quantity.
         */
        private ExchangeGoodsInfoBean exchangeGoodsInfo;
        private int exchangeGoodsQuantity;
        private int giftQuantity;
        private String image;
        /**
         * isGive, isReceive and isSupplement are ints, not booleans, so their meaning rests on the
         * numeric value and no range is enforced.
         */
        private int isGive;
        private int isReceive;
        private int isSupplement;
        private float price;
        private int productId;
        private String storeName;
        /**
         * totalStock is not checked against cartNum, so a line may ask for more than the stock
         * shows.
         */
        private int totalStock;

        public int getAttrId() {
            return attrId;
        }

        public int getCartNum() {
            return cartNum;
        }

        public ExchangeGoodsInfoBean getExchangeGoodsInfo() {
            return exchangeGoodsInfo;
        }

        public int getExchangeGoodsQuantity() {
            return exchangeGoodsQuantity;
        }

        public int getGiftQuantity() {
            return giftQuantity;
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

        public int getIsSupplement() {
            return isSupplement;
        }

        public float getPrice() {
            return price;
        }

        public int getProductId() {
            return productId;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public static class ExchangeGoodsInfoBean {

            private float price;
            private int productId;
            private String productImg;
            private String productName;
            private int quantity;

            public float getPrice() {
                return price;
            }

            public int getProductId() {
                return productId;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public int getQuantity() {
                return quantity;
            }

            /**
             * The only setter in this class, so only quantity can be changed after construction;
             * price, productId, productImg and productName keep whatever they were filled with.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }
        }
    }
}
