// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; here it reaches no WeChat app): WeChat's
// answer to a request. It travels to the app's .wxapi activities as intent extras (toBundle/fromBundle).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    /** The stand-in's intent extras: the command type (int), errCode (int) and errStr (String). */
    public static final String EXTRA_TYPE = "wxapi_standin_type";
    public static final String EXTRA_ERR_CODE = "wxapi_standin_errcode";
    public static final String EXTRA_ERR_STR = "wxapi_standin_errstr";

    public int errCode;
    public String errStr;

    /** The command answered: 1 for a sign-in (SendAuth.Resp), 5 for a payment (PayResp). */
    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(EXTRA_TYPE, getType());
        bundle.putInt(EXTRA_ERR_CODE, errCode);
        bundle.putString(EXTRA_ERR_STR, errStr);
    }

    /** Reads the answer; a bundle that carries no answer of this type gives ERR_COMM. */
    public void fromBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(EXTRA_TYPE) || bundle.getInt(EXTRA_TYPE) != getType()) {
            errCode = ErrCode.ERR_COMM;
            errStr = "no WeChat response in the intent";
            return;
        }
        errCode = bundle.getInt(EXTRA_ERR_CODE, ErrCode.ERR_COMM);
        errStr = bundle.getString(EXTRA_ERR_STR);
    }
}
