/*
 * The mine tab shows the stored default store name and refreshes the user's full name each time it
 * resumes while visible. A click on one of six entries opens the screen matching the clicked
 * view's id. The user record comes from SharedPreUtil. The name request is a StaffInfoTask whose
 * success callback writes to tvName, and onDestroy cancels the most recently created task.
 */
package ec.mrjtools.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.StaffResp;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.task.StaffInfoTask;
import ec.mrjtools.ui.mine.devicemanger.DeviceMangerActivity;
import ec.mrjtools.ui.mine.entitymanager.EntityManagerActivity;
import ec.mrjtools.ui.mine.report.MyReportActivity;
import ec.mrjtools.ui.mine.task.MyTaskActivity;
import ec.mrjtools.ui.mine.usermanger.SettingActivity;
import ec.mrjtools.ui.mine.usermanger.UserInfoActivity;
import ec.mrjtools.utils.asnew.SharedPreUtil;

/**
 * 我的：当前用户与默认门店，个人信息、我的任务、我的报告、设备管理、门店管理、设置的入口
 */
public class MineFragment extends BaseFragment {

    TextView tvName;
    TextView tvStore;

    /**
     * Each resume replaces this reference, so onDestroy reaches only the latest task.
     */
    private StaffInfoTask staffInfoTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(View view) {
        UserInfo user = SharedPreUtil.getInstance().getUser();
        String storeName = user.getDefaultInstanceName();
        // A null or empty store name is shown as "--" after the label.
        tvStore.setText(getResources().getString(R.string.mine_default_store)
                + (TextUtils.isEmpty(storeName) ? "--" : storeName));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //用户姓名（在个人信息里改过后回到这里也是新的）
        String staffId = SharedPreUtil.getInstance().getUser().getStaffId();
        // Skipped while the tab is hidden, because MainActivity hides tabs rather than removing
        // them, so hidden fragments still resume. Also skipped when no staff id is stored.
        if (isHidden() || TextUtils.isEmpty(staffId)) {
            return;
        }
        staffInfoTask = new StaffInfoTask(getBaseActivity(), staffId) {
            @Override
            protected void doSuccess(StaffResp staffResp, String msg) {
                // tvName becomes null once the bindings are cleared, hence the check. A missing or
                // empty full name leaves the current text in place.
                if (staffResp != null && tvName != null && !TextUtils.isEmpty(staffResp.getFullname())) {
                    tvName.setText(staffResp.getFullname());
                }
            }
        };
        staffInfoTask.onPostExecute();
    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        // Each listed id opens its screen through gotoActivity. Any other id is ignored.
        switch (view.getId()) {
            case R.id.mine_user_info_tv:
                gotoActivity(UserInfoActivity.class);
                break;
            case R.id.mine_task_tv:
                gotoActivity(MyTaskActivity.class);
                break;
            case R.id.mine_report_tv:
                gotoActivity(MyReportActivity.class);
                break;
            case R.id.mine_device_tv:
                gotoActivity(DeviceMangerActivity.class);
                break;
            case R.id.mine_entity_tv:
                gotoActivity(EntityManagerActivity.class);
                break;
            case R.id.mine_setting_tv:
                gotoActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (staffInfoTask != null) {
            // Cancels only the task stored last, if one was ever created.
            staffInfoTask.cancleExecute();
        }
    }
}
