/*
 * Describes a pre-order: a type string, a user type and a list of detail lines, each naming a
 * product, spec value, quantity, store and user type. The outer class and each OrderDetailsBean
 * have only default constructors and plain accessors, so every field starts at 0 or null until
 * set.
 */
package com.tellerex.mall.jixiang.request;

import java.util.List;

public class OrderPreMallRequest {
    /**
     * orderDetails : [{"attrValueId":0,"productId":0,"productNum":0,"storeId":0,"userType":0}]
     * preOrderType : string
     * userType : 0
     */


    private String preOrderType;
    /**
     * This top-level userType is a separate field from the userType on each detail line; nothing
     * here keeps them equal.
     */
    private int userType;
    /**
     * Null until setOrderDetails is called; the setter stores the caller's list itself, so later
     * changes to that list show up here.
     */
    private List<OrderDetailsBean> orderDetails;

    public List<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public String getPreOrderType() {
        return preOrderType;
    }

    public int getUserType() {
        return userType;
    }

    public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setPreOrderType(String preOrderType) {
        this.preOrderType = preOrderType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public static class OrderDetailsBean {
        /**
         * attrValueId : 0
         * productId : 0
         * productNum : 0
         * storeId : 0
         * userType : 0
         */

        private int attrValueId;
        private int productId;
        /**
         * productNum is not checked, so 0 or negative quantities are kept as given.
         */
        private int productNum;
        private int storeId;
        private int userType;

        public int getAttrValueId() {
            return attrValueId;
        }
        public int getProductId() {
            return productId;
        }

        public int getProductNum() {
            return productNum;
        }

        public int getStoreId() {
            return storeId;
        }

        public int getUserType() {
            return userType;
        }

        public void setAttrValueId(int attrValueId) {
            this.attrValueId = attrValueId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductNum(int productNum) {
            this.productNum = productNum;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
