/*
 * Holds five order counts, refundCount among them, through getters only. With no setters or
 * constructor arguments, a value other than zero can come only from code that writes the private
 * fields directly, such as reflection.
 */
package com.tellerex.mall.jixiang.entity;

public class OrderStatisticsVipData {
    /**
     * evaluatedCount : 0
     * receivedCount : 0
     * refundCount : 0
     * unPaidCount : 0
     * unShippedCount : 0
     */

    private int evaluatedCount;
    private int receivedCount;
    private int refundCount;
    private int unPaidCount;
    private int unShippedCount;

    public int getEvaluatedCount() {
        return evaluatedCount;
    }

    public int getReceivedCount() {
        return receivedCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public int getUnPaidCount() {
        return unPaidCount;
    }

    public int getUnShippedCount() {
        return unShippedCount;
    }
}
