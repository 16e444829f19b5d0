// Billing stand-in for the WeChat SDK's pay request (com.tencent.mm.sdk), which no registry
// serves: the order that IWXAPI.sendReq is asked to pay.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    /** Handed back in the answer (PayResp.extData): who asked. */
    public String extData;
}
