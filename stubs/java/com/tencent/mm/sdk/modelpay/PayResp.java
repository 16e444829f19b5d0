// Billing stand-in for the WeChat SDK's pay answer (com.tencent.mm.sdk), which no registry serves:
// what the app's wxapi pay screen gets from IWXAPI.handleIntent. errCode ERR_OK is paid; the
// stand-in answers ERR_FAILED unless a test sets another code.
package com.tencent.mm.sdk.modelpay;

public class PayResp {
    public static final int ERR_OK = 0;
    public static final int ERR_FAILED = -1;

    public int errCode;
    /** The request's extData. */
    public String extData;
}
