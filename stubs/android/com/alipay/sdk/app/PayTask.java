// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the served SDK reaches no Alipay app or
// server here): a payment answers unpaid, resultStatus "6001" (the user left the payment), unless a
// test sets paidForTests; then "9000" with the paid order's trade number in the result.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** For test code only: when true, a payment answers paid (9000) instead of unpaid (6001). */
    public static volatile boolean paidForTests = false;

    public PayTask(Activity activity) {
    }

    /** Pays the order string (k=v&...); blocks like the SDK and answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (paidForTests) {
            Uri order = Uri.parse("alipay://pay?" + orderInfo);
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\""
                    + order.getQueryParameter("out_trade_no") + "\",\"total_amount\":\""
                    + order.getQueryParameter("total_amount") + "\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
