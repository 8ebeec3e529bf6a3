/*
 * Salesman list entry holding an id, name, image, two shop counts split by proxy and an isShow
 * flag, passed between Android components as a Parcelable. writeToParcel, the Parcel constructor
 * reached through CREATOR, and readFromParcel all use one field order: id, name, image,
 * jurisdiction count, not-proxy count, having-proxy count, isShow. Getters are the only other
 * accessors, so an instance made with the no-argument constructor keeps its defaults.
 */
package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesManItem implements Parcelable {
    private int id;
    private String image;
    private int jurisdictionShopQuantity;
    private String name;
    private int notJurisdictionShopQuantityHavingProxy;
    private int notJurisdictionShopQuantityNotProxy;
    private int isShow;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getJurisdictionShopQuantity() {
        return jurisdictionShopQuantity;
    }

    public String getName() {
        return name;
    }

    public int getNotJurisdictionShopQuantityHavingProxy() {
        return notJurisdictionShopQuantityHavingProxy;
    }

    public int getNotJurisdictionShopQuantityNotProxy() {
        return notJurisdictionShopQuantityNotProxy;
    }

    /**
     * Returns the int flag despite the is prefix; it is not a boolean, so callers compare it to a
     * number.
     */
    public int isShow() {
        return isShow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills this instance in the order writeToParcel writes. NotProxy is read before
     * HavingProxy, the reverse of their declaration order, and swapping any two reads would put
     * values into the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.image = source.readString();
        this.jurisdictionShopQuantity = source.readInt();
        this.notJurisdictionShopQuantityNotProxy = source.readInt();
        this.notJurisdictionShopQuantityHavingProxy = source.readInt();
        this.isShow = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.jurisdictionShopQuantity);
        dest.writeInt(this.notJurisdictionShopQuantityNotProxy);
        dest.writeInt(this.notJurisdictionShopQuantityHavingProxy);
        dest.writeInt(this.isShow);
    }

    /**
     * Declared because adding the Parcel constructor removes the implicit no-argument one.
     */
    public SalesManItem() {
    }

    protected SalesManItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.image = in.readString();
        this.jurisdictionShopQuantity = in.readInt();
        this.notJurisdictionShopQuantityNotProxy = in.readInt();
        this.notJurisdictionShopQuantityHavingProxy = in.readInt();
        this.isShow = in.readInt();
    }

    public static final Parcelable.Creator<SalesManItem> CREATOR = new Parcelable.Creator<SalesManItem>() {
        @Override
        public SalesManItem createFromParcel(Parcel source) {
            return new SalesManItem(source);
        }

        @Override
        public SalesManItem[] newArray(int size) {
            return new SalesManItem[size];
        }
    };
}
