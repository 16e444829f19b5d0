// Stand-in for the UMeng share SDK's Sina Weibo handler (com.umeng.socialize).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
