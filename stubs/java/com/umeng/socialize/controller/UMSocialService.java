package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share and sign-in service, which no registry serves (see
 * UMServiceFactory): its settings, and a share that reaches no network: its calls return.
 */
public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String shareContent) {
    }

    public void setShareMedia(UMImage shareMedia) {
    }

    public void postShare(Context context, SHARE_MEDIA platform) {
    }
}
