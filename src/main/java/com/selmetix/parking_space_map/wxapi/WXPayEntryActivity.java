/*
 * Receives WeChat payment results. The IWXAPI built in onCreate, and used again in onNewIntent,
 * hands each callback to this handler. onResp posts the raw BaseResp on the default EventBus
 * before closing the activity, so subscribers read the error code themselves.
 */
package com.selmetix.parking_space_map.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
        Log.e("MMM", "onCreate:******* ");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged.
        Log.e("MMM", "onReq, errCode = " + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("MMM", "onPayFinish, errCode = " + resp.errCode);
        // The post happens before finish, and the errCode branches that follow are empty. ERR_OK,
        // ERR_USER_CANCEL and ERR_COMM are told apart only by whoever receives the event.
        EventBus.getDefault().post(resp);
        finish();
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {  //成功
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) { //取消支付
        } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
            // 一般错误
        }
    }
}
