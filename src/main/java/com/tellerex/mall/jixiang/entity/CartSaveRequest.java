/*
 * A cart save request carrying quantity, product, attribute and store ids, and an isNew flag that
 * starts false.
 */
package com.tellerex.mall.jixiang.entity;

public class CartSaveRequest {

    private int cartNum;
    /**
     * The accessors are named isNew and setNew and write the field directly.
     */
    private boolean isNew = false;
    /**
     * An int, unlike the String of the same name in CarItem.
     */
    private int productAttrUnique;
    private int productId;
    private int storeId;

    public int getCartNum() {
        return cartNum;
    }

    public int getProductAttrUnique() {
        return productAttrUnique;
    }

    public int getProductId() {
        return productId;
    }

    public int getStoreId() {
        return storeId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setProductAttrUnique(int productAttrUnique) {
        this.productAttrUnique = productAttrUnique;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
