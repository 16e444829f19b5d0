// Stand-in for the UMeng share SDK's share image (com.umeng.socialize): an image by URL or by
// drawable resource id. Nothing is loaded, since nothing is shared.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final String url;
    public final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
