/*
 * Holds a bought coupon (product image and name, store, price, coupon code and quantity, and the
 * activation and use times) and makes it Parcelable. The parcel order is not the declaration
 * order: productImg, productName, storeName, useTime, price, activationTime, couponQuantity,
 * couponCode. The constructor and readFromParcel must read in that same order, or a long would be
 * read where a string was written.
 */
package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBuyItem implements Parcelable {

    /**
     * A long, written with writeLong between price and couponQuantity.
     */
    private long activationTime;
    private String couponCode;
    private String couponQuantity;
    private float price;
    private String productImg;
    private String productName;
    private String storeName;
    private long useTime;

    /**
     * Leaves every field at its default; with no setters, only parcel reads fill it.
     */
    public CouponBuyItem() {
    }

    public long getActivationTime() {
        return activationTime;
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Only this getter falls back from null to ""; the other string getters can return null.
     */
    public String getCouponQuantity() {
        return couponQuantity == null ? "" : couponQuantity;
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

    public String getStoreName() {
        return storeName;
    }

    public long getUseTime() {
        return useTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productImg);
        dest.writeString(this.productName);
        dest.writeString(this.storeName);
        dest.writeLong(this.useTime);
        // The float sits between the two longs, so the reads below must use readFloat at this
        // position.
        dest.writeFloat(this.price);
        dest.writeLong(this.activationTime);
        // May be null; writeString accepts null and readString returns null, so the getter's
        // fallback still applies after unparceling.
        dest.writeString(this.couponQuantity);
        dest.writeString(this.couponCode);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.productImg = source.readString();
        this.productName = source.readString();
        this.storeName = source.readString();
        this.useTime = source.readLong();
        this.price = source.readFloat();
        this.activationTime = source.readLong();
        this.couponQuantity = source.readString();
        this.couponCode = source.readString();
    }

    /**
     * Invoked through CREATOR; this sequence has to stay identical to writeToParcel.
     */
    protected CouponBuyItem(Parcel in) {
        this.productImg = in.readString();
        this.productName = in.readString();
        this.storeName = in.readString();
        this.useTime = in.readLong();
        this.price = in.readFloat();
        this.activationTime = in.readLong();
        this.couponQuantity = in.readString();
        this.couponCode = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and final.
     */
    public static final Parcelable.Creator<CouponBuyItem> CREATOR = new Parcelable.Creator<CouponBuyItem>() {
        @Override
        public CouponBuyItem createFromParcel(Parcel source) {
            return new CouponBuyItem(source);
        }

        @Override
        public CouponBuyItem[] newArray(int size) {
            return new CouponBuyItem[size];
        }
    };
}
