/*
 * Shows the signed-in staff member's profile: number, name, department, role, phone and email. The
 * data is fetched by StaffInfoTask on every onResume, so returning from the edit or password
 * screens reloads it. The staff id is read once from SharedPreUtil in initDataT. The edit button
 * passes the currently displayed name, phone and email to EditInfoActivity as extras.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.StaffResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.StaffInfoTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ScrollDragUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

public class UserInfoActivity extends EcBaseActivity {

    TextView base_title_tv;
    TextView base_right_tv;
    SmartRefreshLayout smart_refresh;
    TextView work_number_et;
    TextView name_tv;
    TextView department_tv;
    TextView post_tv;
    RelativeLayout post_rl;
    TextView user_phone_tv;
    TextView user_email_tv;

    private Context mContext;
    /**
     * Read once in initDataT and reused by every fetch.
     */
    private String staffId;

    /**
     * Replaced on each resume; onDestroy cancels only the most recent task.
     */
    private StaffInfoTask staffInfoTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
    }

    @Override
    protected void initEvent() {
        ScrollDragUtils.SetEnableOverScrollDrag(this, smart_refresh, R.color.base_bg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (staffInfoTask != null)
            staffInfoTask.cancleExecute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching on each resume picks up changes made in EditInfoActivity or
        // ResetPasswordActivity.
        postRequestStaffInfo();
    }

    private void initDataT() {
        base_title_tv.setText(getResources().getString(R.string.user_title));
        base_right_tv.setText(getResources().getString(R.string.user_edit));
        mContext = this;

        staffId = SharedPreUtil.getInstance().getUser().getStaffId();
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.base_right_rl://编辑
                // The extras carry the text currently on screen, so they reflect the last
                // successful fetch.
                Intent intent = new Intent(mContext, EditInfoActivity.class);
                intent.putExtra("name", name_tv.getText().toString());
                intent.putExtra("phone", user_phone_tv.getText().toString());
                intent.putExtra("email", user_email_tv.getText().toString());
                startActivity(intent);
                break;
            case R.id.base_left_rl://返回
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.edit_pwd_tv://修改密码
                gotoActivity(ResetPasswordActivity.class);
                break;
        }
    }

    private void postRequestStaffInfo() {

        staffInfoTask = new StaffInfoTask(mContext, staffId) {
            @Override
            protected void doSuccess(StaffResp object, String str) {

                // A null response shows a generic error toast and leaves the fields as they were.
                if (object != null) {
                    initViewData(object);
                } else {
                    showToast(UserInfoActivity.this.getResources().getString(R.string.base_get_data_err));
                }
            }
        };
        staffInfoTask.onPostExecute();
    }

    private void initViewData(StaffResp staffResp) {
        // Every field passes through AppAsMode.getStringByString before it is displayed.
        work_number_et.setText(AppAsMode.getStringByString(staffResp.getNumber()));
        name_tv.setText(AppAsMode.getStringByString(staffResp.getFullname()));
        department_tv.setText(AppAsMode.getStringByString(staffResp.getDeptName()));
        post_tv.setText(AppAsMode.getStringByString(staffResp.getRoleName()));
        user_phone_tv.setText(AppAsMode.getStringByString(staffResp.getMobile()));
        user_email_tv.setText(AppAsMode.getStringByString(staffResp.getEmail()));

        // The post row is hidden after every load, even though post_tv has just been filled.
        post_rl.setVisibility(View.GONE);//隐藏岗位
    }
}
