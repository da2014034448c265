/*
 * Stand-in for JPush's JPushInterface (cn.jpush.android, a push service, not served): no push
 * server is reached; setAliasAndTags keeps the alias and tags and answers 0 (success).
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static String alias;

    public static Set<String> tags;

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        alias = newAlias;
        tags = newTags;
        if (callback != null) {
            callback.gotResult(0, newAlias, newTags);
        }
    }
}
