// Billing stand-in for the WeChat SDK's API (com.tencent.mm.sdk), which no registry serves; made
// by WXAPIFactory. sendReq answers at once by opening the app's <package>.wxapi.WXPayEntryActivity
// with the answer in its intent; that screen reads it with handleIntent.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);

    /** Hands the answer in intent to handler.onResp; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
