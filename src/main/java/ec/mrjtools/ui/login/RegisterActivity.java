/*
 * Runs a registration screen that collects a name, a contact, a phone number, an SMS code, a
 * password and its repeat, plus a location picked on a map, and submits them. Every UI state
 * change goes through MyHandler messages. Text watchers post a check that enables or disables
 * submit, and they switch the send-code button by phone length. After a code is sent, a
 * self-reposting message runs a countdown that ticks once per second. Submitting first verifies
 * the SMS code with SmsCodeVerifyTask, and only on success runs RegistTask, which on ret 0 returns
 * phone and password to the caller. isCanSendCode and lastSendTime are shared between click
 * handling and the handler, and they gate repeat sends.
 */
package ec.mrjtools.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.login.RegistTask;
import ec.mrjtools.task.login.SmsCodeSendTask;
import ec.mrjtools.task.login.SmsCodeVerifyTask;
import ec.mrjtools.ui.mine.baidumap.LocationActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.lang.ref.WeakReference;

public class RegisterActivity extends EcBaseActivity {
    private static final String TAG = "RegisterActivity";
    /**
     * Request code for LocationActivity; onActivityResult ignores results carrying any other code.
     */
    private static final int REQUEST_BAIDU_LOCATION = 1644;
    /**
     * Message codes handled by MyHandler: countdown tick, gray send button, blue send button, and
     * re-evaluating whether submit is allowed.
     */
    private static final int HANDLER_SEND_CODE = 17;
    private static final int HANDLER_RESET_BG_GRAY = 33;
    private static final int HANDLER_RESET_BG_BLUE = 34;
    private static final int HANDLER_COMMIT_CAN_SUCCESS = 49;
    /**
     * Countdown length in seconds; lastSendTime equal to this value marks that no countdown is
     * running.
     */
    private static final int DEFULT_SEND_TIME = 60;

    /**
     * These views are dereferenced without null checks in initData, initEvent and MyHandler, so
     * they must be bound before those run.
     */
    TextView base_title_tv;
    TextView send_code_tv;
    EditText name_et;
    EditText contact_et;
    EditText phone_et;
    EditText phone_code_et;
    EditText pwd_et;
    EditText re_pwd_et;
    ImageView can_see_pwd_iv;
    ImageView can_see_re_pwd_iv;
    TextView commit_tv;
    TextView address_info_tv;

    private Context mContext;

    /**
     * Always empty here; passed unchanged as the last argument of the registration request.
     */
    private String logoUrl;
    /**做短信验证码发送频率限制用*/
    private Handler mHandler;
    /**
     * Seconds left in the current countdown, decremented once per tick.
     */
    private int lastSendTime;

    /**
     * Gates sending a code. The blue reset sets it only when no countdown is running, and it is
     * also set when the countdown ends. The gray reset and an accepted send click clear it.
     */
    private boolean isCanSendCode = false;
    /**
     * Written only by the submit check in MyHandler; commit() sends nothing while it is false.
     */
    private boolean isCanCommit;

    /**
     * Starts at 0.01 until a location is picked; sent with the registration.
     */
    private double latitude;
    private double longitude;

    /**
     * Kept so onDestroy can cancel the send task.
     */
    private SmsCodeSendTask smsTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        logoUrl ="";
        // Same 0.01 fallback that onActivityResult uses when the picker omits coordinates.
        latitude = longitude = 0.01;
        mHandler = new MyHandler(this);

        // Starting at the full value marks the countdown as idle, so the first blue reset allows
        // sending.
        lastSendTime = DEFULT_SEND_TIME;
        //新建处理，同时初始化提交按钮状态
        mHandler.sendEmptyMessage(HANDLER_COMMIT_CAN_SUCCESS);
    }

    @Override
    protected void initData() {
        base_title_tv.setText(getResources().getString(R.string.regist_title));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.send_code_tv:
                // sendSmsCode returns true for any 11-character phone, even when no request was
                // made. The inner check then starts the countdown only if sending was allowed.
                // Clearing the flag first keeps a second tap during the countdown from sending
                // again.
                if (sendSmsCode()){
                    if (isCanSendCode){
                        isCanSendCode = false;
                        //短信验证码发送成功，同时设置渲染状态
                        mHandler.sendEmptyMessage(HANDLER_SEND_CODE);
                    }
                }
                break;
            case R.id.can_see_pwd_iv:
                setPwdInputType(pwd_et, can_see_pwd_iv);
                break;
            case R.id.can_see_re_pwd_iv:
                setPwdInputType(re_pwd_et, can_see_re_pwd_iv);
                break;
            case R.id.commit_tv:
                commit();
                break;
            case R.id.address_info_rl:
                // The picked location comes back through onActivityResult under
                // REQUEST_BAIDU_LOCATION.
                Intent intent = new Intent(mContext, LocationActivity.class);
                startActivityForResult(intent, REQUEST_BAIDU_LOCATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the previous coordinates and address text
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_BAIDU_LOCATION) {
                latitude = data.getDoubleExtra("latitude", 0.01);
                longitude = data.getDoubleExtra("longitude", 0.01);
                String address = data.getStringExtra("position");
                address_info_tv.setText(AppAsMode.getStringByString(address));
            }
        }
    }

    //发短信验证码——点击“发送验证码”
    private boolean sendSmsCode() {
        String phoneNum = phone_et.getText().toString().trim();
        // Only the length is checked here, not the leading digit. For example, a 10-digit entry
        // shows the toast and returns false.
        if (phoneNum.equals("") || phoneNum.length() != 11) {
            //预判，空字符或长度不为11
            showToast("请填写手机号　．．．");
            return false;
        }
        // With a valid length but sending blocked (gray button or countdown running), this still
        // returns true without making a request.
        if (isCanSendCode) {
            sendSmsCode(phoneNum);
        }
        return true;
    }
    //发送验证码——task
    private void sendSmsCode(String phone) {
        // The result arrives in doSuccess; only a non-empty msg is shown, and the error argument
        // is not used.
        smsTask = new SmsCodeSendTask(mContext, phone) {

            @Override
            protected void doSuccess(String msg, String error) {
                Log.i(TAG, "doSuccess: " + msg);
                if (!msg.equals("")) {
                    RegisterActivity.this.showToast(msg);
                }
            }

        };
        smsTask.onPostexecute();
    }

    //注册提交——点击“提交”
    private void commit() {
        String name = name_et.getText().toString().trim();
        String contact = contact_et.getText().toString().trim();
        String address = address_info_tv.getText().toString().trim();
        String phone = phone_et.getText().toString().trim();
        String smsCode = phone_code_et.getText().toString().trim();
        String pwd = pwd_et.getText().toString().trim();
        // The fields are read even when submission is blocked, but nothing is sent unless the last
        // MyHandler check set isCanCommit.
        if (isCanCommit) {
            commit(mContext, smsCode, name, phone, pwd, address, contact, latitude, longitude, logoUrl);
        }
    }
    //短信校验
    private void commit(Context context, String smsCode, String name, String phone, String pwd, String address,
                        String contact, double lat, double lng, String logoUrl) {
        // Step one of two: the entered code is verified for this phone before any registration
        // request is made.
        new SmsCodeVerifyTask(mContext, phone, smsCode) {

            @Override
            protected void doSuccess(boolean checkSuccess, String msg) {
                Log.i(TAG, "doSuccess: " + checkSuccess +" - "+msg);
                // A non-empty msg takes priority and stops the chain even if checkSuccess is true.
                // Only an empty msg with checkSuccess true goes on to the nine-argument commit
                // overload.
                if (!msg.equals("")) {
                    RegisterActivity.this.showToast(msg);
                } else if (checkSuccess){
                    RegisterActivity.this.commit(context, name, phone, pwd, address, contact, lat, lng, logoUrl);
                } else {
                    RegisterActivity.this.showToast("短信验证码校验失败,请重试...");
                }
            }
        }.onPostExecute();
    }
    //注册提交
    private void commit(Context context, String name, String phone, String pwd, String address,
                        String contact, double lat, double lng, String logoUrl) {
        // Step two sends the registration; its result decides whether the screen closes.
        new RegistTask(context, name, phone, pwd, address, contact, lat, lng, logoUrl) {
            @Override
            protected void doSuccess(HttpBaseBean<String> result, String err) {
                Log.i(TAG, "doSuccess: err : "+err+" -- result : "+result.msg);
                // ret 0 is success: the caller receives phone and pwd as extras with RESULT_OK
                // before this screen finishes.
                if (result.getRet() == 0) {
                    //成功
                    RegisterActivity.this.showToast(result.getMsg());
                    Intent lIntent = new Intent();
                    lIntent.putExtra("phone", phone);
                    lIntent.putExtra("pwd", pwd);
                    RegisterActivity.this.setResult(RESULT_OK, lIntent);
                    AppLifeManager.getAppManager().finishActivity();
                } else {
                    // On failure the server msg is preferred; err is shown only when msg is null
                    // and err is non-empty.
                    if (result.getMsg() != null){
                        RegisterActivity.this.showToast(result.getMsg());
                    } else{
                        if (!err.equals("")){
                            RegisterActivity.this.showToast(err);
                        }
                    }
                }

            }

        }.onPostExecute();
    }

    private void setPwdInputType(EditText pwd, ImageView iv) {
        // Toggles between the raw input types 144 and 129, swapping the icon to match. Any current
        // type other than 144 is switched to 144.
        if (pwd.getInputType() == 144) {
            pwd.setInputType(129);
            iv.setImageResource(R.mipmap.regist_pwd_unshow);
        } else {
            pwd.setInputType(144);
            iv.setImageResource(R.mipmap.regist_pwd_show);
        }
    }

    /**
     * One instance is attached to each of five fields. A change in any of them re-checks submit
     * state and re-reads the phone length, whichever field changed.
     */
    private class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //输入变化时重新判断提交按钮状态，再按长度切换发送按钮状态
            mHandler.sendEmptyMessage(HANDLER_COMMIT_CAN_SUCCESS);
            int phoneLen = phone_et.getText().length();
            // Only lengths 11, 10 and 0 change the send button. For example, typing the 11th digit
            // turns it blue and deleting back to 10 turns it gray; lengths 1 to 9 post no button
            // message.
            if (phoneLen == 11){
                mHandler.sendEmptyMessage(HANDLER_RESET_BG_BLUE);
            } else if (phoneLen == 10){
                mHandler.sendEmptyMessage(HANDLER_RESET_BG_GRAY);
            } else if (phoneLen == 0){
                mHandler.sendEmptyMessage(HANDLER_RESET_BG_GRAY);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void initEvent() {
        // Contact and address have no watcher, so editing only those never re-evaluates submit
        // state.
        name_et.addTextChangedListener(new MyTextWatch());
        phone_et.addTextChangedListener(new MyTextWatch());
        phone_code_et.addTextChangedListener(new MyTextWatch());
        pwd_et.addTextChangedListener(new MyTextWatch());
        re_pwd_et.addTextChangedListener(new MyTextWatch());
    }

    /**
     * Static, holding only a WeakReference, so queued or delayed messages such as the one-second
     * countdown do not keep the activity strongly reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<RegisterActivity> weak;
        private MyHandler(RegisterActivity activity) {
            weak = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            RegisterActivity registerActivity = weak.get();
            switch (msg.what){
                case HANDLER_SEND_CODE:
                    //添加时间限制和文本提示
                    if (registerActivity.lastSendTime > 0) {
                        registerActivity.send_code_tv.setText(String.format("%s", registerActivity.lastSendTime + "s"));
                        registerActivity.lastSendTime--;
                        registerActivity.mHandler.sendEmptyMessageDelayed(HANDLER_SEND_CODE, 1000);
                    } else{
                        registerActivity.send_code_tv.setText(registerActivity.getResources().getString(R.string.reset_send_code_r));
                        registerActivity.isCanSendCode = true;
                        registerActivity.lastSendTime = DEFULT_SEND_TIME;
                    }
                    break;
                case HANDLER_RESET_BG_GRAY:
                    registerActivity.isCanSendCode = false;
                    registerActivity.send_code_tv.setBackground(ContextCompat.getDrawable(registerActivity.getBaseContext(), R.drawable.shape_base_fillet_gray_bg));
                    registerActivity.send_code_tv.setTextColor(ContextCompat.getColor(registerActivity.getBaseContext(), R.color.base_light_gray));
                    break;
                case HANDLER_RESET_BG_BLUE:
                    // Turning blue re-enables sending only when the counter is at its full value,
                    // so editing the phone cannot cut a running countdown short.
                    registerActivity.isCanSendCode = registerActivity.lastSendTime == DEFULT_SEND_TIME;
                    registerActivity.send_code_tv.setBackground(ContextCompat.getDrawable(registerActivity.getBaseContext(), R.drawable.shape_base_fillet_bule_bg));
                    registerActivity.send_code_tv.setTextColor(ContextCompat.getColor(registerActivity.getBaseContext(), R.color.base_blue));
                    break;
                case HANDLER_COMMIT_CAN_SUCCESS:
                    String nameStr = registerActivity.name_et.getText().toString().trim();
                    // contactStr is read from phone_et; the contact field takes no part in this
                    // check.
                    String contactStr = registerActivity.phone_et.getText().toString().trim();
                    String smsStr = registerActivity.phone_code_et.getText().toString().trim();
                    String pwdStr = registerActivity.pwd_et.getText().toString().trim();
                    String rePwdStr = registerActivity.re_pwd_et.getText().toString().trim();
                    // First group: every required field is non-empty, and the phone is exactly 11
                    // characters starting with 1.
                    if (nameStr.equals("") || contactStr.equals("") || contactStr.length() != 11 || !contactStr.startsWith("1") || smsStr.equals("")
                            || pwdStr.equals("") || rePwdStr.equals("")){
                        registerActivity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);
                        registerActivity.isCanCommit = false;
                    } else if (!rePwdStr.equals(pwdStr) || pwdStr.length() <= 5 || pwdStr.length() >= 21) {
                        registerActivity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);
                        registerActivity.isCanCommit = false;
                    } else {
                        registerActivity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_button_bg);
                        registerActivity.isCanCommit = true;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null){
            // Removing queued messages stops the self-reposting countdown and any pending checks
            // once the activity is destroyed.
            mHandler.removeMessages(HANDLER_SEND_CODE);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (smsTask != null){
            // Cancels the most recent send-code task if one was started.
            smsTask.cancleExecute();
        }
    }
}
