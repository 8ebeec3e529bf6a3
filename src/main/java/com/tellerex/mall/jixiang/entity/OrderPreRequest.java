/*
 * Request body for a pre-order, naming goods in two ways: top-level product, quantity and store
 * ids for one item, and a list of OrderDetailsBean lines that also carry an attribute-value id.
 * Nothing in the class links the two forms, so both may be filled on one instance. Every int field
 * reads zero until set, and the setters store values without checks.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class OrderPreRequest {
    /**
     * orderDetails : [{"attrValueId":0,"productId":0,"productNum":0,"storeId":0}]
     * preOrderType : string
     * productId : 0
     * productNum : 0
     * storeId : 0
     */

    private String preOrderType;
    private int productId;
    private int productNum;
    private int storeId;
    /**
     * Holds the list reference passed to setOrderDetails, not a copy, and is null until that call.
     */
    private List<OrderDetailsBean> orderDetails;

    public List<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public String getPreOrderType() {
        return preOrderType;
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

    public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setPreOrderType(String preOrderType) {
        this.preOrderType = preOrderType;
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

    /**
     * One order line; its product, quantity and store fields are separate from the outer fields of
     * the same names, and only this class carries attrValueId.
     */
    public static class OrderDetailsBean {
        /**
         * attrValueId : 0
         * productId : 0
         * productNum : 0
         * storeId : 0
         */

        private int attrValueId;
        private int productId;
        private int productNum;
        private int storeId;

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
    }
}
