package com.syvatix.aphone.yangzhidao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

// 微信分享回调Activity
public class WXEntryActivity extends WXCallbackActivity {
}
