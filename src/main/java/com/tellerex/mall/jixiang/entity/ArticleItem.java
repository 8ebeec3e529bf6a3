/*
 * Holds an article's title, its content and a content URL, all as read-only strings.
 */
package com.tellerex.mall.jixiang.entity;

public class ArticleItem {

    private String content;
    private String contentUrl;
    private String title;

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getTitle() {
        return title;
    }
}
