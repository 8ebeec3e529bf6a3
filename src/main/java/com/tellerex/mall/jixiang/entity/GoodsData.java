/*
 * Describes one product for display. ProductInfoBean holds its fields and one list of attribute
 * entries, and GoodsData carries a second attribute list at the top level. Two distinct nested
 * classes share the name ProductAttrBean, one in GoodsData and one in ProductInfoBean, and each
 * list uses a different one.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class GoodsData {

    private ProductInfoBean productInfo;
    /**
     * Typed with GoodsData.ProductAttrBean; unlike productInfo, it has no setter.
     */
    private List<ProductAttrBean> productAttr;

    public List<ProductAttrBean> getProductAttr() {
        return productAttr;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public static class ProductInfoBean {

        private int id;
        private String image;
        private String storeName;
        private String content;
        /**
         * A single String, not a list; this holder does not split it into separate images.
         */
        private String sliderImage;
        /**
         * price and otPrice are floats, held only approximately, and nothing here keeps one above
         * the other.
         */
        private float price;
        private float otPrice;
        private String unit;
        private int stock;
        private int sales;
        private int ficti;
        private String unitName;
        /**
         * Inside ProductInfoBean the simple name ProductAttrBean means the class nested there,
         * which shadows GoodsData.ProductAttrBean. Entries from this list therefore cannot go into
         * the top-level list without conversion.
         */
        private List<ProductAttrBean> productAttr;

        public String getContent() {
            return content;
        }

        public int getFicti() {
            return ficti;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public float getOtPrice() {
            return otPrice;
        }

        public float getPrice() {
            return price;
        }

        public List<ProductAttrBean> getProductAttr() {
            return productAttr;
        }

        public int getSales() {
            return sales;
        }

        public String getSliderImage() {
            return sliderImage;
        }

        public int getStock() {
            return stock;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFicti(int ficti) {
            this.ficti = ficti;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setOtPrice(float otPrice) {
            this.otPrice = otPrice;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setProductAttr(List<ProductAttrBean> productAttr) {
            this.productAttr = productAttr;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setSliderImage(String sliderImage) {
            this.sliderImage = sliderImage;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }


        public static class ProductAttrBean {

            /**
             * Package-private, so classes in the entity package can read and write it directly as
             * well as through the accessors.
             */
            int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }


        }

    }

    /**
     * Offers only a getter, so id stays 0 unless filled reflectively.
     */
    public static class ProductAttrBean {

        private int id;

        public int getId() {
            return id;
        }

    }
}
