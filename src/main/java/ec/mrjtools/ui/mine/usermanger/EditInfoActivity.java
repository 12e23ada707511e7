/*
 * Edit form for the user's name, email and phone number, prefilled from the intent extras "name",
 * "email" and "phone". Placeholder and blank values are left out, so those fields start empty. On
 * commit the trimmed values are checked: only the name is required. They are then sent together
 * with the staffId of the user stored in SharedPreUtil. On success the screen shows the server
 * message, sets RESULT_OK and closes. The request is kept so that onDestroy can cancel it.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.task.login.EditUserInfoTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.SharedPreUtil;

/**
 * 编辑个人信息：姓名、邮箱、手机号
 * 入参：name、phone、email（个人信息页当前显示的值）
 */
public class EditInfoActivity extends EcBaseActivity {

    TextView baseTitleTv;
    TextView baseRightTv;
    EditText nameEt;
    EditText emailEt;
    EditText phoneEt;

    private Context mContext;
    private EditUserInfoTask editUserInfoTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        baseTitleTv.setText(getResources().getString(R.string.edit_info_title));
        baseRightTv.setText(getResources().getString(R.string.user_commit));
        setEditText(nameEt, getIntent().getStringExtra("name"));
        setEditText(emailEt, getIntent().getStringExtra("email"));
        setEditText(phoneEt, getIntent().getStringExtra("phone"));
    }

    /**
     * 个人信息页空值显示为 "\t--\t"，这里不带入
     */
    private void setEditText(EditText editText, String value) {
        // The checks use the trimmed value. For example, "\t--\t" trims to "--" and is skipped, "
        // " trims to empty and is skipped, and "Tom " is set untrimmed.
        if (value != null && !value.trim().equals("--") && value.trim().length() > 0) {
            editText.setText(value);
            // Puts the cursor after the prefilled text; the untrimmed length matches the text just
            // set.
            editText.setSelection(value.length());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                commit();
                break;
        }
    }

    private void commit() {
        String name = nameEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        // Only the name is checked, so an empty email or phone is sent as an empty string.
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.edit_info_name_null));
            return;
        }
        // Requires a user object stored in SharedPreUtil; its staff id identifies whose
        // information is changed.
        String staffId = SharedPreUtil.getInstance().getUser().getStaffId();
        editUserInfoTask = new EditUserInfoTask(mContext, 1, name, email, phone, staffId) {
            @Override
            public void doSuccess(Object data, String msg) {
                showToast(msg);
                // The result is set before finishing so that it reaches an activity that started
                // this one for a result.
                setResult(RESULT_OK);
                // Pops and finishes the top of AppLifeManager's stack.
                AppLifeManager.getAppManager().finishActivity();
            }
        };
        editUserInfoTask.onPostExecute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editUserInfoTask != null) {
            // Cancels a commit request that may still be running.
            editUserInfoTask.cancleExecute();
        }
    }
}
