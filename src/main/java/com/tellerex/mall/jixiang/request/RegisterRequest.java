/*
 * Mutable bean that carries a registration: contact and identity strings, an address at three
 * region levels (area, city, province, each with a name, an id and a parent id), map coordinates,
 * a type code and a list of image entries. Every getter returns its field and every setter stores
 * its argument with no checks. Fields that are never set keep Java defaults: 0 or 0.0 for the
 * primitives, and null for the strings, the list and the boxed id. The nested imageListBean
 * describes one image by URL, with a sort position and two int codes, and is built through its
 * four-argument constructor.
 */
package com.tellerex.mall.jixiang.request;

import java.util.List;

public class RegisterRequest {
    private String address;
    private String detailedAddress;
    private String email;
    private String fgsName;
    /**
     * A boxed Integer, unlike the other numeric fields, so an id that is never set stays null
     * rather than 0.
     */
    private Integer id;
    private String idcard;
    private String image;
    /**
     * setImageList stores the caller's list reference as given, so later changes the caller makes
     * to that list show up here too.
     */
    private List<imageListBean> imageList;
    private String introduction;
    private String jdArea;
    /**
     * Each region level has a name field plus an id and a parent id, all ints that stay 0 until
     * set.
     */
    private int jdAreaId;
    private int jdAreaParentId;
    private String jdCity;
    private int jdCityId;
    private int jdCityParentId;
    private String jdProv;
    private int jdProvId;
    private int jdProvParentId;
    /**
     * Latitude and longitude are primitive doubles and stay 0.0 when never set.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String phone;
    private String shopowner;
    private int type;

    public String getAddress() {
        return address;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getEmail() {
        return email;
    }

    public String getFgsName() {
        return fgsName;
    }

    public Integer getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getImage() {
        return image;
    }

    public List<imageListBean> getImageList() {
        return imageList;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJdArea() {
        return jdArea;
    }

    public int getJdAreaId() {
        return jdAreaId;
    }

    public int getJdAreaParentId() {
        return jdAreaParentId;
    }

    public String getJdCity() {
        return jdCity;
    }

    public int getJdCityId() {
        return jdCityId;
    }

    public int getJdCityParentId() {
        return jdCityParentId;
    }

    public String getJdProv() {
        return jdProv;
    }

    public int getJdProvId() {
        return jdProvId;
    }

    public int getJdProvParentId() {
        return jdProvParentId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopowner() {
        return shopowner;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFgsName(String fgsName) {
        this.fgsName = fgsName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageList(List<imageListBean> imageList) {
        this.imageList = imageList;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setJdArea(String jdArea) {
        this.jdArea = jdArea;
    }

    public void setJdAreaId(int jdAreaId) {
        this.jdAreaId = jdAreaId;
    }

    public void setJdAreaParentId(int jdAreaParentId) {
        this.jdAreaParentId = jdAreaParentId;
    }

    public void setJdCity(String jdCity) {
        this.jdCity = jdCity;
    }

    public void setJdCityId(int jdCityId) {
        this.jdCityId = jdCityId;
    }

    public void setJdCityParentId(int jdCityParentId) {
        this.jdCityParentId = jdCityParentId;
    }

    public void setJdProv(String jdProv) {
        this.jdProv = jdProv;
    }

    public void setJdProvId(int jdProvId) {
        this.jdProvId = jdProvId;
    }

    public void setJdProvParentId(int jdProvParentId) {
        this.jdProvParentId = jdProvParentId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShopowner(String shopowner) {
        this.shopowner = shopowner;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static nested class, so entries can be created without an enclosing RegisterRequest
     * instance.
     */
    public static class imageListBean {
        private int resourceFlag;
        private int resourceType;
        private int sort;
        private String url;

        /**
         * Arguments run flag, type, url, sort, which is not the order the fields are declared in,
         * so positional callers must follow this signature.
         */
        public imageListBean(int resourceFlag, int resourceType, String url, int sort) {
            this.resourceFlag = resourceFlag;
            this.resourceType = resourceType;
            this.url = url;
            this.sort = sort;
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

        public String getUrl() {
            return url;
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

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
