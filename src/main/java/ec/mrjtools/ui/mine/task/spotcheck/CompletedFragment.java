/*
 * Shows the completed spot-check tasks as a vertical list with pull-to-refresh and load-more
 * paging. Each resume or pull requests the list again from offset zero, while load-more advances
 * the offset by the page size. All requests go through one GetSpotTaskListTask built on resume.
 * Its success callback replaces, appends or clears the adapter rows depending on listDataMode.
 * Tapping a row opens SpotCheckRepotActivity for that spot.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import ec.mrjtools.R;
import ec.mrjtools.adapter.CompletedAdapter;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.task.UnprocessedListResp;
import ec.mrjtools.task.task.GetSpotTaskListTask;
import ec.mrjtools.utils.ScrollDragUtils;

/**
 * 描述：已完成fragment
 */
public class CompletedFragment extends BaseFragment implements OnRefreshLoadMoreListener, CompletedAdapter.OnRecyclerItemClickListener {

    RecyclerView task_rv;

    SmartRefreshLayout smart_refresh;
    private Context mContext;
    private CompletedAdapter spotCheckTaskAdapter;
    private GetSpotTaskListTask getSpotTaskListTask;
    private int listDataMode;//表示是刷新数据(1601)还是加载更多数据(1602)
    private int spotState;//抽查任务状态
    private int state;
    private int pageSize;//每页多少条
    /**
     * Offset of the first row to request, moved in steps of pageSize (0, 20, 40, ...), not a page
     * number.
     */
    private int pageIndex;//起始偏移量

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_completed;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        initDataT();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging on every resume so that coming back to this screen reloads from the start
        // and replaces the rows rather than appending to them.
        pageIndex = 0;
        listDataMode = 1601;
        onPostRequestTaskList();
    }

    public static CompletedFragment newInstance(Bundle bundle) {
        CompletedFragment completedFragment = new CompletedFragment();
        completedFragment.setArguments(bundle);
        return completedFragment;
    }

    /**
     * 初始化数据
     */
    private void initDataT() {
        mContext = getBaseActivity();
        listDataMode = 1601;
        // Fixed status code for this list, sent as the spot state of every request.
        spotState = 2;
        // Falls back to -1 when the fragment has no arguments or the "state" key is missing.
        state = getArguments() == null ? -1 : getArguments().getInt("state", -1);
        pageSize = 20;
        pageIndex = 0;
    }

    /**
     * 请求接口数据
     */
    private void onPostRequestTaskList() {
        // A new task is built on each resume with the current offset. onLoadMore and onRefresh
        // reuse this instance, so they rely on onResume having run first.
        getSpotTaskListTask = new GetSpotTaskListTask(mContext, spotState, state, pageSize, pageIndex) {
            @Override
            public void doSuccess(UnprocessedListResp spotTaskResp, String message) {
                ScrollDragUtils.cancleRefush(smart_refresh);
                // An empty result counts as data only while loading more. For example, a refresh
                // returning 0 rows clears the list and shows the no-data view, while a load-more
                // returning 0 rows appends nothing and keeps the current rows visible.
                if (spotTaskResp != null && spotTaskResp.getRows() != null &&
                        (spotTaskResp.getRows().size() != 0 || listDataMode != 1601)) {
                    view.findViewById(R.id.no_data_rl).setVisibility(View.GONE);
                    //分页
                    if (listDataMode == 1602) {
                        spotCheckTaskAdapter.addAll(spotTaskResp.getRows());
                    } else {
                        spotCheckTaskAdapter.replaceAll(spotTaskResp.getRows());
                    }
                } else {
                    spotCheckTaskAdapter.clear();
                    view.findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                }
            }
        };
        getSpotTaskListTask.onPostExecute();
    }

    @Override
    public void onRecyclerItemClickListener(int position, UnprocessedListResp.RowsBean obj) {
        String spotName = obj.getSpotTitle();
        String soptId = obj.getSpotId();
        // The report time is the creation value of the spot's first task, or an empty string when
        // the spot has no tasks.
        String soptTime = (obj.getSpotTaskVoList() == null || obj.getSpotTaskVoList().size() <= 0) ? "" :
                obj.getSpotTaskVoList().get(0).getTaskCreate();
        Intent intent = new Intent(mContext, SpotCheckRepotActivity.class);
        intent.putExtra("soptTime", soptTime);
        intent.putExtra("spotName", spotName);
        intent.putExtra("spotId", soptId);
        startActivity(intent);
    }


    /**
     * 初始化RecyleView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        task_rv.setLayoutManager(linearLayoutManager);
        spotCheckTaskAdapter = new CompletedAdapter(mContext, R.layout.item_spot_check);
        task_rv.setAdapter(spotCheckTaskAdapter);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // With pageSize 20, successive load-mores request offsets 20, 40, 60; a refresh sets the
        // offset back to 0.
        pageIndex += pageSize;
        listDataMode = 1602;
        getSpotTaskListTask.onPostExecute(pageIndex);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        listDataMode = 1601;
        getSpotTaskListTask.onPostExecute(pageIndex);
    }

    @Override
    protected void initEvent() {
        smart_refresh.setOnRefreshLoadMoreListener(this);
        // Uses spotCheckTaskAdapter, so this needs initRecyclerView to have created the adapter
        // first.
        spotCheckTaskAdapter.setOnRecyclerItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task exists only after the first request, so a fragment destroyed before any request
        // has nothing to cancel.
        if(getSpotTaskListTask!=null){
            getSpotTaskListTask.cancleExecute();
        }
    }
}
