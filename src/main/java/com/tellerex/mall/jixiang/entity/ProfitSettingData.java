/*
 * Holds one jurisdictionShop string, read-only; a new instance returns null.
 */
package com.tellerex.mall.jixiang.entity;

public class ProfitSettingData {

    /**
     * jurisdictionShop : string
     */

    private String jurisdictionShop;

    public String getJurisdictionShop() {
        return jurisdictionShop;
    }
}
