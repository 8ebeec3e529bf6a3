package com.tellerex.mall.jixiang.entity;

/**
 * One product line of a restock declaration. The list is shown as loaded and then sent back whole
 * in DeclareRequest, so orderNo, specId and totalPrice travel with it although no screen reads
 * them.
 */
public class DeclareItem {

    private String orderNo;
    private int specId;
    private float totalPrice;
    private String image;
    private float price;
    private String productName;
    private int quantity;

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * In bottles; six bottles make a box.
     */
    public int getQuantity() {
        return quantity;
    }
}
