/*
 * Holds one material's detail: title, text content, an attached file with its name and suffix, an
 * image list stored as one String, and a long mtime. It has no setters, so the fields keep their
 * defaults unless filled reflectively; id is package-private.
 */
package com.tellerex.mall.jixiang.entity;

public class MaterialDetailData {

    int id;
    private String content;
    private String file;
    private String fileName;
    private String fileSuffix;
    private String imgList;
    private long mtime;
    private String title;

    public String getContent() {
        return content;
    }

    public String getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public int getId() {
        return id;
    }

    public String getImgList() {
        return imgList;
    }

    public long getMtime() {
        return mtime;
    }

    public String getTitle() {
        return title;
    }
}
