/*
 * Carries four account amounts as float values, each defaulting to 0.0 and set independently.
 * Nothing here checks that they add up or stay non-negative.
 */
package com.tellerex.mall.jixiang.entity;

public class FinanceData {

    private float balance;//账户余额（我对别人的现有切未使用可转积分）

    private float goodsMoney;//账户余额

    private float frozenMoney;//冻结金额

    /**
     * Like the other amounts, this is a float, so a value such as 0.1 is stored only
     * approximately.
     */
    private float profit;//我的收益

    public float getBalance() {
        return balance;
    }

    public float getFrozenMoney() {
        return frozenMoney;
    }

    public float getGoodsMoney() {
        return goodsMoney;
    }

    public float getProfit() {
        return profit;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setFrozenMoney(float frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public void setGoodsMoney(float goodsMoney) {
        this.goodsMoney = goodsMoney;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }
}
