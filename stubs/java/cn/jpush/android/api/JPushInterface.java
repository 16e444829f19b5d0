// Stand-in for the JPush push SDK (cn.jpush.android.api), which no registry serves. There is no
// push server: it keeps the alias and tags it is given and delivers nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        JPushInterface.alias = alias;
        JPushInterface.tags = tags;
    }
}
