package com.tellerex.mall.jixiang.data;

/**
 * Body of the address save call. Id 0 adds a new address, any other id edits that address.
 */
public class AddressRequest {

    private int id;
    private String realName;
    private String phone;
    private String detail;
    private boolean isDefault;
    private AddressBean address;

    public void setId(int id) {
        this.id = id;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * The area part of the address: province, city and district names and the city id.
     */
    public static class AddressBean {

        private String province;
        private String city;
        private String district;
        private int cityId;

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }
}
