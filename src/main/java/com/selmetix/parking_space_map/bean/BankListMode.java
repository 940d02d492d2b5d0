/*
 * Holds a bank card list reply: a status number and the cards, each with its bank name, card
 * number and its own status.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class BankListMode {

    private int status;
    /**
     * Null until setBankList runs.
     */
    private List<BankListBean> bankList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    /**
     * Each card's status is separate from the reply's outer status, so the two getStatus methods
     * answer different questions.
     */
    public static class BankListBean {
        private String bank;
        private String cardNo;
        /**
         * 1 默认银行卡
         */
        private int status;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
