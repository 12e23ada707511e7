/*
 * Shows the unprocessed spot-check tasks in a vertical list and reloads them from the server each
 * time the fragment resumes, so coming back from handling a task refreshes the list. initViews
 * reads the "state" argument and creates the adapter. onResume starts a GetSpotTaskListTask. Its
 * success callback either replaces the adapter's rows or clears them and shows the no-data layout.
 * The task is kept in a field so that onDestroy can cancel the request started last.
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
 * 描述：未处理fragment（待处理的抽查任务，处理完返回时刷新）
 */
public class UnprocessedFragment extends BaseFragment {

    /**
     * Filled in by UnprocessedFragment_ViewBinding; it stays null until that binding runs, and
     * initViews dereferences it.
     */
    RecyclerView task_rv;
    private View rootView;
    private Context mContext;
    private UnprocessedAdapter unprocessedAdapter;
    private GetSpotTaskListTask getSpotTaskListTask;
    /**
     * Set to 1 in initViews and never changed, so every request asks for the same spot-check
     * status.
     */
    private int spotState;//抽查任务状态
    /**
     * Taken from the int argument "state"; it is -1 when there is no argument bundle or the key is
     * absent, and it is passed to the request unchanged.
     */
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unprocessed;
    }

    /**
     * Pass a Bundle holding an int "state"; a null bundle gives state -1.
     */
    public static UnprocessedFragment newInstance(Bundle bundle) {
        UnprocessedFragment unprocessedFragment = new UnprocessedFragment();
        unprocessedFragment.setArguments(bundle);
        return unprocessedFragment;
    }

    @Override
    protected void initViews(View view) {
        rootView = view;
        mContext = getBaseActivity();
        spotState = 1;
        state = getArguments() == null ? -1 : getArguments().getInt("state", -1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        task_rv.setLayoutManager(linearLayoutManager);
        task_rv.setNestedScrollingEnabled(false);
        unprocessedAdapter = new UnprocessedAdapter(mContext, R.layout.item_unprocessed, UnprocessedAdapter.STATUS_UNPROCESSED);
        task_rv.setAdapter(unprocessedAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new request is sent on every resume, and the field is overwritten each time, so only
        // the most recent task can be cancelled later.
        onPostRequestTaskList();
    }

    /**
     * 请求未处理任务列表（不分页）
     */
    private void onPostRequestTaskList() {
        getSpotTaskListTask = new GetSpotTaskListTask(mContext, spotState, state, 0, 0) {
            @Override
            public void doSuccess(UnprocessedListResp unprocessedListResp, String message) {
                // rootView is set only in initViews, so a response that arrives before the views
                // exist is ignored.
                if (rootView == null) {
                    return;
                }
                // A null response, a null row list and an empty row list all count as no data.
                if (unprocessedListResp != null && unprocessedListResp.getRows() != null
                        && unprocessedListResp.getRows().size() != 0) {
                    rootView.findViewById(R.id.no_data_rl).setVisibility(View.GONE);
                    // The whole row list is handed to the adapter on each response instead of
                    // being appended here.
                    unprocessedAdapter.replaceAll(unprocessedListResp.getRows());
                } else {
                    unprocessedAdapter.clear();
                    rootView.findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                }
            }
        };
        getSpotTaskListTask.onPostExecute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getSpotTaskListTask != null) {
            // Cancels only the task from the latest onResume; earlier tasks are no longer
            // referenced.
            getSpotTaskListTask.cancleExecute();
        }
    }
}
