/*
 * Holds a flag, a store description and an order summary with its line list as plain beans. Only
 * the three top-level fields have setters. The nested OrderInfoVoBean, OrderDetailListBean and
 * StoreInfoBean expose getters alone, so their values stay null, 0 or 0.0f unless the fields are
 * written directly.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class OrderPayPreData {

    private OrderInfoVoBean orderInfoVo;
    /**
     * An int rather than a boolean, so any value is accepted, and 0 is also what it reads when
     * unset.
     */
    private int payWeixinOpen;
    private StoreInfoBean storeInfo;

    public OrderInfoVoBean getOrderInfoVo() {
        return orderInfoVo;
    }

    public int getPayWeixinOpen() {
        return payWeixinOpen;
    }

    public StoreInfoBean getStoreInfo() {
        return storeInfo;
    }

    public void setOrderInfoVo(OrderInfoVoBean orderInfoVo) {
        this.orderInfoVo = orderInfoVo;
    }

    public void setPayWeixinOpen(int payWeixinOpen) {
        this.payWeixinOpen = payWeixinOpen;
    }

    public void setStoreInfo(StoreInfoBean storeInfo) {
        this.storeInfo = storeInfo;
    }

    public static class OrderInfoVoBean {
        /**
         * This field has no setter, so it is null unless written directly; callers iterating it
         * need a null check.
         */
        private List<OrderDetailListBean> orderDetailList;
        /**
         * payFee and proTotalFee are independent floats; nothing here derives either from the
         * other or from the line prices.
         */
        private float payFee;
        private float proTotalFee;

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public float getPayFee() {
            return payFee;
        }

        public float getProTotalFee() {
            return proTotalFee;
        }

        public static class OrderDetailListBean {
            private String image;
            private int payNum;
            private float price;
            private String productName;

            public String getImage() {
                return image;
            }

            public int getPayNum() {
                return payNum;
            }

            public float getPrice() {
                return price;
            }

            public String getProductName() {
                return productName;
            }
        }
    }

    /**
     * Distinct from OrderItem.StoreInfoBean despite the same simple name, so code that uses both
     * must qualify one of them.
     */
    public static class StoreInfoBean {
        private String address;
        private String detailedAddress;
        private int id;
        private String name;
        private String phone;
        private int type;

        public String getAddress() {
            return address;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }
    }
}
