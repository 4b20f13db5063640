package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share and sign-in service, which no registry serves (see
 * controller.UMServiceFactory): the networks a share can go to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QZONE
}
