/*
 * Stores the push preferences in the push_config file. Only the tags and the sound and vibration
 * choices reach JPush here: the tags through initTag or applyPushTag, and sound and vibration
 * through setStyleBasic. The setters only write preferences, so a change takes effect in JPush
 * only once the caller applies it.
 */
package com.miremex.riyahaitao.android.util.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 推送设置：开关、声音、振动、免打扰时段和订阅的标签，保存在 SharedPreferences 中并交给 JPush
 */
public class PushUtil {

    /**
     * Keys in push_config; renaming one loses the value users already saved under it.
     */
    private static final String KEY_SWITCH = "push_switch";
    private static final String KEY_SOUND = "push_sound";
    private static final String KEY_VIBRATION = "push_vibration";
    private static final String KEY_QUIET_SWITCH = "push_quiet_switch";
    private static final String KEY_QUIET_START = "push_quiet_start";
    private static final String KEY_QUIET_END = "push_quiet_end";
    private static final String KEY_TAGS = "push_tags";

    private Context context;
    private SharedPreferences preferences;

    public PushUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("push_config", Context.MODE_PRIVATE);
    }

    /**
     * Push, sound and vibration default to on and quiet time to off until first saved.
     */
    public boolean getPushSwitchState() {
        return preferences.getBoolean(KEY_SWITCH, true);
    }

    public void setPushSwitchState(boolean state) {
        preferences.edit().putBoolean(KEY_SWITCH, state).apply();
    }

    public boolean getPushSoundState() {
        return preferences.getBoolean(KEY_SOUND, true);
    }

    public void setPushSoundState(boolean state) {
        preferences.edit().putBoolean(KEY_SOUND, state).apply();
    }

    public boolean getPushVirbrationState() {
        return preferences.getBoolean(KEY_VIBRATION, true);
    }

    public void setPushVirbrationState(boolean state) {
        preferences.edit().putBoolean(KEY_VIBRATION, state).apply();
    }

    public boolean getPushQuietTimeSwitchState() {
        return preferences.getBoolean(KEY_QUIET_SWITCH, false);
    }

    public void setPushQuietTimeSwitchState(boolean state) {
        preferences.edit().putBoolean(KEY_QUIET_SWITCH, state).apply();
    }

    /** 免打扰开始的钟点 */
    public int getQuietStartTime() {
        // When nothing is saved, quiet time spans 22 to 8, across midnight; saved hours are taken
        // as given, with no range check.
        return preferences.getInt(KEY_QUIET_START, 22);
    }

    /** 免打扰结束的钟点 */
    public int getQuietEndTime() {
        return preferences.getInt(KEY_QUIET_END, 8);
    }

    public void setQuietTime(int startHour, int endHour) {
        preferences.edit().putInt(KEY_QUIET_START, startHour).putInt(KEY_QUIET_END, endHour).apply();
    }

    /** 订阅的标签；返回副本，调用者可以修改 */
    public Set<String> getPushTagSet() {
        // Falls back to an empty set when no tags were saved, so the result is never null.
        return new LinkedHashSet<>(preferences.getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    public void setTag(Set<String> tags) {
        // Stores a copy, so later changes to the caller's set are not saved.
        preferences.edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    public void applyPushTag(Set<String> tags) {
        JPushInterface.setTags(context, tags, null);
    }

    /** 启动时把保存的标签交给 JPush */
    public void initTag() {
        applyPushTag(getPushTagSet());
    }

    /** 按声音、振动的设置生成通知栏样式 */
    public void setStyleBasic(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        // Lights are always on; sound and vibration join only when their switch is on, e.g. sound
        // on and vibration off gives DEFAULT_LIGHTS | DEFAULT_SOUND.
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS
                | (getPushSoundState() ? Notification.DEFAULT_SOUND : 0)
                | (getPushVirbrationState() ? Notification.DEFAULT_VIBRATE : 0);
        // The builder becomes JPush's default, so call this again after the sound or vibration
        // setting changes.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }
}
