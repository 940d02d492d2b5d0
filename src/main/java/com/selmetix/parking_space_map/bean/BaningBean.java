package com.selmetix.parking_space_map.bean;

/**
 * 第三方登录后绑定手机号：返回与登录相同的数据（status 10010 表示绑定并登录成功）
 */

public class BaningBean extends LoginBean {
}
