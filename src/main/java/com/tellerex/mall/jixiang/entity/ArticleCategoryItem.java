package com.tellerex.mall.jixiang.entity;

/**
 * An article category; its id fetches the articles of the category.
 */
public class ArticleCategoryItem {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
