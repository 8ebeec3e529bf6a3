/*
 * Holds one shop's details and its list of images, and carries both across an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and both the protected constructor behind
 * CREATOR and readFromParcel read them back in that same order. The nested ImageListBean follows
 * the same pattern for each image. It also serves the preview library's IThumbViewInfo by
 * supplying an image url, a bounds Rect and a video url.
 */
package com.tellerex.mall.jixiang.data;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public class ShopDetailData implements Parcelable {

    /**
     * A no-argument constructor, so an instance can be built empty and then filled through the
     * setters or readFromParcel.
     */
    public ShopDetailData() {
    }

    private int id;
    private String name;
    private String introduction;
    private String phone;
    private String address;
    private String detailedAddress;
    private String image;
    private String latitude;
    private String longitude;
    private String dayTime;
    /**
     * A float, so it is written with writeFloat and read with readFloat; the other numeric fields
     * use int calls.
     */
    private float distance;
    private int type;
    private String proxyName;
    private int proxyId;
    private int fgsId;
    private String shopowner;
    private String fgsName;

    /**
     * jdProv, jdCity, jdArea and insideInvitationCodeImg have getters but no setters. Within this
     * class, only the Parcel constructor and readFromParcel assign them.
     */
    private String jdProv;
    private String jdCity;
    private String jdArea;
    private String insideInvitationCodeImg;
    private String invitationCodeImg;
    private String shopCodeImg;
    /**
     * May be null. writeTypedList writes a null list as a -1 length, and createTypedArrayList
     * turns that back into null, while an empty list comes back empty.
     */
    private List<ImageListBean> imageList;

    public String getAddress() {
        return address;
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

    public int getFgsId() {
        return fgsId;
    }

    public String getFgsName() {
        return fgsName;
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

    public String getInsideInvitationCodeImg() {
        return insideInvitationCodeImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getInvitationCodeImg() {
        return invitationCodeImg;
    }

    public String getJdArea() {
        return jdArea;
    }

    public String getJdCity() {
        return jdCity;
    }

    public String getJdProv() {
        return jdProv;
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

    public int getProxyId() {
        return proxyId;
    }

    public String getProxyName() {
        return proxyName;
    }

    public String getShopCodeImg() {
        return shopCodeImg;
    }

    public String getShopowner() {
        return shopowner;
    }

    public int getType() {
        return type;
    }

    /**
     * Overwrites every field of an existing instance with the same reads, in the same order, as
     * the Parcel constructor. If the order drifts from writeToParcel, every later field reads from
     * the wrong slot.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.introduction = source.readString();
        this.phone = source.readString();
        this.address = source.readString();
        this.detailedAddress = source.readString();
        this.image = source.readString();
        this.latitude = source.readString();
        this.longitude = source.readString();
        this.dayTime = source.readString();
        this.distance = source.readFloat();
        this.type = source.readInt();
        this.proxyName = source.readString();
        this.proxyId = source.readInt();
        this.fgsId = source.readInt();
        this.shopowner = source.readString();
        this.fgsName = source.readString();
        this.jdProv = source.readString();
        this.jdCity = source.readString();
        this.jdArea = source.readString();
        this.insideInvitationCodeImg = source.readString();
        this.invitationCodeImg = source.readString();
        this.shopCodeImg = source.readString();
        this.imageList = source.createTypedArrayList(ImageListBean.CREATOR);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setFgsId(int fgsId) {
        this.fgsId = fgsId;
    }

    public void setFgsName(String fgsName) {
        this.fgsName = fgsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setInvitationCodeImg(String invitationCodeImg) {
        this.invitationCodeImg = invitationCodeImg;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProxyId(int proxyId) {
        this.proxyId = proxyId;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public void setShopCodeImg(String shopCodeImg) {
        this.shopCodeImg = shopCodeImg;
    }

    public void setShopowner(String shopowner) {
        this.shopowner = shopowner;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither this object nor its images write file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, the strings and numbers in declaration order, then imageList. A
        // new field must go in at the same position here, in the Parcel constructor and in
        // readFromParcel.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.introduction);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.detailedAddress);
        dest.writeString(this.image);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.dayTime);
        // Example of the ordering rule: if a reader called readInt here instead of readFloat, it
        // would get the float's bits as an int, and type, proxyName and every later field would be
        // misread from that point on.
        dest.writeFloat(this.distance);
        dest.writeInt(this.type);
        dest.writeString(this.proxyName);
        dest.writeInt(this.proxyId);
        dest.writeInt(this.fgsId);
        dest.writeString(this.shopowner);
        dest.writeString(this.fgsName);
        dest.writeString(this.jdProv);
        dest.writeString(this.jdCity);
        dest.writeString(this.jdArea);
        dest.writeString(this.insideInvitationCodeImg);
        dest.writeString(this.invitationCodeImg);
        dest.writeString(this.shopCodeImg);
        // writeTypedList writes each image through its own writeToParcel without a class name, so
        // the reading side has to pass ImageListBean.CREATOR.
        dest.writeTypedList(this.imageList);
    }

    /**
     * Used by CREATOR, so every instance rebuilt from a Parcel goes through these reads.
     */
    protected ShopDetailData(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.introduction = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.detailedAddress = in.readString();
        this.image = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.dayTime = in.readString();
        this.distance = in.readFloat();
        this.type = in.readInt();
        this.proxyName = in.readString();
        this.proxyId = in.readInt();
        this.fgsId = in.readInt();
        this.shopowner = in.readString();
        this.fgsName = in.readString();
        this.jdProv = in.readString();
        this.jdCity = in.readString();
        this.jdArea = in.readString();
        this.insideInvitationCodeImg = in.readString();
        this.invitationCodeImg = in.readString();
        this.shopCodeImg = in.readString();
        this.imageList = in.createTypedArrayList(ImageListBean.CREATOR);
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels a
     * ShopDetailData, so renaming it breaks unparceling.
     */
    public static final Creator<ShopDetailData> CREATOR = new Creator<ShopDetailData>() {
        @Override
        public ShopDetailData createFromParcel(Parcel source) {
            return new ShopDetailData(source);
        }

        @Override
        public ShopDetailData[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new ShopDetailData[size];
        }
    };

    /**
     * One image of the shop. Through IThumbViewInfo it gives the preview library its url and
     * bounds, and it parcels itself so it can travel inside ShopDetailData.imageList.
     */
    public static class ImageListBean implements IThumbViewInfo  {

        public ImageListBean() {
        }

        private int ctime;
        private int id;
        private int purpose;
        private int resourceFlag;
        private int resourceType;
        private int sort;
        private int storeId;
        private String url;
        /**
         * Null until setBounds is called; it is parceled along with the other fields.
         */
        private Rect mBounds;

        @Override
        public Rect getBounds() {
            // Returns the stored Rect itself, so if a caller changes it, this bean's bounds change
            // too.
            return mBounds;
        }

        public int getCtime() {
            return ctime;
        }

        public int getId() {
            return id;
        }

        public int getPurpose() {
            return purpose;
        }

        public int getResourceFlag() {
            return resourceFlag;
        }

        public int getResourceType() {
            return resourceType;
        }

        public int getSort() {
            return sort;
        }

        public int getStoreId() {
            return storeId;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public void readFromParcel(Parcel source) {
            this.ctime = source.readInt();
            this.id = source.readInt();
            this.purpose = source.readInt();
            this.resourceFlag = source.readInt();
            this.resourceType = source.readInt();
            this.sort = source.readInt();
            this.storeId = source.readInt();
            this.url = source.readString();
            // Reads the Rect with Rect's class loader; a null written by writeToParcel comes back
            // as null.
            this.mBounds = source.readParcelable(Rect.class.getClassLoader());
        }

        public void setBounds(Rect mBounds) {
            this.mBounds = mBounds;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPurpose(int purpose) {
            this.purpose = purpose;
        }

        public void setResourceFlag(int resourceFlag) {
            this.resourceFlag = resourceFlag;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String getVideoUrl() {
            // Always null, so no image entry here offers a video url.
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ctime);
            dest.writeInt(this.id);
            dest.writeInt(this.purpose);
            dest.writeInt(this.resourceFlag);
            dest.writeInt(this.resourceType);
            dest.writeInt(this.sort);
            dest.writeInt(this.storeId);
            dest.writeString(this.url);
            // writeParcelable writes the Rect's class name and then its data, or a null marker
            // when mBounds is null. This matches the readParcelable call on the reading side.
            dest.writeParcelable(this.mBounds, flags);
        }

        /**
         * Reads in the same order as writeToParcel: the seven ints, then url, then the bounds.
         */
        protected ImageListBean(Parcel in) {
            this.ctime = in.readInt();
            this.id = in.readInt();
            this.purpose = in.readInt();
            this.resourceFlag = in.readInt();
            this.resourceType = in.readInt();
            this.sort = in.readInt();
            this.storeId = in.readInt();
            this.url = in.readString();
            this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        }

        /**
         * This is the CREATOR that the outer class passes to createTypedArrayList to rebuild
         * imageList.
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
}
