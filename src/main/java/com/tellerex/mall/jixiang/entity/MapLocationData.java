package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place found on the map: its position, name, address and distance from the search centre.
 * The picked place goes back to the caller as the "DATA" extra, so it is Parcelable.
 */
public class MapLocationData implements Parcelable {

    private double latitude;
    private double longitude;
    private String title;
    private String address;
    /**
     * In metres from the point the search was made around.
     */
    private double distance;
    private boolean selected;

    public MapLocationData(double latitude, double longitude, String title) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeDouble(this.distance);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected MapLocationData(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.title = in.readString();
        this.address = in.readString();
        this.distance = in.readDouble();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<MapLocationData> CREATOR = new Creator<MapLocationData>() {
        @Override
        public MapLocationData createFromParcel(Parcel source) {
            return new MapLocationData(source);
        }

        @Override
        public MapLocationData[] newArray(int size) {
            return new MapLocationData[size];
        }
    };
}
