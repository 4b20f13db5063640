/*
 * Replacement for xUtils 2 (com.lidroid.xutils), which no registry serves: the members the app
 * calls, written from its callers. It hands the work on to Universal Image Loader.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Loads an image from a uri into a view. */
public class BitmapUtils {

    /** The loader is set up by the application (GlobalContext). */
    public BitmapUtils(Context context) {
    }

    public void display(ImageView container, String uri) {
        ImageLoader.getInstance().displayImage(uri, container);
    }
}
