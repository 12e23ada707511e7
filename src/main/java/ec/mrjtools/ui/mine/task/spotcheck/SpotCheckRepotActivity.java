/*
 * Shows the report for one spot check, using the spot id, name and creation timestamp read from
 * the launching intent. It requests the report through GetSpotTaskRepotTask and fills the header,
 * three ring charts and a tabbed task list from the response. setReportView splits the returned
 * tasks into qualified, unqualified and unfinished lists and rebuilds the three tabs with their
 * counts. The tab listener registered in initEvent then calls showTaskList, which swaps the chosen
 * list into the single shared adapter. Tapping a task opens it in SpotCheckTaskActivity with
 * editing turned off.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.task.SpotCheckReportResp;
import ec.mrjtools.task.task.GetSpotTaskRepotTask;
import ec.mrjtools.ui.main.InstructionDialogActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.NetstedListView;
import ec.mrjtools.widget.RingProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点检报告：一次点检（spotId + 点检时间）的得分、合格率、完成率及各门店任务
 * 入参：spotId、spotName、soptTime（该次点检任务的创建时间戳）
 */
public class SpotCheckRepotActivity extends EcBaseActivity {

    /**
     * Package-private so the binding class in the same package can assign them; they are null
     * again after unbinding.
     */
    TextView baseTitleTv;
    TextView tvSpotName;
    TextView tvSpotTime;
    TextView performanceScenesTv;
    TextView performanceEvaluationTv;
    TextView performanceStoreNumTv;
    RingProgressView performanceProgressRpv;
    RingProgressView passRateProgressRpv;
    RingProgressView completionRateProgressRpv;
    TabLayout mTablaout;
    EmptyView mEmptyView;
    NetstedListView mNetstedListView;

    private Context context;
    private String spotId;
    private String spotName;
    /**
     * Raw timestamp string from the intent; it is parsed to a long only for the request.
     */
    private String soptTime;
    private GetSpotTaskRepotTask repotTask;
    private Adapter<SpotCheckReportResp.SpotTaskVoListBean> adapter;
    /**
     * The three groups are rebuilt on each report; the adapter shows only one of them at a time.
     */
    private List<SpotCheckReportResp.SpotTaskVoListBean> spotListQualified = new ArrayList<>();
    private List<SpotCheckReportResp.SpotTaskVoListBean> spotListUnQualified = new ArrayList<>();
    private List<SpotCheckReportResp.SpotTaskVoListBean> spotListUnFinised = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check_repot;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // A missing extra comes back null; a null soptTime skips the header date here and becomes
        // 0 in initData.
        spotId = getIntent().getStringExtra("spotId");
        spotName = getIntent().getStringExtra("spotName");
        soptTime = getIntent().getStringExtra("soptTime");
        baseTitleTv.setText(getResources().getString(R.string.spot_check_reprot));
        tvSpotName.setText(spotName);
        if (!TextUtils.isEmpty(soptTime)) {
            // Shown straight from the intent so the header has a date before the report arrives;
            // setReportView may overwrite it with the server's time.
            tvSpotTime.setText(DateUtil.timeStamp2Date(soptTime, "yyyy-MM-dd"));
        }
        // One adapter serves all three tabs; showTaskList replaces its contents wholesale.
        adapter = new Adapter<SpotCheckReportResp.SpotTaskVoListBean>(context, R.layout.item_spotplan_reprot) {
            @Override
            protected void convert(AdapterHelper helper, final SpotCheckReportResp.SpotTaskVoListBean item) {
                helper.setText(R.id.tv_instance, item.getTaskInstanceTitle());
                // Appending "" turns the numeric score into text, so 85 is shown as "85".
                helper.setText(R.id.tv_totalScore, item.getTaskScore() + "");
                String taskProcessingTime = item.getTaskProcessingTime();
                // A null processing time shows an empty field instead of being passed to the date
                // formatter.
                if (taskProcessingTime == null) {
                    helper.setText(R.id.tv_time, "");
                } else {
                    helper.setText(R.id.tv_time, DateUtil.timeStamp2Date(taskProcessingTime, "yyyy/MM/dd HH:mm"));
                }
                helper.setText(R.id.tv_remark, item.getTaskRemarks());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看任务单详情
                        Intent intent = new Intent(context, SpotCheckTaskActivity.class);
                        // The task id from the clicked row and a false isCanEdit flag are the only
                        // extras SpotCheckTaskActivity receives.
                        intent.putExtra("taskId", item.getTaskId());
                        intent.putExtra("isCanEdit", false);
                        startActivity(intent);
                    }
                });
            }
        };
        mNetstedListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when soptTime is null or not a number, because Long.parseLong throws
        // NumberFormatException for both; the request is still sent.
        long time = 0;
        try {
            time = Long.parseLong(soptTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        repotTask = new GetSpotTaskRepotTask(context, spotId, time) {
            @Override
            public void doSuccess(SpotCheckReportResp result, String message) {
                // A null result means there is no report. The message is shown as a toast and the
                // empty view switches to mode 2, while the rings and tabs are left untouched.
                if (result == null) {
                    showToast(message);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setMode(2);
                } else {
                    setReportView(result);
                }
            }
        };
        repotTask.onPostExecute();
    }

    private void setReportView(SpotCheckReportResp resp) {
        // The server's time, when present, replaces the date taken from the intent.
        if (!TextUtils.isEmpty(resp.getTime())) {
            tvSpotTime.setText(DateUtil.timeStamp2Date(resp.getTime(), "yyyy-MM-dd"));
        }
        performanceScenesTv.setText(getResources().getString(R.string.scene) + resp.getSceneTitle());
        performanceEvaluationTv.setText(getResources().getString(R.string.term) + resp.getTermTitle());
        performanceStoreNumTv.setText(getResources().getString(R.string.report_store_num) + resp.getInstanceCount());

        performanceProgressRpv.setTextSub(getResources().getString(R.string.mark));
        performanceProgressRpv.setTextColorSub(getResources().getColor(R.color.circle_orange));
        passRateProgressRpv.setTextColorSub(getResources().getColor(R.color.mine_gradient_end));
        completionRateProgressRpv.setTextColorSub(getResources().getColor(R.color.circle_purple));
        // Rates arrive as fractions and are scaled to whole percent by truncation rather than
        // rounding, so 0.876 becomes 87.
        performanceProgressRpv.setCurrentProgress((int) (resp.getFraction() * 100));
        passRateProgressRpv.setCurrentProgress((int) (resp.getPassRate() * 100));
        completionRateProgressRpv.setCurrentProgress((int) (resp.getCompletionRate() * 100));
        // Redraws the rings so the new progress values and colours appear.
        performanceProgressRpv.invalidate();
        passRateProgressRpv.invalidate();
        completionRateProgressRpv.invalidate();

        //任务按 合格 / 不合格 / 未完成 分组
        spotListQualified.clear();
        // Clearing first keeps a repeated report from appending to the old groups.
        spotListUnQualified.clear();
        spotListUnFinised.clear();
        List<SpotCheckReportResp.SpotTaskVoListBean> tasks = resp.getSpotTaskVoList();
        if (tasks != null) {
            for (SpotCheckReportResp.SpotTaskVoListBean task : tasks) {
                // State 1 or 3 counts as unfinished whatever the term state. Otherwise term state
                // 1 is qualified, 2 is unqualified, and any other value lands in no tab. For
                // example, state 2 with term 1 goes to qualified, while state 3 with term 1 goes
                // to unfinished.
                if (task.getTaskState() == 1 || task.getTaskState() == 3) {
                    spotListUnFinised.add(task);
                } else if (task.getTaskTermState() == 1) {
                    spotListQualified.add(task);
                } else if (task.getTaskTermState() == 2) {
                    spotListUnQualified.add(task);
                }
            }
        }
        // Rebuilding the tabs keeps their counts in step with the groups and avoids duplicate tabs
        // on a second report.
        mTablaout.removeAllTabs();
        // Adding the first tab as selected fires onTabSelected for position 0, which is how the
        // list first gets filled with the qualified tasks.
        mTablaout.addTab(mTablaout.newTab().setText(getResources().getString(R.string.report_title_qualified) + "(" + spotListQualified.size() + ")"), true);
        mTablaout.addTab(mTablaout.newTab().setText(getResources().getString(R.string.report_title_failed) + "(" + spotListUnQualified.size() + ")"));
        mTablaout.addTab(mTablaout.newTab().setText(getResources().getString(R.string.report_title_undone) + "(" + spotListUnFinised.size() + ")"));
    }

    private void showTaskList(int position) {
        List<SpotCheckReportResp.SpotTaskVoListBean> list;
        // Position 1 maps to unqualified, 2 to unfinished, and anything else, including 0, to
        // qualified, matching the tab order set in setReportView.
        switch (position) {
            case 1:
                list = spotListUnQualified;
                break;
            case 2:
                list = spotListUnFinised;
                break;
            default:
                list = spotListQualified;
                break;
        }
        adapter.replaceAll(list);
        // An empty group shows the empty view in mode 1, distinct from the mode 2 used when the
        // report itself is missing.
        if (list.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setMode(1);
        }
    }

    @Override
    protected void initEvent() {
        // Only onTabSelected does work, so the list changes only when the selection moves to
        // another tab.
        mTablaout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTaskList(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void onViewClicked(View view) {
        // The intent is built up front but is started only for the three info views; back and
        // unknown ids return before that.
        ArrayList<String> instructionStr = new ArrayList<>();
        Intent intent = new Intent(context, InstructionDialogActivity.class);
        switch (view.getId()) {
            case R.id.base_left_rl:
                // Back finishes the screen through AppLifeManager and returns before any dialog is
                // started.
                AppLifeManager.getAppManager().finishActivity();
                return;
            case R.id.ll_performance_about:
                // Each info view sends a one-entry explanation list plus a title to
                // InstructionDialogActivity.
                instructionStr.add(getResources().getString(R.string.visit_performance));
                intent.putExtra("title", getResources().getString(R.string.report_performance));
                break;
            case R.id.ll_pass_rate_about:
                instructionStr.add(getResources().getString(R.string.visit_passing));
                intent.putExtra("title", getResources().getString(R.string.report_pass_rate));
                break;
            case R.id.ll_completion_rate_about:
                instructionStr.add(getResources().getString(R.string.report_completion));
                intent.putExtra("title", getResources().getString(R.string.report_completion_rate));
                break;
            default:
                return;
        }
        intent.putStringArrayListExtra("instructionStr", instructionStr);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // repotTask is null if initData never ran; otherwise cancleExecute is called on it.
        if (repotTask != null) {
            repotTask.cancleExecute();
        }
    }
}
