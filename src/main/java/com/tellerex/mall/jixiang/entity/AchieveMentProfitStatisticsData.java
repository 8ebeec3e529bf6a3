/*
 * Holds three read-only money totals as floats: frozen, not yet settled and settled.
 */
package com.tellerex.mall.jixiang.entity;

public class AchieveMentProfitStatisticsData {

    private float frozenMoney;
    private float notSettlementMoney;
    private float settlementMoney;

    public float getFrozenMoney() {
        return frozenMoney;
    }

    public float getNotSettlementMoney() {
        return notSettlementMoney;
    }

    public float getSettlementMoney() {
        return settlementMoney;
    }
}
