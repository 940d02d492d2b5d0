// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK reaches no WeChat app here):
// sign-in answers for the device's one WeChat account, billing answers unpaid unless a test sets
// paidForTests. Answers reach the app's <package>.wxapi activities as intent extras, as WeChat sends them.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class WXAPIFactory {

    /** For test code only: when true, WeChat pay answers paid (errCode 0) instead of unpaid (-2). */
    public static boolean paidForTests = false;

    private WXAPIFactory() {
    }

    /**
     * The app id is ignored here. The SDK uses it to identify the app to WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new DeviceWXAPI(context);
    }

    /**
     * Both the app id and checkSignature are ignored here.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new DeviceWXAPI(context);
    }

    private static final class DeviceWXAPI implements IWXAPI {

        private static final String WECHAT_PACKAGE = "com.tencent.mm";

        private final Context context;

        DeviceWXAPI(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true. No registration with WeChat takes place in this stub.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !weChatInstalled()) {
                return false;
            }
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = authCode();
                resp.state = ((SendAuth.Req) req).state;
                deliver(resp, ".wxapi.WXEntryActivity");
                return true;
            }
            if (req instanceof PayReq) {
                PayResp resp = new PayResp();
                resp.errCode = paidForTests ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.prepayId = ((PayReq) req).prepayId;
                deliver(resp, ".wxapi.WXPayEntryActivity");
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(BaseResp.EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt(BaseResp.EXTRA_TYPE)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp(extras);
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp(extras);
                    break;
                default:
                    return false;
            }
            if (handler != null) {
                handler.onResp(resp);
            }
            return true;
        }

        private boolean weChatInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /** The code for the device's WeChat account: URL-safe unpadded Base64 of UTF-8 "openid|nickname". */
        private static String authCode() {
            // The system properties wechat.openid and wechat.nickname set the account. Without
            // them the defaults shown are used.
            String openid = System.getProperty("wechat.openid", "o_device_wechat_user");
            String nickname = System.getProperty("wechat.nickname", "微信用户");
            byte[] account = (openid + "|" + nickname).getBytes(StandardCharsets.UTF_8);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(account);
        }

        /** WeChat answers later, from its own task: the entry activity starts on a later main-loop turn. */
        private void deliver(BaseResp resp, String activitySuffix) {
            Bundle extras = new Bundle();
            resp.toBundle(extras);
            final Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + activitySuffix);
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
        }
    }
}
