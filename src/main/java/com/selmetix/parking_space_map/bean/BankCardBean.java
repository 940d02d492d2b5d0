package com.selmetix.parking_space_map.bean;

/**
 * 银行卡信息
 */
public class BankCardBean {

    private int status;
    /**
     * The bank that issued the card number asked about.
     */
    private String bank;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
