// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; here it reaches no WeChat app): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** The command: 1 for a sign-in (SendAuth), 5 for a payment (PayReq). */
    public abstract int getType();
}
