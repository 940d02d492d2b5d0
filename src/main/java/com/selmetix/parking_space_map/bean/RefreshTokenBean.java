package com.selmetix.parking_space_map.bean;

/**
 * 刷新Token
 */

public class RefreshTokenBean {

    /**
     * 10010 refreshed; 999997/999998 log in again.
     */
    private int status;
    /**
     * Issue time of the token in epoch ms; stored after the access token as "token;timestamp".
     */
    private long timestamp;
    /**
     * At the top level here, not under params.
     */
    private LoginBean.ParamsBean.TokenInfoBean tokenInfo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public LoginBean.ParamsBean.TokenInfoBean getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(LoginBean.ParamsBean.TokenInfoBean tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
