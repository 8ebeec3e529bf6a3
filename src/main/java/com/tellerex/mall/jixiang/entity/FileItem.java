package com.tellerex.mall.jixiang.entity;

/**
 * Result of a file upload: the URL the file can be fetched from.
 */
public class FileItem {

    private String url;

    public FileItem() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
