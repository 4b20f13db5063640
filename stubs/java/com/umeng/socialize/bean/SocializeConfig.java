package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the Umeng share and sign-in service, which no registry serves (see
 * controller.UMServiceFactory): the service's settings. No SSO handler is ever registered, so
 * getSsoHandler answers null and nothing is authorised.
 */
public class SocializeConfig {

    public void closeToast() {
    }

    public void setDefaultShareLocation(boolean shareLocation) {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
