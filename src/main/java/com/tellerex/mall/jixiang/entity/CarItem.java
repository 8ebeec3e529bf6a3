/*
 * A cart line: the cart entry id, product and attribute ids, image, store name, price, VIP price,
 * stock and quantity. It also keeps two boolean flags, checked and attrStatus, which start false
 * and change only through their setters. Every field has a public setter, so the item can be
 * changed freely after it is created.
 */
package com.tellerex.mall.jixiang.entity;

import com.blankj.utilcode.util.StringUtils;


public class CarItem {

    private int attrId;
    private int cartNum;
    private int id;
    private String image;
    private float price;
    /**
     * A string here, while CartSaveRequest keeps productAttrUnique as an int, so copying it across
     * needs parsing.
     */
    private String productAttrUnique;
    private int productId;
    private int stock;
    private String storeName;
    private String suk;
    /**
     * An int while price is a float; mixing the two in arithmetic promotes the result to float.
     */
    private int vipPrice;

    /**
     * Starts false and changes only through setChecked.
     */
    private boolean checked;
    private boolean attrStatus;

    public int getAttrId() {
        return attrId;
    }

    public int getCartNum() {
        return cartNum;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public float getPrice() {
        return price;
    }

    public String getProductAttrUnique() {
        return productAttrUnique;
    }

    public int getProductId() {
        return productId;
    }

    public int getStock() {
        return stock;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * StringUtils.isEmpty is true for null or zero length, so null or "" gives "-", while "Red"
     * stays "Red" and "  " is returned unchanged.
     */
    public String getSuk() {
        return StringUtils.isEmpty(suk) ? "-" : suk;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isAttrStatus() {
        return attrStatus;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public void setAttrStatus(boolean attrStatus) {
        this.attrStatus = attrStatus;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductAttrUnique(String productAttrUnique) {
        this.productAttrUnique = productAttrUnique;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSuk(String suk) {
        this.suk = suk;
    }

    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }
}
