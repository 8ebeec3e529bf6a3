/*
 * Holds a pre-order number string; with only a getter, a new instance returns null.
 */
package com.tellerex.mall.jixiang.entity;

public class OrderPrePayData {

    /**
     * preOrderNo : string
     */

    private String preOrderNo;

    public String getPreOrderNo() {
        return preOrderNo;
    }
}
