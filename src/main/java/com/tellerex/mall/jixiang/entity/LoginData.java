/*
 * Carries the signed-in user's token, uid, nikeName and phone, and can be passed between Android
 * components as a Parcelable.
 */
package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginData implements Parcelable {

    private String token;
    private String nikeName;
    private String phone;
    private int uid;

    public LoginData() {

    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Reads in the same order that writeToParcel writes: token, uid, nikeName, phone. Reordering
     * either side makes each field read bytes meant for another.
     */
    public void readFromParcel(Parcel source) {
        this.token = source.readString();
        this.uid = source.readInt();
        this.nikeName = source.readString();
        this.phone = source.readString();
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeInt(this.uid);
        dest.writeString(this.nikeName);
        dest.writeString(this.phone);
    }

    /**
     * Mirrors readFromParcel field by field; both must stay in step with writeToParcel.
     */
    protected LoginData(Parcel in) {
        this.token = in.readString();
        this.uid = in.readInt();
        this.nikeName = in.readString();
        this.phone = in.readString();
    }

    /**
     * Android finds this field by its exact public static final name CREATOR when rebuilding the
     * object. newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<LoginData> CREATOR = new Parcelable.Creator<LoginData>() {
        @Override
        public LoginData createFromParcel(Parcel source) {
            return new LoginData(source);
        }

        @Override
        public LoginData[] newArray(int size) {
            return new LoginData[size];
        }
    };
}
