/*
 * Lets a user reset a forgotten password by phone: the user enters a mobile number, requests an
 * SMS code, types the code and a new password, then commits. Text watchers on the three fields
 * post messages to MyHandler, which recolours the send-code button, sets the isCanSendCode and
 * isCanCommit flags, and runs a one-second countdown that blocks re-sending. Commit first verifies
 * the SMS code with SmsCodeVerifyTask and only on a true result calls ForgetPasswordTask; a ret of
 * 0 closes the screen. These UI state changes go through the handler, so they run in message order
 * on its thread.
 */
package ec.mrjtools.ui.login;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.task.login.ForgetPasswordTask;
import ec.mrjtools.task.login.SmsCodeSendTask;
import ec.mrjtools.task.login.SmsCodeVerifyTask;
import ec.mrjtools.utils.AppLifeManager;

import java.lang.ref.WeakReference;

public class ForgetPasswordActivity extends EcBaseActivity {

    private static final String TAG = "ForgetPasswordActivity";
    /**
     * Length of the resend countdown in seconds; lastSendTime being equal to this value also means
     * no countdown is running, which HANDLER_RESET_BG_BLUE relies on.
     */
    private static final int DEFULT_SEND_TIME = 60;
    /**
     * Message codes handled by MyHandler; the values only need to differ from each other.
     */
    private static final int HANDLER_SEND_CODE = 17;
    private static final int HANDLER_SEND_COMMIT_SUCCESS = 49;
    private static final int HANDLER_RESET_BG_GRAY = 33;
    private static final int HANDLER_RESET_BG_BLUE = 34;
    @BindView(R.id.base_title_tv)
    TextView title;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.send_code_tv)
    TextView send_code_tv;
    @BindView(R.id.phone_code_et)
    EditText phone_code_et;
    @BindView(R.id.new_pwd_et)
    EditText new_pwd_et;
    @BindView(R.id.can_see_re_pwd_iv)
    ImageView can_see_re_pwd_iv;
    @BindView(R.id.commit_tv)
    TextView commit_tv;
    /**
     * True only while the phone number looks valid and no countdown is running; it gates both the
     * network request and the start of the countdown.
     */
    private boolean isCanSendCode = false;
    private Handler mHandler;
    private Context mContext;
    /**
     * Seconds left in the countdown, counting down from DEFULT_SEND_TIME and reset to it when the
     * countdown ends.
     */
    private int lastSendTime;
    /**
     * Set by the HANDLER_SEND_COMMIT_SUCCESS message; commit() does nothing while it is false.
     */
    private boolean isCanCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mHandler = new MyHandler(this);
        mContext = this;
        lastSendTime = DEFULT_SEND_TIME;
        // Evaluates the fields once at start so the commit button shows the right state before any
        // text is typed.
        mHandler.sendEmptyMessage(HANDLER_SEND_COMMIT_SUCCESS);
    }

    @Override
    protected void initData() {
        title.setText(getResources().getString(R.string.reset_forget_pwd));
    }

    @OnClick({R.id.base_left_rl, R.id.send_code_tv, R.id.commit_tv, R.id.can_see_re_pwd_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.can_see_re_pwd_iv:
                setPwdInputType(new_pwd_et, can_see_re_pwd_iv);
                break;
            case R.id.send_code_tv:
                // sendSmsCode() fires the request only if isCanSendCode was already true, yet
                // returns true for any 11-character number, so the flag is checked again here
                // before starting the countdown; clearing it at once stops a second tap from
                // sending again.
                if (sendSmsCode()) {
                    if (isCanSendCode) {
                        isCanSendCode = false;
                        mHandler.sendEmptyMessage(HANDLER_SEND_CODE);
                    }
                }
                break;
            case R.id.commit_tv:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the field between input types 144 and 129 and swaps the icon to match; any type
     * other than 144 switches to 144.
     */
    private void setPwdInputType(EditText editText, ImageView icon) {
        if (editText.getInputType() == 144) {
            editText.setInputType(129);
            icon.setImageResource(R.mipmap.regist_pwd_unshow);
        } else {
            editText.setInputType(144);
            icon.setImageResource(R.mipmap.regist_pwd_show);
        }
    }

    private boolean sendSmsCode() {
        String mobile = phone_et.getText().toString();
        // Only the length is checked here; the leading "1" rule applies indirectly, because
        // isCanSendCode becomes true only through the blue-background message or the end of a
        // countdown.
        if (mobile.equals("") || mobile.length() != 11) {
            showToast("请填写手机号　．．．");
            return false;
        }
        if (isCanSendCode) {
            sendSmsCode(mobile);
        }
        return true;
    }

    private void sendSmsCode(String mobile) {
        new SmsCodeSendTask(mContext, mobile) {
            @Override
            protected void doSuccess(String result, String err) {
                Log.i(TAG, "doSuccess: " + result);
                // An empty result shows no toast.
                if (!result.equals("")) {
                    showToast(result);
                }
            }
        }.onPostexecute();
    }

    private void commit() {
        String mobile = phone_et.getText().toString();
        String smsCode = phone_code_et.getText().toString();
        String newPwd = new_pwd_et.getText().toString();
        // Taps are ignored while the fields fail the check in MyHandler.
        if (isCanCommit) {
            commit(mContext, mobile, smsCode, newPwd);
        }
    }

    private void commit(final Context context, final String mobile, String smsCode, final String newPwd) {
        new SmsCodeVerifyTask(context, mobile, smsCode) {
            @Override
            protected void doSuccess(boolean result, String err) {
                Log.i(TAG, "doSuccess: " + result + " - " + err);
                // A non-empty err takes priority over result; only a true result with an empty err
                // goes on to the reset request.
                if (!err.equals("")) {
                    showToast(err);
                } else if (result) {
                    commit(context, mobile, newPwd);
                } else {
                    showToast("短信验证码校验失败,请重试...");
                }
            }
        }.onPostExecute();
    }

    private void commit(Context context, String mobile, final String newPwd) {
        new ForgetPasswordTask(context, mobile, newPwd) {
            @Override
            protected void doSuccess(HttpBaseBean<String> result, String err) {
                Log.d(TAG, "doSuccess(result: " + result.getMsg() + " - err : " + err + ")");
                if (!err.equals("")) {
                    showToast(err);
                } else {
                    showToast(result.getMsg());
                    // Any ret other than 0 leaves the screen open after showing the server
                    // message.
                    if (result.getRet() == 0) {
                        AppLifeManager.getAppManager().finishActivity();
                    }
                }
            }
        }.onPostExecute();
    }

    @Override
    protected void initEvent() {
        // Each watcher is keyed by its field's id so onTextChanged can tell the phone field apart
        // from the other two.
        phone_et.addTextChangedListener(new MyTextWatch(phone_et.getId()));
        phone_code_et.addTextChangedListener(new MyTextWatch(phone_code_et.getId()));
        new_pwd_et.addTextChangedListener(new MyTextWatch(new_pwd_et.getId()));
    }

    private class MyTextWatch implements TextWatcher {

        private int viewId;

        MyTextWatch(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (viewId == phone_et.getId()) {
                // For example, 11 characters starting with 1 turn the button blue; ten characters
                // or a leading 2 turn it gray.
                if (charSequence.length() == 11 && charSequence.toString().startsWith("1")) {
                    mHandler.sendEmptyMessage(HANDLER_RESET_BG_BLUE);
                } else {
                    mHandler.sendEmptyMessage(HANDLER_RESET_BG_GRAY);
                }
                // Every change in any field re-runs the commit check.
                mHandler.sendEmptyMessage(HANDLER_SEND_COMMIT_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(HANDLER_SEND_COMMIT_SUCCESS);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(HANDLER_SEND_CODE);
            // Dropping all pending messages stops the delayed countdown from touching views after
            // the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    /**
     * Static and holding the activity weakly, so queued delayed messages do not keep the finished
     * activity reachable through the handler.
     */
    private static class MyHandler extends Handler {

        private WeakReference<ForgetPasswordActivity> weak;

        private MyHandler(ForgetPasswordActivity activity) {
            weak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ForgetPasswordActivity activity = weak.get();
            String phone, smsCode, newPwd;
            switch (msg.what) {
                case HANDLER_SEND_CODE:
                    // Trace: at 60 the button shows 60s and lastSendTime becomes 59; each second
                    // repeats this down to 1s, then the message at 0 restores the label,
                    // re-enables sending and resets the value to 60, about 60 seconds after the
                    // tap.
                    if (activity.lastSendTime > 0) {
                        activity.send_code_tv.setText(String.format("%s", (activity.lastSendTime + "s")));
                        activity.lastSendTime -= 1;
                        activity.mHandler.sendEmptyMessageDelayed(HANDLER_SEND_CODE, 1000);
                    } else {
                        activity.send_code_tv.setText(activity.getResources().getString(R.string.reset_send_code_r));
                        activity.isCanSendCode = true;
                        activity.lastSendTime = DEFULT_SEND_TIME;
                    }
                    break;
                case HANDLER_RESET_BG_BLUE:
                    // Sending is allowed only when no countdown is running, that is, when
                    // lastSendTime still equals DEFULT_SEND_TIME.
                    activity.isCanSendCode = activity.lastSendTime == DEFULT_SEND_TIME;
                    activity.send_code_tv.setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.shape_base_fillet_bule_bg));
                    activity.send_code_tv.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.base_blue));
                    break;
                case HANDLER_RESET_BG_GRAY:
                    activity.isCanSendCode = false;
                    activity.send_code_tv.setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.shape_base_fillet_gray_bg));
                    activity.send_code_tv.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.base_light_gray));
                    break;
                case HANDLER_SEND_COMMIT_SUCCESS:
                    phone = activity.phone_et.getText().toString();
                    smsCode = activity.phone_code_et.getText().toString();
                    newPwd = activity.new_pwd_et.getText().toString();
                    // Commit requires an 11-character phone starting with 1 plus a non-empty code
                    // and password; the password has no length rule here.
                    if (!(phone.length() == 11) || !phone.startsWith("1") || smsCode.equals("") || newPwd.equals("")) {
                        activity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);
                        activity.isCanCommit = false;
                    } else {
                        activity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_button_bg);
                        activity.isCanCommit = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
