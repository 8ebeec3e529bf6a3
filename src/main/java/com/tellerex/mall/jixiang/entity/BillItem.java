/*
 * Groups bill entries under one date string. Each nested BillBean holds a title, type, amount,
 * mark, status code, two time strings and an extract price.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class BillItem {

    private String date;
    private List<BillBean> list;

    public String getDate() {
        return date;
    }

    public List<BillBean> getList() {
        return list;
    }

    /**
     * One bill entry. Except for number, every field is read-only from outside.
     */
    public static class BillBean {

        private String title;
        private String type;
        private float number;
        private String mark;
        private int status;
        private String createTime;
        private String add_time;
        /**
         * Stored apart from number; nothing here ties the two amounts together.
         */
        private float extractPrice;

        public String getAdd_time() {
            return add_time;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getExtractPrice() {
            return extractPrice;
        }

        public String getMark() {
            return mark;
        }

        public float getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * The only setter in the class, so the amount is the one value callers can change after
         * the object is built.
         */
        public void setNumber(float number) {
            this.number = number;
        }
    }
}
