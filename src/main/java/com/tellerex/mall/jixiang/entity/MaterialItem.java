/*
 * Summary entry for one material, with id, title and a long mtime, read-only through getters.
 */
package com.tellerex.mall.jixiang.entity;

public class MaterialItem {

    int id;
    private long mtime;
    private String title;

    public int getId() {
        return id;
    }

    public long getMtime() {
        return mtime;
    }

    public String getTitle() {
        return title;
    }
}
