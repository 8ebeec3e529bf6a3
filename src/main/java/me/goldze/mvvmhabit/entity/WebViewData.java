/*
 * Carries a page's title and url through an Intent as a Parcelable.
 */
package me.goldze.mvvmhabit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page to show: its title and url. Passed as the extra "DATA" to X5WebViewActivity.
 */
public class WebViewData implements Parcelable {
    /**
     * Both fields stay null when the no-argument constructor is used.
     */
    private String title;
    private String url;

    public WebViewData() {
    }

    public WebViewData(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them, title then url. A Parcel
     * has no field names, so swapping either side would mix up the values.
     */
    protected WebViewData(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebViewData> CREATOR = new Creator<WebViewData>() {
        @Override
        public WebViewData createFromParcel(Parcel in) {
            return new WebViewData(in);
        }

        @Override
        public WebViewData[] newArray(int size) {
            return new WebViewData[size];
        }
    };
}
