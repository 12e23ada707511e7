// Stand-in for cn.jpush.android.api.JPushInterface (JPush push SDK). There is no push service here:
// setAliasAndTags only logs the alias/tags and answers the callback at once with gotResult(0, alias, tags);
// the constants are the broadcast action and extras a receiver of JPush custom messages reads (a push can be
// played by sending such a broadcast).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    /** 自定义消息的广播 */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** 自定义消息的内容 */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** 自定义消息的附加字段（JSON） */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * 设置别名与标签（别名 "" 为清除），结果经 callback 返回
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        Log.i("JPushInterface", "setAliasAndTags alias=" + alias + " tags=" + tags);
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
