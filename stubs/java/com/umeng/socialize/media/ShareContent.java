// Part of the stand-in for the UMeng share SDK (com.umeng.socialize): what the platform share
// contents (QQ, QZone, WeChat, WeChat moments) hold: title, text, image and link.
package com.umeng.socialize.media;

public class ShareContent {

    public String title;
    public String text;
    public UMImage image;
    public String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String text) {
        this.text = text;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
