/*
 * Request body pairing a pre-order type string with a list of OrderPreCarBean entries, each naming
 * a shopping-cart id and a store id. Callers build each entry with its two-int constructor, put
 * the entries in a list and pass it to setOrderDetails. That setter keeps the list reference
 * rather than a copy, so later changes to the list show up in the request.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class OrderPreCarRequest {
    private List<OrderPreCarBean> orderDetails;
    private String preOrderType;

    public List<OrderPreCarBean> getOrderDetails() {
        return orderDetails;
    }

    public String getPreOrderType() {
        return preOrderType;
    }

    public void setOrderDetails(List<OrderPreCarBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setPreOrderType(String preOrderType) {
        this.preOrderType = preOrderType;
    }

    /**
     * Has no no-argument constructor, so both ids must be supplied whenever an entry is created;
     * any int, zero included, is accepted.
     */
    public static class OrderPreCarBean {
        public OrderPreCarBean(int shoppingCartId, int storeId) {
            this.shoppingCartId = shoppingCartId;
            this.storeId = storeId;
        }

        private int shoppingCartId;
        private int storeId;

        public int getShoppingCartId() {
            return shoppingCartId;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setShoppingCartId(int shoppingCartId) {
            this.shoppingCartId = shoppingCartId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }
    }
}
