/*
 * A plain holder for stock figures: eight int counts, each with a getter and a setter that read or
 * store the field as given. Nothing here derives one figure from another or checks ranges, so a
 * negative or inconsistent value set by a caller is kept and returned unchanged. An instance built
 * with the default constructor reports zero for every count until it is set.
 */
package com.tellerex.mall.jixiang.entity;

public class StockStatisticsData {
    /**
     * Accumulated and current figures come in gift and sales pairs; the class keeps them as
     * separate fields and does not tie the current value to the accumulated one.
     */
    private int accumulateGiftStock;
    private int accumulateSalesStock;
    private int currentGiftStock;
    private int currentSalesStock;
    private int receiveVolume;
    private int salesVolume;
    private int totalRepairStock;
    private int totalSalesStock;

    public int getAccumulateGiftStock() {
        return accumulateGiftStock;
    }

    public int getAccumulateSalesStock() {
        return accumulateSalesStock;
    }

    public int getCurrentGiftStock() {
        return currentGiftStock;
    }

    public int getCurrentSalesStock() {
        return currentSalesStock;
    }

    public int getReceiveVolume() {
        return receiveVolume;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public int getTotalRepairStock() {
        return totalRepairStock;
    }

    public int getTotalSalesStock() {
        return totalSalesStock;
    }

    public void setAccumulateGiftStock(int accumulateGiftStock) {
        this.accumulateGiftStock = accumulateGiftStock;
    }

    public void setAccumulateSalesStock(int accumulateSalesStock) {
        this.accumulateSalesStock = accumulateSalesStock;
    }

    public void setCurrentGiftStock(int currentGiftStock) {
        this.currentGiftStock = currentGiftStock;
    }

    public void setCurrentSalesStock(int currentSalesStock) {
        this.currentSalesStock = currentSalesStock;
    }

    public void setReceiveVolume(int receiveVolume) {
        this.receiveVolume = receiveVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setTotalRepairStock(int totalRepairStock) {
        this.totalRepairStock = totalRepairStock;
    }

    public void setTotalSalesStock(int totalSalesStock) {
        this.totalSalesStock = totalSalesStock;
    }
}
