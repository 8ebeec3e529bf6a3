/*
 * One line of a stock movement log: a long creation time, a product name, a quantity, a remark,
 * and int codes for type, operation, distribution, receive and replenishment. Every getter and
 * setter returns or stores its value with no checks, so any number is kept as given.
 */
package com.tellerex.mall.jixiang.entity;

public class StockDetailItem {

    /**
     * ctime : 1
     * isDistribution : 1
     * isReceive : 1
     * isReplenishment : 1
     * operationType : 1
     * productName : string
     * quantity : 0
     * remark : string
     * type : 1
     */

    private long ctime;
    /**
     * isDistribution, isReceive and isReplenishment are ints, not booleans, so the setters accept
     * any value and do not limit it to 0 or 1.
     */
    private int isDistribution;
    private int isReceive;
    private int isReplenishment;
    private int operationType;
    private String productName;
    private int quantity;
    private String remark;
    private int type;

    public long getCtime() {
        return ctime;
    }

    public int getIsDistribution() {
        return isDistribution;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public int getIsReplenishment() {
        return isReplenishment;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setIsDistribution(int isDistribution) {
        this.isDistribution = isDistribution;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public void setIsReplenishment(int isReplenishment) {
        this.isReplenishment = isReplenishment;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }
}
