/*
 * Holds one shop's record (id, image, name, phone, distance, address, day time, coordinates, type
 * and a list of images) and makes it Parcelable so it can travel between Android components.
 * writeToParcel writes the fields in a fixed order, and both the protected constructor and
 * readFromParcel read them back in exactly that order. The image list goes through writeTypedList
 * and comes back through the nested ImageListBean.CREATOR. Any new field must be added at the same
 * position in all three methods, or every later field is read from the wrong bytes.
 */
package com.tellerex.mall.jixiang.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopItem implements Parcelable {

    private int id;
    private String image;
    private String name;
    private String phone;
    private float distance;
    private String detailedAddress;
    private String dayTime;
    /**
     * Latitude and longitude are kept as strings, so they must be parsed before any numeric use.
     */
    private String latitude;
    private String longitude;
    private int type;
    /**
     * May be null; writeTypedList writes a -1 marker for null, and createTypedArrayList turns that
     * back into null.
     */
    private List<ImageListBean> imageList;

    /**
     * Leaves every field at its default (0, 0f or null), because the class has no setters.
     */
    public ShopItem() {
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public float getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static class ImageListBean implements Parcelable {

        private int resourceFlag;
        private String url;

        public ImageListBean() {
        }

        public int getResourceFlag() {
            return resourceFlag;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first and then the string; the constructor and readFromParcel below
            // read in that order.
            dest.writeInt(this.resourceFlag);
            dest.writeString(this.url);
        }

        /**
         * Refills an existing instance, using the same read order as the protected constructor.
         */
        public void readFromParcel(Parcel source) {
            this.resourceFlag = source.readInt();
            this.url = source.readString();
        }

        protected ImageListBean(Parcel in) {
            this.resourceFlag = in.readInt();
            this.url = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer class to rebuild each list element.
         */
        public static final Creator<ImageListBean> CREATOR = new Creator<ImageListBean>() {
            @Override
            public ImageListBean createFromParcel(Parcel source) {
                return new ImageListBean(source);
            }

            @Override
            public ImageListBean[] newArray(int size) {
                return new ImageListBean[size];
            }
        };
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order from here to the end is the parcel layout; the read methods below mirror it
        // one to one.
        dest.writeInt(this.id);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeFloat(this.distance);
        dest.writeString(this.detailedAddress);
        dest.writeString(this.dayTime);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeInt(this.type);
        dest.writeTypedList(this.imageList);
    }

    /**
     * Overwrites this instance's fields in the same order as writeToParcel, including replacing
     * imageList with a new list.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.image = source.readString();
        this.name = source.readString();
        this.phone = source.readString();
        this.distance = source.readFloat();
        this.detailedAddress = source.readString();
        this.dayTime = source.readString();
        this.latitude = source.readString();
        this.longitude = source.readString();
        this.type = source.readInt();
        this.imageList = source.createTypedArrayList(ImageListBean.CREATOR);
    }

    /**
     * Invoked only through CREATOR; reads must match writeToParcel exactly, ending with the typed
     * image list.
     */
    protected ShopItem(Parcel in) {
        this.id = in.readInt();
        this.image = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.distance = in.readFloat();
        this.detailedAddress = in.readString();
        this.dayTime = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.type = in.readInt();
        this.imageList = in.createTypedArrayList(ImageListBean.CREATOR);
    }

    /**
     * Android looks up this static field by name to unparcel ShopItem, so it must stay public,
     * static and final.
     */
    public static final Creator<ShopItem> CREATOR = new Creator<ShopItem>() {
        @Override
        public ShopItem createFromParcel(Parcel source) {
            return new ShopItem(source);
        }

        @Override
        public ShopItem[] newArray(int size) {
            return new ShopItem[size];
        }
    };
}
