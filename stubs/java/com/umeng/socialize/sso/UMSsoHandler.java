package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng share and sign-in service's SSO handler (see
 * controller.UMServiceFactory): the result handed back from a sign-in screen authorises nothing.
 */
public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
