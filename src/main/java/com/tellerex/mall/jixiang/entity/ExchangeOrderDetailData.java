/*
 * Detail of an exchange order: order number, creation time, integer state, reason and message
 * strings, image URLs and product lines. There are no setters on the outer class or on ListBean,
 * so outside code can only read these values.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class ExchangeOrderDetailData {

    private long ctime;
    private String message;
    private String orderNo;
    private String reason;
    private int state;
    private List<String> imgUrlList;
    private List<ListBean> list;

    public long getCtime() {
        return ctime;
    }

    /**
     * Returns the stored list, which may be null.
     */
    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    /**
     * Returns the stored product lines, which may be null; callers must check before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReason() {
        return reason;
    }

    public int getState() {
        return state;
    }

    /**
     * One product line with a float unit price and an int quantity.
     */
    public static class ListBean {

        private float price;
        private String productImg;
        private String productName;
        private int quantity;

        public float getPrice() {
            return price;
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

    }
}
