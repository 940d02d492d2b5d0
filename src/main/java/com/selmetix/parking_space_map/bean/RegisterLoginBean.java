package com.selmetix.parking_space_map.bean;

/**
 * 查询手机号是否注册
 */

public class RegisterLoginBean {

    /**
     * 10001 registered, 10003 disabled, 10004 not registered, 10005 registered without a password.
     */
    private int status;
    /**
     * The avatar URL (a string, or null).
     */
    private String params;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
