// Stand-in for the UMeng share SDK's QQ share content (com.umeng.socialize).
package com.umeng.socialize.media;

public class QQShareContent extends ShareContent {
}
