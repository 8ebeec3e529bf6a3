/*
 * Product entry that carries price, stock, sales, image and name fields together with cart state
 * (cartNum and the checked flag) and an optional nested ActivityH5Bean. Every getter and setter
 * returns or stores its value unchanged; nothing is computed or validated. catType is the only
 * field given a starting value other than the Java default.
 */
package com.tellerex.mall.jixiang.entity;

public class ProductItem {
    private String activity;
    private int ficti;
    private int id;
    private String image;
    /**
     * otPrice is an int while price is a double, so only price can keep a fraction; for example,
     * otPrice 100 against price 99.5 compares an int with a double.
     */
    private int otPrice;
    private double price;
    private int stock;
    private String storeName;
    private int cartNum;
    /**
     * Starts false, so a new item is unchecked until setChecked(true) is called.
     */
    private boolean checked;//购物车选中
    /**
     * Starts at 1, not 0, so an instance built with new reports catType 1 until setCatType changes
     * it.
     */
    private int catType = 1;
    private int sales;

    /**
     * Null unless set, so callers must check getActivityH5() for null before calling its getters.
     */
    private ActivityH5Bean activityH5;

    private String flatPattern;

    private String unitName;

    public String getActivity() {
        return activity;
    }

    public ActivityH5Bean getActivityH5() {
        return activityH5;
    }

    public int getCartNum() {
        return cartNum;
    }

    public int getCatType() {
        return catType;
    }

    public int getFicti() {
        return ficti;
    }

    public String getFlatPattern() {
        return flatPattern;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getOtPrice() {
        return otPrice;
    }

    public double getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public int getStock() {
        return stock;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUnitName() {
        return unitName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setActivityH5(ActivityH5Bean activityH5) {
        this.activityH5 = activityH5;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public void setCatType(int catType) {
        this.catType = catType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFicti(int ficti) {
        this.ficti = ficti;
    }

    public void setFlatPattern(String flatPattern) {
        this.flatPattern = flatPattern;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOtPrice(int otPrice) {
        this.otPrice = otPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Nested activity record of an id, an int time and a type string; because it has setters as
     * well as getters, it can be built in code field by field.
     */
    public static class ActivityH5Bean {


        /**
         * id : 0
         * time : 0
         * type : string
         */

        private int id;
        private int time;
        private String type;

        public int getId() {
            return id;
        }

        public int getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
