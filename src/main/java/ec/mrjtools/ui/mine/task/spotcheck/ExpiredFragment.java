/*
 * Shows a list of spot-check tasks requested with spot state 3 and a "state" value read from the
 * fragment's arguments. initViews first sets the context, list mode and state, then builds the
 * RecyclerView and its adapter. Every onResume sends a fresh request, and its success callback
 * either fills the adapter or clears it and shows the no-data view. onDestroy cancels the request
 * currently held.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ec.mrjtools.R;
import ec.mrjtools.adapter.UnprocessedAdapter;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.task.UnprocessedListResp;
import ec.mrjtools.task.task.GetSpotTaskListTask;

/**
 * 描述：已过期fragment
 */
public class ExpiredFragment extends BaseFragment {

    RecyclerView task_rv;
    private Context mContext;
    private UnprocessedAdapter unprocessedAdapter;
    private GetSpotTaskListTask getSpotTaskListTask;
    private int listDataMode;//表示是刷新数据(1601)还是加载更多数据(1602)
    private int spotState;//抽查任务状态
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expired;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        // initDataT must run first because initRecyclerView builds the adapter with mContext.
        initDataT();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume and depends on initViews having already set mContext and
        // unprocessedAdapter.
        onPostRequestTaskList();
    }

    public static ExpiredFragment newInstance(Bundle bundle) {
        ExpiredFragment expiredFragment = new ExpiredFragment();
        expiredFragment.setArguments(bundle);
        return expiredFragment;
    }

    /**
     * 初始化数据
     */
    private void initDataT() {
        mContext = getBaseActivity();
        listDataMode = 1601;
        spotState = 3;
        // Falls back to -1 both when there are no arguments and when the "state" key is missing.
        state = getArguments() == null ? -1 : getArguments().getInt("state", -1);
    }

    /**
     * 请求接口数据
     */
    private void onPostRequestTaskList() {
        getSpotTaskListTask = new GetSpotTaskListTask(mContext, spotState, state, 0, 0) {
            @Override
            public void doSuccess(UnprocessedListResp unprocessedListResp, String message) {
                // Data counts as present when rows exist and are non-empty, or when the mode is
                // loading more. For example, 0 rows in refresh mode 1601 take the else branch and
                // show no_data_rl, while 5 rows hide it and replace the list with those 5.
                if (unprocessedListResp != null && unprocessedListResp.getRows() != null &&
                        (unprocessedListResp.getRows().size() != 0 || listDataMode != 1601)) {
                    view.findViewById(R.id.no_data_rl).setVisibility(View.GONE);
                    //分页
                    if (listDataMode == 1602) {
                        unprocessedAdapter.addAll(unprocessedListResp.getRows());
                    } else {
                        unprocessedAdapter.replaceAll(unprocessedListResp.getRows());
                    }
                } else {
                    unprocessedAdapter.clear();
                    view.findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                }
            }
        };
        getSpotTaskListTask.onPostExecute();
    }

    /**
     * 初始化RecyleView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        task_rv.setLayoutManager(linearLayoutManager);
        task_rv.setNestedScrollingEnabled(false);

        unprocessedAdapter = new UnprocessedAdapter(mContext, R.layout.item_expired, 3);
        task_rv.setAdapter(unprocessedAdapter);
    }


    @Override
    protected void initEvent() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getSpotTaskListTask!=null){
            // Cancels the request held in getSpotTaskListTask, which each onResume replaces with
            // the newest one.
            getSpotTaskListTask.cancleExecute();
        }
    }
}
