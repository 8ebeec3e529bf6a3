/*
 * Bean that describes a shop search: a location as latitude and longitude, paging through page and
 * limit, and a storeName filter, with no validation on any field.
 */
package com.tellerex.mall.jixiang.request;

public class ShopSearchRequest {
    private double latitude;
    /**
     * limit and page are ints that stay 0 when never set, and nothing here enforces a range on
     * either of them.
     */
    private int limit;
    private double longitude;
    private int page;
    private String storeName;

    public double getLatitude() {
        return this.latitude;
    }

    public int getLimit() {
        return this.limit;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getPage() {
        return this.page;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
