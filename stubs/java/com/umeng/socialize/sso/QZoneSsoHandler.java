// Stand-in for the UMeng share SDK's QZone handler (com.umeng.socialize), made with the app's QQ id
// and key.
package com.umeng.socialize.sso;

import android.content.Context;

public class QZoneSsoHandler extends UMSsoHandler {

    public final String appId;
    public final String appKey;

    public QZoneSsoHandler(Context context, String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
