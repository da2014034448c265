/*
 * Receives WeChat SDK callbacks. On creation or on a new intent it passes the intent to the
 * application's API object for handling as requests or responses, then finishes. A successful
 * SendAuth response posts its code on the default EventBus under GET_CODE. Other responses, and
 * any response with an error code, post nothing.
 */
package com.solmefen.clerk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solmefen.clerk.base.ClerkApplication;
import com.solmefen.clerk.event.ApplicationEvent;
import com.solmefen.clerk.event.EventID;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信的回调页面：收到授权应答后把 code 以 EventID.INDEX.GET_CODE 发出，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClerkApplication.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ClerkApplication.getInstance().getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both the response type and ERR_OK must match; a cancelled or failed authorisation posts
        // nothing, so any subscriber waiting for the code receives no event.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ERR_OK) {
            EventBus.getDefault().post(new ApplicationEvent(EventID.INDEX.GET_CODE, ((SendAuth.Resp) resp).code));
        }
    }
}
