/*
 * Salesman dashboard figures: three money amounts as float and three shop counts as int. They are
 * exposed through getters only, so a new instance reports zero for all six.
 */
package com.tellerex.mall.jixiang.entity;

public class SalesManCenterData {
    /**
     * frozenMoney : 0
     * jurisdictionShopQuantity : 0
     * notJurisdictionShopQuantityHavingProxy : 0
     * notJurisdictionShopQuantityNotProxy : 0
     * notSettlementMoney : 0
     * settlementMoney : 0
     */

    private float frozenMoney;
    private int jurisdictionShopQuantity;
    private int notJurisdictionShopQuantityHavingProxy;
    private int notJurisdictionShopQuantityNotProxy;
    /**
     * Money amounts are floats, which carry about seven significant digits, so 123456.78 is stored
     * as 123456.78125 and sums can drift; take this into account before doing arithmetic on these
     * values.
     */
    private float notSettlementMoney;
    private float settlementMoney;

    public float getFrozenMoney() {
        return frozenMoney;
    }

    public int getJurisdictionShopQuantity() {
        return jurisdictionShopQuantity;
    }

    public int getNotJurisdictionShopQuantityHavingProxy() {
        return notJurisdictionShopQuantityHavingProxy;
    }

    public int getNotJurisdictionShopQuantityNotProxy() {
        return notJurisdictionShopQuantityNotProxy;
    }

    public float getNotSettlementMoney() {
        return notSettlementMoney;
    }

    public float getSettlementMoney() {
        return settlementMoney;
    }


}
