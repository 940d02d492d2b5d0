/*
 * Pairs an int status with an optional account holding a card number string and a bank name
 * string, each kept exactly as given with no masking or formatting.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 默认银行卡
 */
public class DefaultBankBean {

    private int status;
    /**
     * 没有银行卡时为 null
     */
    private AccountBean account;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    /**
     * cardNo is a String, so leading zeros and the full length are kept; nothing here masks or
     * validates it.
     */
    public static class AccountBean {
        private String cardNo;
        private String bank;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }
    }
}
