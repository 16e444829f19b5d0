// Stand-in for the UMeng share SDK's QZone share content (com.umeng.socialize).
package com.umeng.socialize.media;

public class QZoneShareContent extends ShareContent {
}
