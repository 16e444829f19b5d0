// Stand-in for the UMeng share SDK's Tencent Weibo handler (com.umeng.socialize).
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
