package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push service's notification style (see JPushInterface): the app sets the
 * android.app.Notification defaults (sound, vibration) and flags that pushed notifications would use.
 */
public class BasicPushNotificationBuilder {

    public int notificationDefaults;
    public int notificationFlags;

    public BasicPushNotificationBuilder(Context context) {
    }
}
