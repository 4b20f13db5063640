package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share service's image (see controller.UMServiceFactory): the picture a
 * share would carry; no share leaves the device.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
