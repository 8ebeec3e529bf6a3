package com.tellerex.mall.jixiang.entity;

/**
 * A salesman's editable profile. It is read to fill the edit dialog and sent back as the body of
 * the add / change call (id 0 adds).
 */
public class SalesManDetailData {

    private int id;
    private String name;
    private String phone;
    private String image;
    /**
     * 1 when the salesman is shown (在职), 0 when not.
     */
    private int isShow;

    public SalesManDetailData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int isShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
