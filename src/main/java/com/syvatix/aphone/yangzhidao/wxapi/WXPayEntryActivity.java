package com.syvatix.aphone.yangzhidao.wxapi;

import com.syvatix.aphone.baseapp.activity.wxapi.WXBasePayEntryActivity;

//微信支付回调Activity
public class WXPayEntryActivity extends WXBasePayEntryActivity {
}
