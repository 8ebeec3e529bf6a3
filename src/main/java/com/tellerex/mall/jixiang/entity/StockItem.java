/*
 * Per-product stock summary (price, id, name, image, gift, sales and total stock, and sales and
 * receive volumes) that can be passed between Android components as a Parcelable. writeToParcel
 * writes the nine fields in declaration order, with price as a float and the two strings in the
 * middle. Both the Parcel constructor reached through CREATOR and readFromParcel read them back in
 * that same order. Getters and setters store values unchanged, with no check that the stock
 * figures add up.
 */
package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StockItem implements Parcelable {
    /**
     * giftStock : 0
     * price : 0
     * productId : 0
     * productImg : string
     * productName : string
     * receiveVolume : 0
     * salesStock : 0
     * salesVolume : 0
     * totalStock : 0
     */

    private int giftStock;
    /**
     * A float, so it goes through writeFloat and readFloat; changing its type means changing
     * writeToParcel, readFromParcel and the Parcel constructor together.
     */
    private float price;
    private int productId;
    private String productImg;
    private String productName;
    private int receiveVolume;
    private int salesStock;
    private int salesVolume;
    private int totalStock;

    public int getGiftStock() {
        return giftStock;
    }

    public float getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public int getReceiveVolume() {
        return receiveVolume;
    }

    public int getSalesStock() {
        return salesStock;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setGiftStock(int giftStock) {
        this.giftStock = giftStock;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReceiveVolume(int receiveVolume) {
        this.receiveVolume = receiveVolume;
    }

    public void setSalesStock(int salesStock) {
        this.salesStock = salesStock;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites every field of this instance from the parcel. The source must be positioned at
     * data that writeToParcel wrote, since any mismatch in order or type reads the wrong values
     * into the fields.
     */
    public void readFromParcel(Parcel source) {
        this.giftStock = source.readInt();
        this.price = source.readFloat();
        this.productId = source.readInt();
        this.productImg = source.readString();
        this.productName = source.readString();
        this.receiveVolume = source.readInt();
        this.salesStock = source.readInt();
        this.salesVolume = source.readInt();
        this.totalStock = source.readInt();
    }

    /**
     * Declared because adding the Parcel constructor removes the implicit no-argument one.
     */
    public StockItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.giftStock);
        dest.writeFloat(this.price);
        dest.writeInt(this.productId);
        dest.writeString(this.productImg);
        dest.writeString(this.productName);
        dest.writeInt(this.receiveVolume);
        dest.writeInt(this.salesStock);
        dest.writeInt(this.salesVolume);
        dest.writeInt(this.totalStock);
    }

    protected StockItem(Parcel in) {
        this.giftStock = in.readInt();
        this.price = in.readFloat();
        this.productId = in.readInt();
        this.productImg = in.readString();
        this.productName = in.readString();
        this.receiveVolume = in.readInt();
        this.salesStock = in.readInt();
        this.salesVolume = in.readInt();
        this.totalStock = in.readInt();
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<StockItem> CREATOR = new Parcelable.Creator<StockItem>() {
        @Override
        public StockItem createFromParcel(Parcel source) {
            return new StockItem(source);
        }

        @Override
        public StockItem[] newArray(int size) {
            return new StockItem[size];
        }
    };
}
