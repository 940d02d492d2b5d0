package com.selmetix.parking_space_map.bean;

/**
 * 收益与提现记录: the same reply as IncomeListBean (app/member/getIncomeAndWithDrawsRecord).
 */
public class IncomeAndWithDrawsBean extends IncomeListBean {
}
