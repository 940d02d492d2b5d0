/*
 * Holds an int status and a list of records whose type subclasses IncomeListBean.RecordListBean
 * without adding members, so each record has exactly that class's fields and accessors.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 充值与停车支付记录
 */
public class PayAndRechargeBean {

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
     * 与收益记录同一种资金记录
     */
    public static class RecordListBean extends IncomeListBean.RecordListBean {
    }
}
