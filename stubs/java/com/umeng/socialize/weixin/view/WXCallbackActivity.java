// Stand-in for the UMeng share SDK's WeChat callback screen (com.umeng.socialize), which the
// app's wxapi.WXEntryActivity extends. No share reaches WeChat here, so there is no reply to
// handle: the screen closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
