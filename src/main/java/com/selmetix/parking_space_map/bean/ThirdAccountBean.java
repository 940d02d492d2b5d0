package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 第三方账号（微信、QQ）是否已绑定；绑定微信
 */

public class ThirdAccountBean {

    /**
     * 10010 bound (the login payload follows), 10011 not bound.
     */
    private int status;
    /**
     * Issue time of the token in epoch ms; stored after the access token as "token;timestamp".
     */
    private long timestamp;
    private ParamsBean params;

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

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * The login payload (its parts are those of LoginBean); none of them is null after a successful answer.
     */
    public static class ParamsBean {

        private LoginBean.ParamsBean.TMemberUserBean tMemberUser;
        private LoginBean.ParamsBean.TokenInfoBean tokenInfo;
        /**
         * The deposit to pay, in yuan.
         */
        private Double defaultDeposit;
        private LoginBean.ParamsBean.TMemberExtensionBean tMemberExtension;
        /**
         * Never null; empty when no account is linked.
         */
        private List<TMemberThirdListBean> tMemberThirdList;

        public LoginBean.ParamsBean.TMemberUserBean getTMemberUser() {
            return tMemberUser;
        }

        public void setTMemberUser(LoginBean.ParamsBean.TMemberUserBean tMemberUser) {
            this.tMemberUser = tMemberUser;
        }

        public LoginBean.ParamsBean.TokenInfoBean getTokenInfo() {
            return tokenInfo;
        }

        public void setTokenInfo(LoginBean.ParamsBean.TokenInfoBean tokenInfo) {
            this.tokenInfo = tokenInfo;
        }

        public Double getDefaultDeposit() {
            return defaultDeposit;
        }

        public void setDefaultDeposit(Double defaultDeposit) {
            this.defaultDeposit = defaultDeposit;
        }

        public LoginBean.ParamsBean.TMemberExtensionBean getTMemberExtension() {
            return tMemberExtension;
        }

        public void setTMemberExtension(LoginBean.ParamsBean.TMemberExtensionBean tMemberExtension) {
            this.tMemberExtension = tMemberExtension;
        }

        public List<TMemberThirdListBean> getTMemberThirdList() {
            return tMemberThirdList;
        }

        public void setTMemberThirdList(List<TMemberThirdListBean> tMemberThirdList) {
            this.tMemberThirdList = tMemberThirdList;
        }
    }

    /**
     * A linked third-party account: platformType 1 = QQ, 2 = WeChat.
     */
    public static class TMemberThirdListBean extends LoginBean.ParamsBean.TMemberThirdListBean {
    }
}
