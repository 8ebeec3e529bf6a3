/*
 * A declaration record: its number, creation time, id, terminal name, logo and phone, a total
 * quantity and a list of product lines. Every field, including the nested lines, has a public
 * setter, so the object can be built or changed field by field. The list is stored and returned by
 * reference, not copied.
 */
package com.tellerex.mall.jixiang.entity;

import java.util.List;

public class DeclareDetailItem {

    private long ctime;
    private String declareNo;
    private int id;
    private List<InfoListBean> infoList;
    private String terminalLogo;
    private String terminalName;
    private String terminalPhone;
    /**
     * Stored separately from infoList; nothing here keeps it equal to the sum of the line
     * quantities. Lines of 3 and 2 add up to 5, but setTotalQuantity accepts any value.
     */
    private int totalQuantity;

    public long getCtime() {
        return ctime;
    }

    public String getDeclareNo() {
        return declareNo;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, possibly null, so changes through it change this item.
     */
    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public String getTerminalLogo() {
        return terminalLogo;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTerminalPhone() {
        return terminalPhone;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDeclareNo(String declareNo) {
        this.declareNo = declareNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    public void setTerminalLogo(String terminalLogo) {
        this.terminalLogo = terminalLogo;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setTerminalPhone(String terminalPhone) {
        this.terminalPhone = terminalPhone;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * One product line of a declaration: a name and an int quantity.
     */
    public static class InfoListBean {

        private String productName;
        private int quantity;

        public String getProductName() {
            return productName;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
