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
    private TokenInfoBean tokenInfo;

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

    public TokenInfoBean getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfoBean tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public static class TokenInfoBean {

        private String access_token;
        private String refresh_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }
    }
}
