/*
 * Settings screen that shows the app version and handles three taps: back, About Us, and sign out.
 * Sign-out runs a LogoutTask. When the reply has no network error and a ret of 0, the screen
 * clears the stored mSid and resets the JPush alias and tags. It then finishes all tracked
 * activities and opens LoginActivity. mAliasCallback only logs the outcome of the JPush call.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.task.login.LogoutTask;
import ec.mrjtools.ui.login.LoginActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.AppUtils;
import ec.mrjtools.utils.SPUtils;
import ec.mrjtools.utils.ScrollDragUtils;

import java.util.Set;

public class SettingActivity extends EcBaseActivity {

    TextView title;
    TextView tvVersion;
    SmartRefreshLayout smart_refresh;//下拉布局

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;

        // Shows the version name reported by AppUtils for this package.
        String version = AppUtils.getAppVersionName(this);
        tvVersion.setText(version);

        ScrollDragUtils.SetEnableOverScrollDrag(this, smart_refresh, R.color.base_bg);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        title.setText(getResources().getString(R.string.mine_setting));

    }

    /**
     * Ids not listed here fall through the switch and do nothing.
     */
    public void onViewCliced(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.ll_about_us:
                gotoActivity(AboutUsActivity.class);
                break;
            case R.id.tv_out:
                logout();
                break;
        }
    }


    /**
     * 退出登录
     */
    private void logout() {
        LogoutTask task = new LogoutTask(mContext) {
            @Override
            public void doSuccess(HttpBaseBean<String> object, String msg) {
                // A non-empty msg is treated as a network error and shown as-is, without reading
                // the reply object. An empty msg means the server reply is used.
                boolean isNetErr = !msg.equals("");
                if (isNetErr) {
                    showToast(msg);
                } else {
                    showToast(object.getMsg());
                    // A ret of 0 is the only reply that signs out; any other value just shows the
                    // server's message.
                    if (object.getRet() == 0) {
                        SPUtils.putString(ECApp.getContext(), "mSid", "");
                        // An empty alias with null tags is passed to JPush, and the result arrives
                        // later in mAliasCallback.
                        JPushInterface.setAliasAndTags(SettingActivity.this, "", null, mAliasCallback);
                        // All tracked activities are finished first, and then LoginActivity is
                        // opened from this one.
                        AppLifeManager.getAppManager().finishAllActivity();
                        gotoActivity(LoginActivity.class);
                    }
                }
            }
        };

        task.onPostExecute();
    }

    public final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only codes 0 and 6002 get their own log lines; any other code is logged together
            // with its number.
            switch (code) {
                case 0:
                    Log.e("gotResult", "Set tag and alias success\u6781\u5149\u63a8\u9001\u522b\u540d\u8bbe\u7f6e\u6210\u529f");
                    break;
                case 6002:
                    Log.e("gotResult", "Failed to set alias and tags due to timeout. Try again after 60s.\u6781\u5149\u63a8\u9001\u522b\u540d\u8bbe\u7f6e\u5931\u8d25\uff0c\u0036\u0030\u79d2\u540e\u91cd\u8bd5");
                    break;
                default:
                    Log.e("gotResult", "\u6781\u5149\u63a8\u9001\u8bbe\u7f6e\u5931\u8d25\uff0c" + "Failed with errorCode = " + code);
            }
        }
    };
}
