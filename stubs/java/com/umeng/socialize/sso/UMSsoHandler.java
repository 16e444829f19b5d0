// Stand-in for the UMeng share SDK's platform handler (com.umeng.socialize). No platform can be
// reached here, so adding one to the SDK and passing it a sign-in result do nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
