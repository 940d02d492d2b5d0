/*
 * Holds an int status and two optional payment payloads: a set of signed request fields, and a
 * single order body string. Nothing here decides which payload is present or checks that only one
 * is set, so callers must test each for null before use.
 */
package com.selmetix.parking_space_map.bean;

/**
 * 押金充值、钱包充值的下单结果：微信支付参数或支付宝订单串
 */
public class RechargeMoneyBean {

    private int status;
    /**
     * payType 1（微信）时给出
     */
    private WxResultBean wxResult;
    /**
     * payType 2（支付宝）时给出
     */
    private AliResultBean aliResult;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public WxResultBean getWxResult() {
        return wxResult;
    }

    public void setWxResult(WxResultBean wxResult) {
        this.wxResult = wxResult;
    }

    public AliResultBean getAliResult() {
        return aliResult;
    }

    public void setAliResult(AliResultBean aliResult) {
        this.aliResult = aliResult;
    }

    /**
     * 调起微信支付的 PayReq 参数
     */
    public static class WxResultBean {
        private String appId;
        private String partnerId;
        /**
         * prepay_id keeps an underscore while the other fields are camelCase, so its accessors are
         * getPrepay_id and setPrepay_id.
         */
        private String prepay_id;
        private String nonceStr;
        /**
         * timeStamp is a String, not a number, so it is passed on with whatever formatting it was
         * stored with.
         */
        private String timeStamp;
        private String packages;
        /**
         * sign is stored as given and is never recomputed here when other fields change.
         */
        private String sign;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getPackages() {
            return packages;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /**
     * 交给 PayTask.payV2 的支付宝订单串
     */
    public static class AliResultBean {
        /**
         * The body string is stored whole; nothing here splits, decodes or validates it.
         */
        private String body;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
