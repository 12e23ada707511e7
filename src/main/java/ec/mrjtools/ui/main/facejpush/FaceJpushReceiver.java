/*
 * Handles JPush custom messages whose body is FaceJpushData JSON. If something subscribes to that
 * type on the default EventBus, the parsed data is posted there. Otherwise it is passed to a newly
 * started FaceJpushActivity. Other actions, malformed JSON and empty messages are dropped.
 */
package ec.mrjtools.ui.main.facejpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cn.jpush.android.api.JPushInterface;
import ec.mrjtools.been.FaceJpushData;

import org.greenrobot.eventbus.EventBus;

/**
 * 极光推送自定义消息：顾客到店提醒
 * 消息内容为 FaceJpushData 的 JSON，到店提醒弹窗已打开时经 EventBus 刷新，否则打开弹窗
 */
public class FaceJpushReceiver extends BroadcastReceiver {
    private static final String TAG = "FaceJpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast other than a received custom message is ignored.
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        FaceJpushData faceJpushData;
        try {
            faceJpushData = new Gson().fromJson(message, FaceJpushData.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "onReceive: 消息格式错误 " + message);
            return;
        }
        // Gson returns null for a null or empty string, so such a message ends here.
        if (faceJpushData == null) {
            return;
        }
        EventBus eventBus = EventBus.getDefault();
        // An existing subscriber is already listening, so the data goes to it instead of opening
        // another screen.
        if (eventBus.hasSubscriberForEvent(FaceJpushData.class)) {
            eventBus.post(faceJpushData);
        } else {
            Intent faceIntent = new Intent(context, FaceJpushActivity.class);
            // The context here need not be an activity, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            faceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // putExtra accepts this object only because FaceJpushData is Serializable or
            // Parcelable.
            faceIntent.putExtra("faceJpushData", faceJpushData);
            context.startActivity(faceIntent);
        }
    }
}
