package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push service's alias/tag callback (see JPushInterface): told the result
 * of setAlias and setTags, 0 meaning done.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
