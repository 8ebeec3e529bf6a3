/*
 * Holds one delivery address that screens read, where only name and phone can be changed, and
 * builds a one-line display form of it; writeToParcel and the Parcel constructor must list the
 * same fields in the same order and types, and CREATOR is what Android calls to rebuild the object
 * on the receiving screen.
 */
package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the user. It travels as the "DATA" extra from the address list back to
 * the payment screen, so it is Parcelable.
 */
public class AddressItem implements Parcelable {

    private int id;
    private String realName;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;
    private boolean isDefault;

    public AddressItem() {
    }

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The whole address on one line: province, city, district, then the detail. Parts that are
     * missing are left out.
     */
    public String getRealAddress() {
        // Example: province "A", city null, district "C", detail "D" gives "AC D"; with only
        // detail "D" there is no leading space; with every part null the result is an empty
        // string.
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            if (part != null) {
                builder.append(part);
            }
        }
        if (detail != null) {
            // The space only separates the area from the detail, so it is skipped when no area
            // part was appended.
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(detail);
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeInt(this.id);
        dest.writeString(this.realName);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.detail);
        // The flag goes as a single byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads one int, six strings and one byte; a change to the count or order of writes without
     * the same change here would shift every later field.
     */
    protected AddressItem(Parcel in) {
        this.id = in.readInt();
        this.realName = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.detail = in.readString();
        this.isDefault = in.readByte() != 0;
    }

    public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
        @Override
        public AddressItem createFromParcel(Parcel source) {
            return new AddressItem(source);
        }

        @Override
        public AddressItem[] newArray(int size) {
            // Only allocates the array; Android fills its slots through createFromParcel when it
            // reads a typed array.
            return new AddressItem[size];
        }
    };
}
