// Stand-in for the UMeng share SDK's WeChat moments share content (com.umeng.socialize).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

public class CircleShareContent extends ShareContent {
}
