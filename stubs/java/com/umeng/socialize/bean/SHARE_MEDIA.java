// Stand-in for the UMeng share SDK's platform list (com.umeng.socialize): the platforms the app
// offers in its share dialogs.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
