// Stand-in for the UMeng share SDK's WeChat handler (com.umeng.socialize), for WeChat friends or,
// with setToCircle(true), WeChat moments.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public final String appId;
    public boolean toCircle;

    public UMWXHandler(Context context, String appId) {
        this.appId = appId;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
