/*
 * Lists spot-check reports page by page and lets the user narrow the list to a date range or open
 * one report. initViews resets paging, sets up the RecyclerView and its adapter, then creates one
 * GetSpotReportByTimeTask and starts it. Later refreshes, load-more requests and calendar results
 * all reuse that same task object with new arguments. listDataMode is set before each request and
 * tells doSuccess whether to replace the adapter's rows or append to them. Tapping a row opens
 * SpotCheckRepotActivity with that report's name, id and first task's creation time.
 */
package ec.mrjtools.ui.mine.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.adapter.CompletedAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.task.UnprocessedListResp;
import ec.mrjtools.task.task.GetSpotReportByTimeTask;
import ec.mrjtools.ui.calendar.range.RangeWeekActivity;
import ec.mrjtools.ui.mine.task.spotcheck.SpotCheckRepotActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ScrollDragUtils;

/**
 * desc   : sop报告列表
 */
public class SpotCheckReportActivity extends EcBaseActivity implements OnRefreshLoadMoreListener, CompletedAdapter.OnRecyclerItemClickListener {
    @BindView(R.id.base_title_tv)
    TextView base_title_tv;
    @BindView(R.id.base_right_iv)
    ImageView base_right_iv;
    @BindView(R.id.report_list_rv)
    RecyclerView report_list_rv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    private Context mContext;
    /**
     * Request code for the date-range picker; onActivityResult reads the range only when this code
     * comes back.
     */
    private static final int REQUEST_CALENDAR = 1244;
    private int listDataMode;
    /**
     * A null value means no date filter; both bounds stay null until a range is picked.
     */
    private Long startTime;
    private Long endTime;
    private int pageSize;
    /**
     * pageIndex is an item offset, not a page number: it grows by pageSize, so with pageSize 20
     * the first three loads start at 0, 20 and 40.
     */
    private int pageIndex;

    @Override
    protected void initEvent() {
        // Must run after initRecyclerView has created the adapter, otherwise spotCheckTaskAdapter
        // is still null.
        smart_refresh.setOnRefreshLoadMoreListener(this);
        spotCheckTaskAdapter.setOnRecyclerItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task is created only in onPostRequestTaskList, hence the null check before
        // cancelling it.
        if (getSpotReportByTimeTask != null) {
            getSpotReportByTimeTask.cancleExecute();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check_report_mine;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
        initRecyclerView();
        // Runs last because the request callback writes into the adapter that initRecyclerView
        // creates.
        onPostRequestTaskList();
    }

    private void initDataT() {
        mContext = this;
        startTime = null;
        endTime = null;
        // An offset of 0 together with refresh mode makes the first response replace the list.
        pageIndex = 0;
        // 1601: refresh mode, 1602: load-more mode
        listDataMode = 1601;
        pageSize = 20;
        base_title_tv.setText(getResources().getString(R.string.report_list_title));
        base_right_iv.setImageResource(R.mipmap.ic_choose);
    }

    @OnClick({R.id.base_left_rl, R.id.base_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                // Refresh mode is set before the picker opens, so the filtered results replace the
                // current list instead of being appended to it.
                listDataMode = 1601;
                startActivityForResult(new Intent(mContext, RangeWeekActivity.class), REQUEST_CALENDAR);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is cancelled or returns no data, the current range and list stay
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CALENDAR:
                    // If the picker leaves out an extra, -1 is stored as that bound.
                    startTime = data.getLongExtra("startTime", -1l);
                    endTime = data.getLongExtra("endTime", -1l);
                    // Reuses the existing task with the newly chosen range.
                    getSpotReportByTimeTask.onPostExecute(startTime, endTime);
                    break;
            }
        }
    }

    private CompletedAdapter spotCheckTaskAdapter;
    private GetSpotReportByTimeTask getSpotReportByTimeTask;

    /**
     * 请求任务列表
     */
    private void onPostRequestTaskList() {
        // doSuccess in this anonymous subclass is where every response reaches the list, since
        // each later request goes through this same object.
        getSpotReportByTimeTask = new GetSpotReportByTimeTask(mContext, startTime, endTime, pageSize, pageIndex) {
            @Override
            public void doSuccess(UnprocessedListResp bean, String msg) {
                // Called before any early return, so it runs for every successful response.
                ScrollDragUtils.cancleRefush(smart_refresh);
                // A null body, null rows or an empty first page clears the list and shows the
                // empty-state view. An empty load-more page falls through, appends nothing, and
                // keeps the rows already shown.
                if (bean == null || bean.getRows() == null || (bean.getRows().size() == 0 && listDataMode == 1601)) {
                    spotCheckTaskAdapter.clear();
                    findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                    return;
                }
                findViewById(R.id.no_data_rl).setVisibility(View.GONE);

                if (listDataMode == 1602) {
                    if (bean.getRows() == null) return;
                    spotCheckTaskAdapter.addAll(bean.getRows());
                } else {
                    // Refresh mode replaces all rows, so a new range or a pull-to-refresh does not
                    // keep old items.
                    spotCheckTaskAdapter.replaceAll(bean.getRows());
                }
            }
        };
        getSpotReportByTimeTask.onPostExecute();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        report_list_rv.setLayoutManager(linearLayoutManager);
        spotCheckTaskAdapter = new CompletedAdapter(mContext, R.layout.item_spot_check);
        report_list_rv.setAdapter(spotCheckTaskAdapter);
    }

    @Override
    public void onRecyclerItemClickListener(int postion, UnprocessedListResp.RowsBean spBean) {
        String spotTitle = spBean.getSpotTitle();
        String spotId = spBean.getSpotId();
        String taskCreate = "";
        // With no sub-tasks, taskCreate stays an empty string; otherwise only the first entry's
        // creation time is passed on.
        if (spBean.getSpotTaskVoList() != null && spBean.getSpotTaskVoList().size() > 0) {
            taskCreate = spBean.getSpotTaskVoList().get(0).getTaskCreate();
        }
        //跳转到SpotCheckRepotActivity中
        Intent intent = new Intent(mContext, SpotCheckRepotActivity.class);
        // These extra keys, including soptTime as spelled, must match the ones
        // SpotCheckRepotActivity reads.
        intent.putExtra("soptTime", taskCreate);
        intent.putExtra("spotName", spotTitle);
        intent.putExtra("spotId", spotId);
        startActivity(intent);
    }

    // 加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves the offset forward by one page before requesting it; for example, from 20 to 40
        // with pageSize 20.
        pageIndex += pageSize;
        listDataMode = 1602;
        // Append mode makes doSuccess add the returned rows after the current ones.
        getSpotReportByTimeTask.onPostExecute(pageIndex);
    }

    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at offset 0 and replaces the whole list.
        pageIndex = 0;
        listDataMode = 1601;
        getSpotReportByTimeTask.onPostExecute(pageIndex);
    }

}
