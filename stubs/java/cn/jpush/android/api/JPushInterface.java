package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the JPush push service, which no registry serves: no device is registered and no
 * message arrives. It keeps what the app sets (alias, tags, stopped flag, silence time, notification
 * style) in memory, so the push settings screens run. Only the members the app calls are here.
 */
public class JPushInterface {

    private static String alias = "";
    private static Set<String> tags = new HashSet<String>();
    private static boolean pushStopped;
    private static int[] silenceTime = {0, 0, 0, 0};
    private static BasicPushNotificationBuilder notificationBuilder;

    /** No registration with a push server takes place, so the ID stays empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static synchronized void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    /** Reports 0 (done) to the callback, when one is given. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias == null ? "" : alias;
        }
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** Reports 0 (done) to the callback, when one is given. */
    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            JPushInterface.tags = tags == null ? new HashSet<String>() : new HashSet<String>(tags);
        }
        if (callback != null) {
            callback.gotResult(0, null, tags);
        }
    }

    public static synchronized void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }
}
