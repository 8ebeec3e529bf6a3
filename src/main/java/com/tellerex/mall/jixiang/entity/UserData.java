/*
 * Carries a user's profile, login fields, VIP details and store id, and implements Android's
 * Parcelable so it can be passed through a Parcel. writeToParcel writes eleven values in a fixed
 * sequence, and both the protected Parcel constructor (used by CREATOR) and readFromParcel read
 * them back in that same sequence. That sequence differs from the declaration order, since account
 * and password are written last. Adding or moving a field therefore means changing all three
 * methods in step, or every later value is read into the wrong field.
 */
package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息
 */
public class UserData implements Parcelable {

    private String avatar;
    private int level;
    private String nickname;
    private String phone;
    private int type;
    //用户名
    private String account;
    //密码
    private String password;
    //是否为vip
    private boolean vip;
    //vip-icon
    private String vipIcon;
    //vip名称
    private String vipName;
    //门店id
    private int storeId;

    public UserData() {
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getType() {
        return type;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public String getVipName() {
        return vipName;
    }

    public boolean isVip() {
        return vip;
    }

    /**
     * Fills an existing instance from a Parcel using the same read sequence as the Parcel
     * constructor, overwriting every field.
     */
    public void readFromParcel(Parcel source) {
        this.avatar = source.readString();
        this.level = source.readInt();
        this.nickname = source.readString();
        this.phone = source.readString();
        this.type = source.readInt();
        // The boolean was written as one byte; any non-zero byte reads back as true.
        this.vip = source.readByte() != 0;
        this.vipIcon = source.readString();
        this.vipName = source.readString();
        this.storeId = source.readInt();
        this.account = source.readString();
        this.password = source.readString();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the Parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeInt(this.level);
        dest.writeString(this.nickname);
        dest.writeString(this.phone);
        dest.writeInt(this.type);
        // The flag goes into the Parcel as a single byte, 1 for true and 0 for false, matching the
        // readByte checks on the read side.
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        dest.writeString(this.vipIcon);
        dest.writeString(this.vipName);
        dest.writeInt(this.storeId);
        dest.writeString(this.account);
        dest.writeString(this.password);
    }

    protected UserData(Parcel in) {
        this.avatar = in.readString();
        this.level = in.readInt();
        this.nickname = in.readString();
        this.phone = in.readString();
        this.type = in.readInt();
        this.vip = in.readByte() != 0;
        this.vipIcon = in.readString();
        this.vipName = in.readString();
        this.storeId = in.readInt();
        this.account = in.readString();
        this.password = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; createFromParcel
     * delegates to the Parcel constructor and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
