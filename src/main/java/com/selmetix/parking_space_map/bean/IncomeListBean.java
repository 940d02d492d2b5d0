/*
 * Models a list of money records beside an int status; each record keeps a creation time, an
 * amount, a nullable withdrawal amount, a recharge amount, a title and an int category. Both
 * classes are plain holders, and IncomeAndWithDrawsBean and PayAndRechargeBean reuse them by
 * subclassing.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 收益与提现记录
 */
public class IncomeListBean {

    private int status;
    private List<RecordListBean> recordList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * 一条资金记录。category：1 微信充值、2 支付宝充值、3 提现、5 车位收入、6 停车支付
     */
    public static class RecordListBean {
        private long createTime;
        private double amount;
        /**
         * 提现金额
         */
        private Double withdraws;
        /**
         * 充值金额
         */
        private double nowithdraws;
        private String recordTitle;
        private int category;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        /**
         * withdraws is a boxed Double and may be null, unlike the primitive nowithdraws, which
         * reads 0.0 when unset; unboxing a null result into a double throws NullPointerException.
         */
        public Double getWithdraws() {
            return withdraws;
        }

        public void setWithdraws(Double withdraws) {
            this.withdraws = withdraws;
        }

        public double getNowithdraws() {
            return nowithdraws;
        }

        public void setNowithdraws(double nowithdraws) {
            this.nowithdraws = nowithdraws;
        }

        public String getRecordTitle() {
            return recordTitle;
        }

        public void setRecordTitle(String recordTitle) {
            this.recordTitle = recordTitle;
        }

        /**
         * Plain int with no check against the listed codes, so unknown values are stored and
         * returned as is.
         */
        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }
    }
}
