/*
 * Lets the signed-in staff member change their password in two server steps. The old password is
 * verified first, and the new one is submitted only if that succeeds. Every edit in any of the
 * three fields posts a message to MyHandler. The handler re-checks the whole form, then sets the
 * commit button's background and the isCanCommit flag that onViewClicked checks before committing.
 * The flag is cleared when a commit starts and set back when verification fails or the reset
 * callback runs. Both tasks are cancelled in onDestroy.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.task.login.ResetPasswordTask;
import ec.mrjtools.task.login.VerificationPasswordTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ScrollDragUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.lang.ref.WeakReference;

public class ResetPasswordActivity extends EcBaseActivity {

    SmartRefreshLayout smart_refresh;
    TextView base_title_tv;
    EditText old_pwd_et;
    EditText new_pwd_ed;
    EditText c_new_pwd_et;
    TextView commit_tv;

    private Context mContext;
    /**
     * Set to 1 in initDataT and passed unchanged to ResetPasswordTask.
     */
    private int allowLogin;
    /**
     * Written by MyHandler after each edit and by both task callbacks; onViewClicked commits only
     * while it is true.
     */
    private boolean isCanCommit;
    private VerificationPasswordTask verificationPasswordTask;
    private ResetPasswordTask resetPasswordTask;
    private Handler mHandler;

    /**
     * Minimum length for both new-password fields before the button is enabled: a 6-character
     * entry qualifies, a 5-character one does not.
     */
    private final static int MAX_PWD_NUM = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
    }

    @Override
    protected void initEvent() {
        ScrollDragUtils.SetEnableOverScrollDrag(mContext, smart_refresh, R.color.base_bg);
        old_pwd_et.addTextChangedListener(new MyTextWatch());//修改原密码
        new_pwd_ed.addTextChangedListener(new MyTextWatch());//修改新密码
        c_new_pwd_et.addTextChangedListener(new MyTextWatch());//修改确认密码
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either task field is still null if no commit was made on this screen.
        if (verificationPasswordTask != null)
            verificationPasswordTask.cancleExecute();

        if (resetPasswordTask != null)
            resetPasswordTask.cancleExecute();

        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }
        mHandler = null;
    }

    private void initDataT() {
        base_title_tv.setText(getResources().getString(R.string.edit_pwd));
        mContext = this;
        allowLogin = 1;//是否允许登录
        isCanCommit = false;//是否能提交
        // MyTextWatch posts to this handler on every edit, so it has to exist before the first
        // text change.
        mHandler = new MyHandler(this);
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.base_left_rl://返回
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.commit_tv://确认
                if (isCanCommit) {
                    // Clearing the flag before starting means further taps are ignored while the
                    // verify request is pending.
                    isCanCommit = false;
                    commit();
                }
                break;
        }
    }

    private void commit() {
        String empId = SharedPreUtil.getInstance().getUser().getStaffId();
        String old_pwd = old_pwd_et.getText().toString();//原密码

        // Only the confirmation field is sent; MyHandler enables the button only when it equals
        // new_pwd_ed.
        String pwd = c_new_pwd_et.getText().toString();//新密码

        verificationPassword(mContext, allowLogin, old_pwd, pwd, empId);
    }

    /**
     * 效验原始密码
     */
    private void verificationPassword(Context context, int allowLogin, String old_pwd, String pwd, String empId) {

        // On success this chains straight into the reset request with the same allowLogin, new
        // password and staff id. On failure it re-enables commit and shows the server text, or a
        // generic no-data string when that text is null.
        verificationPasswordTask = new VerificationPasswordTask(context, old_pwd, empId) {
            @Override
            public void doSuccess(boolean isSuccess, String str) {
                if (isSuccess) {
                    commit(context, allowLogin, pwd, empId);
                } else {
                    isCanCommit = true;
                    if (str != null) {
                        showToast(str);
                    } else
                        showToast(getResources().getString(R.string.base_no_data));
                }

            }

        };
        verificationPasswordTask.onPostExecute();
    }

    /**
     * 提交
     */
    private void commit(Context context, int allowLogin, String pwd, String empId) {

        // The screen is closed after the toast in both branches of the callback, whatever message
        // came back.
        resetPasswordTask = new ResetPasswordTask(context, allowLogin, pwd, empId) {
            @Override
            public void doSuccess(Object callBackObj, String msg) {
                isCanCommit = true;
                if (msg != null) {
                    // Every occurrence of 员工 (staff) in the server text is replaced with 密码
                    // (password) before it is shown.
                    msg = msg.replace("员工", "密码");
                    showToast(msg);
                } else
                    showToast(getResources().getString(R.string.base_no_data));

                AppLifeManager.getAppManager().finishActivity();
            }
        };

        resetPasswordTask.onPostExecute();
    }

    private class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // MyHandler does not read the message's what value, so any edit triggers the full form
            // check.
            mHandler.sendEmptyMessage(0x11);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Holds the activity through a WeakReference so that queued messages do not keep a finished
     * screen reachable.
     */
    private static class MyHandler extends Handler {

        private WeakReference<ResetPasswordActivity> weak;

        MyHandler(ResetPasswordActivity reg) {
            weak = new WeakReference<>(reg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResetPasswordActivity activity = weak.get();
            // The button is enabled only when all four checks pass. The old password must be
            // non-empty, both new fields must have at least MAX_PWD_NUM characters, and the two
            // new fields must be equal. For example, old "a", new "abc123" and confirm "abc123"
            // enable it, while confirm "abc12" turns it gray.
            if (!activity.old_pwd_et.getText().toString().equals("")) {
                String newPWord = activity.new_pwd_ed.getText().toString();
                if (newPWord.length() >= MAX_PWD_NUM) {
                    String cPWord = activity.c_new_pwd_et.getText().toString();
                    if (cPWord.length() >= MAX_PWD_NUM) {
                        if (cPWord.equals(newPWord)) {
                            activity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_button_bg);//设置背景
                            activity.isCanCommit = true;
                        } else {
                            activity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);//设置背景
                            activity.isCanCommit = false;
                        }
                    } else {
                        activity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);//设置背景
                        activity.isCanCommit = false;
                    }
                } else {
                    activity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);//设置背景
                    activity.isCanCommit = false;
                }
            } else {
                activity.commit_tv.setBackgroundResource(R.drawable.shape_base_oval_gray_button_bg);//设置背景
                activity.isCanCommit = false;
            }
        }
    }
}
