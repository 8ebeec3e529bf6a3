/*
 * Reports three income amounts as floats. With no setters or constructor, they stay 0.0 unless
 * filled reflectively, for instance by a deserializer.
 */
package com.tellerex.mall.jixiang.entity;

public class InComeSubTotalData {

    private float settlementMoney;//已结算

    private float notSettlementMoney;//未结算

    private float frozenMoney;//冻结金额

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
