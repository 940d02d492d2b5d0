/*
 * Models a login result: an int status and a long timestamp beside params. Params groups the
 * member's profile, the token pair, a deposit amount, the extension flags and a list of linked
 * third-party accounts. Every class only stores and returns fields, so no token is joined with the
 * timestamp, no flag is interpreted and no null is replaced here.
 */
package com.selmetix.parking_space_map.bean;

import java.util.List;

/**
 * 账号密码登录
 */

public class LoginBean {

    /**
     * 10010 logged in, 10002 wrong phone or password.
     */
    private int status;
    /**
     * Issue time of the token in epoch ms; stored after the access token as "token;timestamp".
     */
    private long timestamp;
    /**
     * Null when never set; status and timestamp are primitives that read 0 when absent, so
     * checking status alone does not prove that params is present.
     */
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
     * The login payload; none of its parts is null after a successful answer.
     */
    public static class ParamsBean {

        /**
         * Under JavaBeans naming, getTMemberUser maps to a property spelled TMemberUser, not the
         * field name tMemberUser, and the same holds for the other t-prefixed members. Code that
         * binds by property name rather than by field name sees the capitalised spelling.
         */
        private TMemberUserBean tMemberUser;
        /**
         * Null when never set, so getAccess_token can be reached only after a null check.
         */
        private TokenInfoBean tokenInfo;
        /**
         * The deposit to pay, in yuan.
         */
        private Double defaultDeposit;
        /**
         * Null when never set; its int flags read 0 only when the object exists, so a missing
         * extension and an unpaid deposit need separate checks.
         */
        private TMemberExtensionBean tMemberExtension;
        /**
         * Never null; empty when no account is linked.
         */
        private List<TMemberThirdListBean> tMemberThirdList;

        public TMemberUserBean getTMemberUser() {
            return tMemberUser;
        }

        public void setTMemberUser(TMemberUserBean tMemberUser) {
            this.tMemberUser = tMemberUser;
        }

        public TokenInfoBean getTokenInfo() {
            return tokenInfo;
        }

        public void setTokenInfo(TokenInfoBean tokenInfo) {
            this.tokenInfo = tokenInfo;
        }

        /**
         * Boxed Double, so it may be null; assigning it to a primitive double unboxes it and
         * throws NullPointerException when null.
         */
        public Double getDefaultDeposit() {
            return defaultDeposit;
        }

        public void setDefaultDeposit(Double defaultDeposit) {
            this.defaultDeposit = defaultDeposit;
        }

        public TMemberExtensionBean getTMemberExtension() {
            return tMemberExtension;
        }

        public void setTMemberExtension(TMemberExtensionBean tMemberExtension) {
            this.tMemberExtension = tMemberExtension;
        }

        /**
         * Returns the stored reference itself, so adding to or removing from the result changes
         * this object's list.
         */
        public List<TMemberThirdListBean> getTMemberThirdList() {
            return tMemberThirdList;
        }

        public void setTMemberThirdList(List<TMemberThirdListBean> tMemberThirdList) {
            this.tMemberThirdList = tMemberThirdList;
        }

        /**
         * Profile of the logged-in member. password and payPassword are plain strings kept as
         * received, with no hashing, clearing or masking done by this class, so every copy of the
         * bean carries them.
         */
        public static class TMemberUserBean {

            private String headimg;
            private String nickname;
            private String phone;
            /**
             * md5 of the password with the salt, as the server keeps it.
             */
            private String password;
            private String realname;
            /**
             * Non-empty only when a payment password is set.
             */
            private String payPassword;
            /**
             * Also the JPush alias.
             */
            private int memberId;
            private String inviteCode;

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getPayPassword() {
                return payPassword;
            }

            public void setPayPassword(String payPassword) {
                this.payPassword = payPassword;
            }

            /**
             * An unset int id reads 0, which cannot be told apart from a real id of 0 here.
             */
            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getInviteCode() {
                return inviteCode;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }
        }

        /**
         * Tokens of this login. The client stores access_token as "token;timestamp", so the token holds no ';'.
         */
        public static class TokenInfoBean {

            /**
             * The field and accessor names keep the underscore spelling, so getAccess_token and
             * setAccess_token are the accessors to call; both tokens are returned exactly as
             * stored.
             */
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

        /**
         * Read as ints (0/1), not booleans.
         */
        public static class TMemberExtensionBean {

            /**
             * 1 once the deposit is paid.
             */
            private int depositStatus;
            /**
             * 1 once the real name is verified.
             */
            private int idCard_auth;

            /**
             * Any int is accepted and returned; a value other than 0 or 1 is not rejected.
             */
            public int getDepositStatus() {
                return depositStatus;
            }

            public void setDepositStatus(int depositStatus) {
                this.depositStatus = depositStatus;
            }

            public int getIdCard_auth() {
                return idCard_auth;
            }

            public void setIdCard_auth(int idCard_auth) {
                this.idCard_auth = idCard_auth;
            }
        }

        /**
         * A linked third-party account: platformType 1 = QQ, 2 = WeChat.
         */
        public static class TMemberThirdListBean {

            /**
             * Plain int; codes beyond the listed ones are stored and returned without error.
             */
            private int platformType;
            private String accountName;
            private String accountIdentity;

            public int getPlatformType() {
                return platformType;
            }

            public void setPlatformType(int platformType) {
                this.platformType = platformType;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getAccountIdentity() {
                return accountIdentity;
            }

            public void setAccountIdentity(String accountIdentity) {
                this.accountIdentity = accountIdentity;
            }
        }
    }
}
