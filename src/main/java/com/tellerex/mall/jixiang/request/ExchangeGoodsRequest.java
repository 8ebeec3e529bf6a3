package com.tellerex.mall.jixiang.request;

import java.util.List;

/**
 * Body of an exchange application for an order: the reason, the uploaded photo paths and the goods
 * lines to exchange.
 */
public class ExchangeGoodsRequest {

    private String orderNo;
    private String reason;
    private List<String> imgUrlList;
    private List<ListBean> list;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One goods line to exchange and how many of it.
     */
    public static class ListBean {

        private int productId;
        private String productName;
        private String productImg;
        private float price;
        private int quantity;

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
