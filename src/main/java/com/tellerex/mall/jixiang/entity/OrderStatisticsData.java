/*
 * Holds nine int order figures, a mix of per-status counts and quantities, each read through a
 * getter and starting at zero on a new instance.
 */
package com.tellerex.mall.jixiang.entity;

public class OrderStatisticsData {

    /**
     * completeCount : 0
     * completeQuantity : 0
     * evaluatedCount : 0
     * receivedCount : 0
     * unPaidCount : 0
     * unShippedCount : 0
     * waitExchangeGoods : 0
     * waitReceiptQuantity : 0
     * waitShippedQuantity : 0
     */

    private int completeCount;
    /**
     * completeQuantity, waitExchangeGoods, waitReceiptQuantity and waitShippedQuantity have
     * getters but no setters, unlike the five count fields. Code that builds this object with new
     * and setters can change only the counts, and these four stay zero.
     */
    private int completeQuantity;
    private int evaluatedCount;
    private int receivedCount;
    private int unPaidCount;
    private int unShippedCount;
    private int waitExchangeGoods;
    private int waitReceiptQuantity;
    private int waitShippedQuantity;

    public int getCompleteCount() {
        return completeCount;
    }

    public int getCompleteQuantity() {
        return completeQuantity;
    }

    public int getEvaluatedCount() {
        return evaluatedCount;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public int getUnPaidCount() {
        return unPaidCount;
    }

    public int getUnShippedCount() {
        return unShippedCount;
    }

    public int getWaitExchangeGoods() {
        return waitExchangeGoods;
    }

    public int getWaitReceiptQuantity() {
        return waitReceiptQuantity;
    }

    public int getWaitShippedQuantity() {
        return waitShippedQuantity;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setEvaluatedCount(int evaluatedCount) {
        this.evaluatedCount = evaluatedCount;
    }

    public void setReceivedCount(int receivedCount) {
        this.receivedCount = receivedCount;
    }

    public void setUnPaidCount(int unPaidCount) {
        this.unPaidCount = unPaidCount;
    }

    public void setUnShippedCount(int unShippedCount) {
        this.unShippedCount = unShippedCount;
    }
}
