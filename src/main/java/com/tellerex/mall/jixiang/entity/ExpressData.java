/*
 * Holds one shipment-tracking result in three parts: carrier details in ExpressDTO, timestamped
 * status entries in ExpressItem, and the order's delivery fields with its bought items in OrderDTO
 * and InfoDTO. Every type is a plain holder with no checks. Any reference may be null, and any
 * primitive may be 0, until a caller sets it. ExpressItem differs from the rest in exposing
 * getters only.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

/**
 * The three parts are independent references, so setting one never touches the others. The getters
 * hand back the stored list itself, not a copy, so changes a caller makes to it show up here.
 */
public class ExpressData {

    private ExpressDTO express;
    /**
     * Typed tracking entries, separate from ExpressDTO's own field also named list; nothing links
     * the two.
     */
    private List<ExpressItem> list;
    private OrderDTO order;

    public ExpressDTO getExpress() {
        return express;
    }

    public List<ExpressItem> getList() {
        return list;
    }

    public OrderDTO getOrder() {
        return order;
    }

    public void setExpress(ExpressDTO express) {
        this.express = express;
    }

    public void setList(List<ExpressItem> list) {
        this.list = list;
    }

    public void setOrder(OrderDTO order) {
        this.order = order;
    }

    /**
     * Every field is declared as Object, so the holder imposes no type on carrier data. The
     * setters accept a number, a string or a nested structure alike, and a caller must check the
     * runtime type, for example with instanceof, before casting.
     */
    public static class ExpressDTO {

        private Object courier;
        private Object courierPhone;
        private Object deliverystatus;
        private Object expName;
        private Object expPhone;
        private Object expSite;
        private Object issign;
        /**
         * Untyped and unrelated to the outer ExpressData list despite the shared name.
         */
        private Object list;
        private Object logo;
        private Object number;
        private Object takeTime;
        private Object type;
        private Object updateTime;

        public Object getCourier() {
            return courier;
        }

        public Object getCourierPhone() {
            return courierPhone;
        }

        public Object getDeliverystatus() {
            return deliverystatus;
        }

        public Object getExpName() {
            return expName;
        }

        public Object getExpPhone() {
            return expPhone;
        }

        public Object getExpSite() {
            return expSite;
        }

        public Object getIssign() {
            return issign;
        }

        public Object getList() {
            return list;
        }

        public Object getLogo() {
            return logo;
        }

        public Object getNumber() {
            return number;
        }

        public Object getTakeTime() {
            return takeTime;
        }

        public Object getType() {
            return type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setCourier(Object courier) {
            this.courier = courier;
        }

        public void setCourierPhone(Object courierPhone) {
            this.courierPhone = courierPhone;
        }

        public void setDeliverystatus(Object deliverystatus) {
            this.deliverystatus = deliverystatus;
        }

        public void setExpName(Object expName) {
            this.expName = expName;
        }

        public void setExpPhone(Object expPhone) {
            this.expPhone = expPhone;
        }

        public void setExpSite(Object expSite) {
            this.expSite = expSite;
        }

        public void setIssign(Object issign) {
            this.issign = issign;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public void setTakeTime(Object takeTime) {
            this.takeTime = takeTime;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * The delivery fields, deliveryId included, are Strings, so no numeric parsing or range check
     * happens here. info holds the purchased products as InfoDTO entries.
     */
    public static class OrderDTO {

        private String deliveryId;
        private String deliveryName;
        private String deliveryType;
        private List<InfoDTO> info;

        public String getDeliveryId() {
            return deliveryId;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public List<InfoDTO> getInfo() {
            return info;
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

        public void setInfo(List<InfoDTO> info) {
            this.info = info;
        }

        /**
         * payNum is an int count and price a float, so a price such as 19.9 is held only
         * approximately. Multiplying 3 by 19.9f in float arithmetic does not give exactly 59.7.
         */
        public static class InfoDTO {

            private int payNum;
            private float price;
            private String productImg;
            private String productName;

            public int getPayNum() {
                return payNum;
            }

            public float getPrice() {
                return price;
            }

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public void setPayNum(int payNum) {
                this.payNum = payNum;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setProductImg(String productImg) {
                this.productImg = productImg;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }
        }
    }

    /**
     * There are no setters and no constructor with arguments, so in the shown code status and time
     * stay null unless something fills them reflectively, for instance a deserializer. time is a
     * String, so nothing here parses dates or orders the entries.
     */
    public static class ExpressItem {

        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

    }
}
