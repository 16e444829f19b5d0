// Stand-in for the UMeng share SDK's share service (com.umeng.socialize). There is no share
// platform here: the service keeps what it is given to share, and every post reports to its
// listener that it started and then that it completed unshared (NOT_DELIVERED).
package com.umeng.socialize.controller;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {

    /** The status a post completes with: not shared. Callers count only 200 as shared. */
    public static final int NOT_DELIVERED = -1;

    private final SocializeEntity entity;
    private final Config config = new Config();
    private String shareContent;
    private Object shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public Config getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** An image or a platform's share content; the last one set is the one posted. */
    public void setShareMedia(Object media) {
        shareMedia = media;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        if (config.toast) {
            Toast.makeText(context, "Not shared to " + platform + ": no share service", Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onComplete(platform, NOT_DELIVERED, entity);
        }
    }

    /** The service's settings: sign-in handlers and whether posts are reported in a toast. */
    public static class Config {

        private boolean toast;

        /** No sign-in is done here, so the handler is not kept. */
        public void setSsoHandler(UMSsoHandler handler) {
        }

        /** This stand-in starts no sign-in screen, so no activity result is a handler's: null. */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }

        public void openToast() {
            toast = true;
        }
    }
}
