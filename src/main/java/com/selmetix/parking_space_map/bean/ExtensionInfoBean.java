/*
 * Holds an int status and three double wallet amounts, each stored and returned unchanged through
 * its getter and setter.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 钱包：余额、可提现收益、充值余额
 */
public class ExtensionInfoBean {

    private int status;
    /**
     * 钱包余额 = withdrawals + nowithdrawals
     */
    private double totalMoney;
    /**
     * 可提现的收益
     */
    private double withdrawals;
    /**
     * 充值的余额，不可提现
     */
    private double nowithdrawals;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored value only; the sum is neither computed nor checked here, so totalMoney
     * can disagree with the other two fields.
     */
    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(double withdrawals) {
        this.withdrawals = withdrawals;
    }

    public double getNowithdrawals() {
        return nowithdrawals;
    }

    public void setNowithdrawals(double nowithdrawals) {
        this.nowithdrawals = nowithdrawals;
    }
}
