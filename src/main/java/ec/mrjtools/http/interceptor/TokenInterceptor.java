/*
 * Watches each response for HTTP 302 and ends the session when it sees one. It blanks the stored
 * mSid that HeaderInterceptor sends, resets the JPush alias and tags, finishes every tracked
 * activity and opens LoginActivity. The response itself is still returned unchanged to the caller.
 */
package ec.mrjtools.http.interceptor;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import ec.mrjtools.app.ECApp;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.LogUtils;
import ec.mrjtools.utils.SPUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    /**
     * This context is used for the JPush call and to start LoginActivity, while the stored mSid
     * goes through ECApp.getContext() instead.
     */
    private Context context;


    public TokenInterceptor(Context context) {
        this.context = context;
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        // 302 表示登录失效，清除会话并跳转登录
        if (response.code()==302){
            LogUtils.e("登录失效: 重新登录");
            // With mSid blanked, later requests carry an empty mSid header until a new value is
            // stored.
            SPUtils.putString(ECApp.getContext(),"mSid", "");
            JPushInterface.setAliasAndTags(context, "",null, mAliasCallback);
            AppLifeManager.getAppManager().finishAllActivity();
            LoginActivity.startActivity(context,true);
        }
        return response;
    }
    public final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias,
                              Set<String> tags) {
            // Only logs the outcome: 0 as success, 6002 as the timeout message, and any other code
            // with its value; nothing retries here.
            switch (code) {
                case 0:

                    Log.e("gotResult","Set tag and alias success"+"极光推送别名设置成功");
                    break;
                case 6002:

                    Log.e("gotResult","Failed to set alias and tags due to timeout. Try again after 60s."+"极光推送别名设置失败，60秒后重试");
                    break;
                default:

                    Log.e("gotResult","极光推送设置失败，Failed with errorCode = " + code);

            }

        }

    };
}
