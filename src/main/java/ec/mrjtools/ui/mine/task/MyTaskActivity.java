/*
 * Task hub screen with two title tabs, release and receive, and two rows that open the shop-visit
 * task list and the spot-check list. Every tap arrives through onViewClicked, wired by
 * MyTaskActivity_ViewBinding. Choosing a tab updates the tab colours and sets state to 0 or 1.
 * Opening either list sends the current state as the "state" extra, so the tab last chosen decides
 * which kind of task the next screen is asked for.
 */
package ec.mrjtools.ui.mine.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.ui.mine.task.shopvisit.MyShopVisitTaskActivity;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckActivity;
import ec.mrjtools.utils.AppLifeManager;

/**
 * 我的任务
 */
public class MyTaskActivity extends EcBaseActivity {

    /**
     * release_task_tv is bound to the custum_tv id and receive_task_tv to record_tv, so the id
     * names differ from the field names.
     */
    TextView release_task_tv, receive_task_tv;
    RelativeLayout patrol_mission_rl, point_time_inspection_rl;


    private Context mContext;
    /**
     * 0 means the release tab and 1 means the receive tab. It starts at 0, and a list opened
     * before any tab tap gets state 0.
     */
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        state = 0;

        // Only the tab labels are set here. Their starting colours and backgrounds come from the
        // layout, because switchTitleTable is not called until a tab is tapped.
        initTitleText();

    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initEvent() {

    }

    /**
     * Branches on the id of the tapped view. For example, tapping record_tv and then
     * patrol_mission_rl starts MyShopVisitTaskActivity with state 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.patrol_mission_rl:
                Intent patrolMission_intent = new Intent(mContext, MyShopVisitTaskActivity.class);
                patrolMission_intent.putExtra("state", state);
                startActivity(patrolMission_intent);
                break;
            case R.id.point_time_inspection_rl:
                Intent pointTime_intent = new Intent(mContext, SpotCheckActivity.class);
                pointTime_intent.putExtra("state", state);
                startActivity(pointTime_intent);
                break;
            // Both tab ids fall through to the same handler, which tells them apart by id.
            case R.id.custum_tv://发布任务
            case R.id.record_tv://接受任务
                switchTitleListener(view.getId());
                break;
        }
    }

    /**
     * 初始化发布任务和接收任务文本信息
     */
    private void initTitleText() {
        release_task_tv.setText(getResources().getString(R.string.task_title_release));
        receive_task_tv.setText(getResources().getString(R.string.task_title_receive));
    }

    /**
     * 切换table的tab布局
     *
     * @param checkId R.id.
     */
    private void switchTitleListener(int checkId) {
        // The visuals are switched first, then state is set from the same id.
        switchTitleTable(checkId);
        if (checkId == R.id.custum_tv) {
            state = 0;
            point_time_inspection_rl.setVisibility(View.VISIBLE);
        } else {//接受任务
            state = 1;
            point_time_inspection_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部UI显示
     *
     * @param checkId R.id.
     */
    private void switchTitleTable(int checkId) {
        // Any id other than custum_tv is treated as the receive tab. The selected tab gets white
        // text on the select shape, and the other tab gets blue text with no background.
        if (checkId == R.id.custum_tv) {
            release_task_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
            receive_task_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
            release_task_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_title_select));
            receive_task_tv.setBackground(null);
        } else {
            release_task_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
            receive_task_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
            release_task_tv.setBackground(null);
            receive_task_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_title_select));
        }
    }

}
