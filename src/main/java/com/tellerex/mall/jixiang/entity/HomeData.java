/*
 * Holds the home screen's configuration: shop-wide settings as Strings plus one boolean, and four
 * lists of entries for menus, banners, scrolling notices and featured items. Each nested bean is a
 * plain holder with a getter and setter for each field, and any list may be null until set.
 * MenusBean requires its jump, url and name at construction. Every other type has only the
 * implicit no-argument constructor.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class HomeData {

    private String logoUrl;
    private String consumerHotline;
    /**
     * Switch-like settings such as telephoneServiceSwitch and isShowCategory are Strings, not
     * booleans. Callers must compare text, and a null or unexpected value is not rejected here.
     */
    private String telephoneServiceSwitch;
    private String yzfUrl;
    private String categoryPageConfig;
    private String isShowCategory;
    private String homePageSaleListStyle;
    /**
     * Typed as Object, so no structure is enforced; a caller must check the runtime type before
     * use.
     */
    private Object bastBanner;
    /**
     * The only boolean here; its getter follows the isX naming, isSubscribe, rather than
     * getSubscribe.
     */
    private boolean subscribe;
    private List<MenusBean> menus;
    /**
     * The setter stores whatever list it is given, so a null list and an empty list stay distinct.
     */
    private List<BannerBean> banner;
    private List<RollBean> roll;
    /**
     * Each ExplosiveMoneyBean carries a type String next to name, pic and info, and nothing here
     * limits which values type may take.
     */
    private List<ExplosiveMoneyBean> explosiveMoney;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public Object getBastBanner() {
        return bastBanner;
    }

    public String getCategoryPageConfig() {
        return categoryPageConfig;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public List<ExplosiveMoneyBean> getExplosiveMoney() {
        return explosiveMoney;
    }

    public String getHomePageSaleListStyle() {
        return homePageSaleListStyle;
    }

    public String getIsShowCategory() {
        return isShowCategory;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public List<RollBean> getRoll() {
        return roll;
    }

    public String getTelephoneServiceSwitch() {
        return telephoneServiceSwitch;
    }

    public String getYzfUrl() {
        return yzfUrl;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setBastBanner(Object bastBanner) {
        this.bastBanner = bastBanner;
    }

    public void setCategoryPageConfig(String categoryPageConfig) {
        this.categoryPageConfig = categoryPageConfig;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public void setExplosiveMoney(List<ExplosiveMoneyBean> explosiveMoney) {
        this.explosiveMoney = explosiveMoney;
    }

    public void setHomePageSaleListStyle(String homePageSaleListStyle) {
        this.homePageSaleListStyle = homePageSaleListStyle;
    }

    public void setIsShowCategory(String isShowCategory) {
        this.isShowCategory = isShowCategory;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public void setRoll(List<RollBean> roll) {
        this.roll = roll;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTelephoneServiceSwitch(String telephoneServiceSwitch) {
        this.telephoneServiceSwitch = telephoneServiceSwitch;
    }

    public void setYzfUrl(String yzfUrl) {
        this.yzfUrl = yzfUrl;
    }

    public static class ExplosiveMoneyBean {

        private int id;
        private String info;
        private String name;
        private String pic;
        private String type;

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * show is a String, so whoever reads the entry decides whether it is shown; this holder does
     * not.
     */
    public static class RollBean {

        private int id;
        private String info;
        private String show;
        private String url;

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getShow() {
            return show;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Declaring this three-argument constructor removes the implicit no-argument one. new
     * MenusBean() does not compile, and every instance starts with jump, url and name filled in.
     */
    public static class MenusBean {
        private String jump;
        private String url;
        private String name;

        public MenusBean(String jump, String url, String name) {
            this.jump = jump;
            this.url = url;
            this.name = name;
        }

        /**
         * id, like pic and show, is declared at the bottom of the class and is not set by the
         * constructor. It stays 0, and pic and show stay null, until their setters run.
         */
        public int getId() {
            return id;
        }

        public String getJump() {
            return jump;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getShow() {
            return show;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        private int id;
        private String pic;
        private String show;
    }

    /**
     * Has the same id, jump, name, pic and url fields as MenusBean, but can be created empty and
     * filled through setters.
     */
    public static class BannerBean {

        private int id;
        private String jump;
        private String name;
        private String pic;
        private String url;

        public int getId() {
            return id;
        }

        public String getJump() {
            return jump;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
