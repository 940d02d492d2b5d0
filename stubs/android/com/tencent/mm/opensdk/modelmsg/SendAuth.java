// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; here it reaches no WeChat app): sign-in
// with WeChat. The response's code is what the backend replacement's /sns/oauth2/access_token decodes.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }
    }

    public static class Resp extends BaseResp {
        /** Extras of the stand-in's intent: the authorization code and the echoed state. */
        public static final String EXTRA_CODE = "wxapi_standin_code";
        public static final String EXTRA_STATE = "wxapi_standin_state";

        public String code;
        public String state;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return ConstantsAPI.COMMAND_SENDAUTH;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString(EXTRA_CODE, code);
            bundle.putString(EXTRA_STATE, state);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            if (bundle != null) {
                code = bundle.getString(EXTRA_CODE);
                state = bundle.getString(EXTRA_STATE);
            }
        }
    }
}
