/*
 * Wraps a single read-only balance stored as a float.
 */
package com.tellerex.mall.jixiang.entity;

public class BalanceData {

    private float balance;

    public float getBalance() {
        return balance;
    }
}
