// Billing stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: what
// receives a pay answer from IWXAPI.handleIntent (the app's wxapi pay screen).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayResp;

public interface IWXAPIEventHandler {
    void onResp(PayResp resp);
}
