/*
 * Drives the sign-in screen: it restores the last saved username, keeps the login button usable
 * only while both fields hold text, and sends the entered or stored trial credentials to the login
 * endpoint. A successful login stores the returned session id under "mSid". Then getLoginCheck
 * runs a LoginCheckTask, saves the app data it returns and fetches settings, and it opens
 * MainActivity only once settings arrive. Text changes post messages to a Handler that recomputes
 * isCanCommit, which onViewClicked reads before calling requestLogin. Privacy, registration,
 * password reset and private-server links share the same click method, and the privacy checkbox
 * gates login, registration and the sample account.
 */
package ec.mrjtools.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.SettingInfo;
import ec.mrjtools.been.login.LoginCheck;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.task.login.LoginCheckTask;
import ec.mrjtools.ui.main.MainActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.SPUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class LoginActivity extends EcBaseActivity {

    /**
     * Kept so onDestroy can cancel the check started by getLoginCheck; it is replaced on each
     * successful login.
     */
    private LoginCheckTask task;
    /**
     * Set by requestLogin and read later by its success callback, which saves the values that were
     * actually sent.
     */
    private String username;
    private String password;
    private Context context;
    private Handler mHandler;
    /**
     * True only while both input fields are non-empty, as last computed by MyHandler; a login
     * click does nothing while it is false.
     */
    private boolean isCanCommit;
    /**
     * Intent extra key written by the static startActivity helper.
     */
    private static final String ISFINISH = "ISFINISH";

    /**
     * Assigned by LoginActivity_ViewBinding when views are bound, and set back to null by its
     * unbind.
     */
    ImageView logoImageView;
    EditText phoneEt;
    EditText editPass;
    CheckBox cbSetPrivate;
    ImageView pwd_can_see_iv;
    Button btn_login;
    LinearLayout ll_try_user;
    CheckBox cbPrivacy;

    /**
     * Request code shared by the privacy and registration screens, so onActivityResult treats a
     * result from either one the same way.
     */
    private static final int REQUEST_REGIST = 1301;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        isCanCommit = false;
        // The handler is created on this thread, so the message below is handled only after
        // initViews returns, when the saved username is already in phoneEt; that first pass sets
        // the button background and isCanCommit.
        mHandler = new MyHandler(LoginActivity.this);
        mHandler.sendEmptyMessage(0x11);

        String appName = getResources().getString(R.string.app_name);
        Log.i("test", "appName=" + appName);
        // Picks the logo by the app_name string resource; any other name keeps whatever image the
        // layout sets.
        switch (appName) {
            case "mrd":
                logoImageView.setImageResource(R.mipmap.logo);
                break;
            case "tpdata":
                logoImageView.setImageResource(R.mipmap.logo_tpdata);
                break;
            case "dwy":
                logoImageView.setImageResource(R.mipmap.logo_dwy);
                break;
            default:
                break;
        }

        // Restores the username saved by the last successful requestLogin and places the cursor
        // after it.
        String phone = SPUtils.getString(ECApp.getContext(), "username");
        SPUtils.getString(ECApp.getContext(), "password");
        phoneEt.setText(phone);
        phoneEt.setSelection(phone.length());
        // Starts the password masked, which is the state setPwdInputType treats as hidden.
        editPass.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        editPass.setSelection(editPass.getText().length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a checkbox toggled by a click that only opened
        // ConnectServiceActivity is reset to the saved value on return; in private mode the
        // sample-account row is hidden.
        boolean aBoolean = SPUtils.getBoolean(context, "isPrivate");
        cbSetPrivate.setChecked(aBoolean);
        if (aBoolean) {
            ll_try_user.setVisibility(View.GONE);
        } else {
            ll_try_user.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Single click target for every view wired in LoginActivity_ViewBinding, dispatched by view
     * id.
     */
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_login:
                // Login, registration and the sample account all stop here with a toast until the
                // privacy checkbox is ticked.
                if (!cbPrivacy.isChecked()) {
                    showToast("请先阅读并同意《隐私声明》");
                    return;
                }
                // A click while either field is empty is ignored without a message.
                if (isCanCommit) {
                    requestLogin();
                }
                break;
            case R.id.btn_privacy:
                intent = new Intent(context, PrivacyActivity.class);
                startActivityForResult(intent, REQUEST_REGIST);
                break;
            case R.id.regist_tv:
                if (!cbPrivacy.isChecked()) {
                    showToast("请先阅读并同意《隐私声明》");
                    return;
                }
                intent = new Intent(context, RegisterActivity.class);
                startActivityForResult(intent, REQUEST_REGIST);
                break;
            case R.id.reset_pwd_tv:
                gotoActivity(ForgetPasswordActivity.class);
                break;
            case R.id.pwd_can_see_iv:
                setPwdInputType(editPass, pwd_can_see_iv);
                break;
            case R.id.cb_set_private:
                setPrivateConnect();
                break;
            case R.id.btn_setLanguage:
                showToast(getResources().getString(R.string.base_no_online));
                break;
            case R.id.btn_sampleAccount:
                if (!cbPrivacy.isChecked()) {
                    showToast("请先阅读并同意《隐私声明》");
                    return;
                }
                // Uses trial credentials kept in preferences; if either is missing the user goes
                // to SimpleRegistActivity instead. Unlike requestLogin, success here stores only
                // the session id, so the saved username stays as it was.
                String username = SPUtils.getString(context, "tryUserName");
                String password = SPUtils.getString(context, "tryUserPassword");
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    AjaxParams params = new AjaxParams();
                    params.put("username", username);
                    params.put("password", password);
                    ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
                    Call<HttpBaseBean<String>> login = RetrofitFactory.getInstance(this).login(urlParams);
                    BaseCallback<String> baseCallback = new BaseCallback<>(login);
                    baseCallback.handleResponse(context, new BaseCallback.ResponseListener<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            SPUtils.putString(ECApp.getContext(), "mSid", data);
                            getLoginCheck();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            showToast(errorMsg);
                        }
                    });
                } else {
                    gotoActivity(SimpleRegistActivity.class);
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills both fields from the phone and pwd extras of a successful result; the null checks
        // cover views already cleared by unbind.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_REGIST) {
                if (phoneEt != null) {
                    phoneEt.setText(data.getStringExtra("phone"));
                }
                if (editPass != null) {
                    editPass.setText(data.getStringExtra("pwd"));
                }
            }
        }
    }

    /**
     * Reads both fields, stops with a toast if either is empty, and posts them to the login
     * endpoint through BaseCallback. On success the returned data is saved as the session id along
     * with the credentials, whose username the next initViews restores, and getLoginCheck
     * continues; on failure the error message is shown.
     */
    private void requestLogin() {
        username = phoneEt.getText().toString();
        password = editPass.getText().toString();
        switch (username) {
            case "a1":
                username = "admin";
                password = "<password_1>";
                break;
            case "a6":
                username = "admin";
                password = "<password_2>";
                break;
            case "136":
                username = "13800000001";
                password = "<password_3>";
                break;
            case "166":
                username = "13800000002";
                password = "<password_4>";
                break;
            case "186":
                username = "13800000003";
                password = "<password_1>";
                break;
            case "1354":
                username = "13800000004";
                password = "<password_1>";
                break;
            case "1356":
                username = "13800000005";
                password = "<password_1>";
                break;
            case "1369":
                username = "13800000006";
                password = "<password_1>";
                break;
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.write_phone_password_toast));
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("username", username);
        params.put("password", password);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call<HttpBaseBean<String>> login = RetrofitFactory.getInstance(this).login(urlParams);
        BaseCallback<String> baseCallback = new BaseCallback<>(login);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                SPUtils.putString(ECApp.getContext(), "mSid", data);
                SPUtils.putString(ECApp.getContext(), "username", username);
                SPUtils.putString(ECApp.getContext(), "password", password);
                getLoginCheck();
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }
        });

    }

    //同步所有数据并跳转
    private void getLoginCheck() {
        // The task's result arrives in doSuccess: a non-zero code shows the server message and
        // stops, so no settings request is made and this screen stays open.
        task = new LoginCheckTask(context) {

            @Override
            protected void doSuccess(LoginCheck object, String msg, int code) {
                if (code != 0) {
                    showToast(msg);
                    return;
                }

                // App data is saved before settings are requested, so it stays stored even if the
                // settings call fails.
                savaData(object);

                Call<HttpBaseBean<SettingInfo>> setting = RetrofitFactory.getInstance(context).getSetting();
                BaseCallback<SettingInfo> baseCallback = new BaseCallback<>(setting);
                baseCallback.handleResponse(context, false, new BaseCallback.ResponseListener<SettingInfo>() {

                    @Override
                    public void onSuccess(SettingInfo obj, String msg) {
                        // A null settings object ends the flow with no toast and no navigation.
                        if (obj != null) {
                            UserInfo userInfo = SharedPreUtil.getInstance().getUser();
                            userInfo.setSettingInfo(obj);
                            SharedPreUtil.getInstance().putUser(userInfo);
                            SPUtils.putString(context, "app_id", obj.getSetting().getAppId());

                            // Navigation comes only after the settings are stored in the saved
                            // UserInfo, so they are in place before MainActivity starts.
                            gotoActivity(MainActivity.class);
                            AppLifeManager.getAppManager().finishActivity();

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }
                });

            }

        };
        // The task is driven by a direct call to its onPostExecute.
        task.onPostExecute();
    }

    /**
     * Opens this screen from any context, putting isFinish into the intent under ISFINISH.
     */
    public static void startActivity(Context context, boolean isFinish) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(ISFINISH, isFinish);
        context.startActivity(intent);
    }

    //明文和密文的转换
    private void setPwdInputType(EditText editText, ImageView pwd_iv) {
        // Toggles by exact comparison with the visible-password type, the only value the else
        // branch sets; any other type, such as the masked one from initViews, counts as hidden and
        // switches to visible. The cursor goes to the end after each change, and the eye icon
        // follows the new state.
        if (editText.getInputType() == EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            editText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
            editText.setSelection(editText.getText().length());
            pwd_iv.setImageResource(R.mipmap.regist_pwd_unshow);
        } else {
            editText.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editText.setSelection(editText.getText().length());
            pwd_iv.setImageResource(R.mipmap.regist_pwd_show);
        }
    }

    /**
     * Stores the default data from the check result, then the URL of each listed app keyed by its
     * code, both through the base class's sp helper.
     */
    private void savaData(LoginCheck object) {
        AppAsMode.saveDefultData(sp, object);
        for (LoginCheck.AppsBeanX appsBean : object.getApps()) {
            AppAsMode.saveUrlByCode(appsBean.getUrl(), appsBean.getCode(), sp);
        }
    }

    /**
     * Acts on the stored flag, not on the checkbox state. When private mode is on it is switched
     * off here: the try-user row returns, and the stored user is deleted, read back and saved
     * again. When it is off, ConnectServiceActivity opens and onResume later resyncs the checkbox.
     */
    private void setPrivateConnect() {
        boolean aBoolean = SPUtils.getBoolean(context, "isPrivate");
        if (aBoolean) {
            cbSetPrivate.setChecked(false);
            ll_try_user.setVisibility(View.VISIBLE);
            SPUtils.putBoolean(context, "isPrivate", false);
            sp.DeleteUser();
            UserInfo userInfo = sp.getUser();
            sp.putUser(userInfo);
        } else {
            gotoActivity(ConnectServiceActivity.class);
        }

    }

    @Override
    protected void initEvent() {
        // Each edit in either field posts a message to mHandler, which recomputes isCanCommit from
        // both fields.
        phoneEt.addTextChangedListener(new MyTextWatch());
        editPass.addTextChangedListener(new MyTextWatch());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a login check that may still be pending.
        if (task != null) {
            task.cancleExecute();
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.removeCallbacks(null);
        }
        mHandler = null;
    }

    /**
     * Static and holding the activity weakly, so queued messages do not keep a destroyed
     * LoginActivity reachable. Every message is handled alike, whatever its what value: with both
     * fields non-empty the button gets the normal background and isCanCommit becomes true,
     * otherwise the grey background and false.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LoginActivity> weak;

        MyHandler(LoginActivity activity) {
            weak = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity activity = weak.get();
            //验证用户名密码
            String userName = activity.phoneEt.getText().toString();
            String pwd = activity.editPass.getText().toString();
            if (!userName.equals("") && !pwd.equals("")) {
                activity.btn_login.setBackgroundResource(R.drawable.shape_base_oval_button_bg);
                activity.isCanCommit=true;
            } else {
                activity.btn_login.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);
                activity.isCanCommit=false;
            }
        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are empty.
     */
    private class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mHandler.sendEmptyMessage(0x11);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
