package com.kq.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kq.main.model.bean.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen WeChat calls back with the reply to SendAuth: hands the reply to the SDK, posts it as
 * a WXLoginEvent for LoginActivity and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled on a reused instance.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent the SDK does not handle closes the screen at once.
        if (!Constants.wx_api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WXLoginEvent event = new WXLoginEvent();
        // The auth reply carries no nickname; the login sends this one in its place.
        event.name = "微信用户";
        // A failed, cancelled or non-auth reply still posts the event, with type and code left
        // unset, so LoginActivity always hears back.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            event.type = 1;
            event.code = ((SendAuth.Resp) resp).code;
        }
        EventBus.getDefault().post(event);
        finish();
    }
}
