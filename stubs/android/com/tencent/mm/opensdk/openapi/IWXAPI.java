// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; here it reaches no WeChat app).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Sends the request to WeChat; false when WeChat is not installed or the request is not one it takes. */
    boolean sendReq(BaseReq req);

    /** Hands the WeChat answer the intent carries to the handler's onResp; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
