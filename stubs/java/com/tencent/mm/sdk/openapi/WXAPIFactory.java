// Billing stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk), which no registry
// serves. There is no WeChat here: every payment answers unpaid (PayResp.ERR_FAILED), delivered
// as WeChat would, to the app's <package>.wxapi.WXPayEntryActivity. Only a test's own call
// (setNextErrCodeForTest, e.g. PayResp.ERR_OK) sets another answer, for the next payment alone.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "wxapi_pay_errCode";
    private static final String EXTRA_EXT_DATA = "wxapi_pay_extData";

    private static int nextErrCode = PayResp.ERR_FAILED;

    /** For tests only: the answer of the next payment; later ones answer unpaid again. */
    public static void setNextErrCodeForTest(int errCode) {
        nextErrCode = errCode;
    }

    /** The context is only kept: callers make the API in an activity's field, before onCreate. */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(EXTRA_ERR_CODE, nextErrCode);
                intent.putExtra(EXTRA_EXT_DATA, req.extData);
                nextErrCode = PayResp.ERR_FAILED;
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, PayResp.ERR_FAILED);
                resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
