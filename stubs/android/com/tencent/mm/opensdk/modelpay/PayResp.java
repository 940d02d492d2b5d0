// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; here it reaches no WeChat app): the answer to
// a payment request, delivered to the app's .wxapi.WXPayEntryActivity.
package com.tencent.mm.opensdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** Extra of the stand-in's intent: the prepay id of the request answered. */
    public static final String EXTRA_PREPAY_ID = "wxapi_standin_prepayid";

    public String prepayId;

    public PayResp() {
    }

    public PayResp(Bundle bundle) {
        fromBundle(bundle);
    }

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString(EXTRA_PREPAY_ID, prepayId);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        if (bundle != null) {
            prepayId = bundle.getString(EXTRA_PREPAY_ID);
        }
    }
}
