/*
 * Shows a paged list of shop visit records for one fixed state and recordState pair, taken from
 * the arguments that getInstance sets. Each reload (onResume, pull-to-refresh, a tap on the empty
 * view) clears the adapter, resets pageIndex to 0 and calls fetchData. Load-more instead moves
 * pageIndex forward by pageSize and appends. fetchData sends the paging and filter values, adds
 * the returned rows to the adapter, and chooses between the list and the empty view. Tapping a row
 * opens the detail screen with that record's id and the same two filters.
 */
package ec.mrjtools.ui.mine.task.shopvisit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.VisitShopItem;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.RingProgressView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class ShopVisitTaskFragment extends BaseFragment {
    private static final String TAG = "ShopVisitTaskFragment";
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    EmptyView mEmptyView;
    private RecyclerAdapter<VisitShopItem.RowsBean> adapter;
    /**
     * This is a row offset, not a page number: it goes 0, 20, 40 as each load-more adds pageSize.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private Context context;
    private int state;
    private int recordState;
    private boolean isVisibleToUser;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_visit_task;
    }

    @Override
    protected void initViews(View view) {
        // The arguments are read without a null check, so the fragment has to be created through
        // getInstance, which always sets both keys.
        context = getBaseActivity();
        Bundle arguments = getArguments();
        state = arguments.getInt("state", 0);
        recordState = arguments.getInt("recordState", 0);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<VisitShopItem.RowsBean>(context, R.layout.item_shop_visit_task) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final VisitShopItem.RowsBean item) {
                helper.setText(R.id.tv_instance, item.getInstanceTitle());
                // Fraction and passRate are both multiplied by 100 and cut down by the int cast,
                // so 0.857 shows as 85.
                helper.setText(R.id.tv_totalScore, (int) (item.getFraction() * 100) + "");
                String recordDeadlineTime = item.getRecordDeadlineTime();
                // A deadline that is null or the string "0" hides the time label. Any other value
                // is formatted as year/month/day and placed after the deadline label text.
                if (recordDeadlineTime != null && !recordDeadlineTime.equals("0")) {
                    helper.setVisible(R.id.tv_time, true);
                    String temp = DateUtil.timeStamp2Date(recordDeadlineTime, "yyyy/MM/dd");
                    helper.setText(R.id.tv_time, getResources().getString(R.string.record_deadline_daytime) + temp);
                } else {
                    helper.setVisible(R.id.tv_time, false);
                }
                helper.setText(R.id.tv_remark, item.getRecordRemarks());
                double passRate = item.getPassRate();
                RingProgressView ringProgress = helper.getItemView().findViewById(R.id.ringProgress);
                ringProgress.setTextColorSub(getResources().getColor(R.color.base_gradient_end));
                ringProgress.setCurrentProgress((int) (passRate * 100));
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ShopVisitTaskDetailActivity.class);
                        intent.putExtra("recordId", item.getRecordId());
                        intent.putExtra("state", state);
                        intent.putExtra("recordState", recordState);
                        // onActivityResult does not check request code 1101. The list reloads
                        // through onResume when the fragment comes back to the foreground.
                        startActivityForResult(intent, 1101);
                    }
                });
                // recordState is the same for every row in this fragment, so either all rows are
                // drawn grey or none are.
                if (recordState == 4) {
                    helper.setTextColor(R.id.tv_instance, getResources().getColor(R.color.grayB4));
                    helper.setTextColor(R.id.tv_totalScore, getResources().getColor(R.color.grayB4));
                    helper.setTextColor(R.id.tv_remark, getResources().getColor(R.color.grayB4));
                    ringProgress.setTextColorSub(getResources().getColor(R.color.grayB4));
                    ringProgress.setRingProgressColor(getResources().getColor(R.color.grayB4));
                    ringProgress.setTextColor(getResources().getColor(R.color.grayB4));
                }
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before resetting the offset means the first page replaces the list
                // instead of being added to it.
                adapter.clear();
                pageIndex = 0;
                fetchData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves the offset forward one page. If this page fails, onFailure moves it back
                // so the next attempt asks for the same rows.
                pageIndex += pageSize;
                fetchData();
            }
        });
    }

    /**
     * Mode 1 is used when there are no rows and mode 2 when the request fails. The view stays
     * visible until a fetch returns at least one row.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.clear();
                pageIndex = 0;
                fetchData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first display as well as on every return, so it is the fragment's
        // initial load; initData does nothing.
        adapter.clear();
        pageIndex = 0;
        fetchData();
    }

    /**
     * Stores both filter values in the arguments Bundle so they survive fragment recreation and
     * are read back in initViews.
     */
    public static Fragment getInstance(int state, int recordState) {
        ShopVisitTaskFragment fragment = new ShopVisitTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putInt("recordState", recordState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 列表由随后的 onResume 重新加载（这里再加载一次时两次的结果都加进列表，条目重复）
    }

    public void fetchData() {
        Log.e(TAG, "fetchData: fetchData");
        AjaxParams params = new AjaxParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("state", state);
        params.put("recordState", recordState);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call visitShopItem = RetrofitFactory.getInstance(context, 1105).getVisitShopItem(urlParams);
        new BaseCallback<>(visitShopItem).handleResponse(context, new BaseCallback.ResponseListener<VisitShopItem>() {
            @Override
            public void onSuccess(VisitShopItem data, String msg) {
                if (data != null) {
                    List<VisitShopItem.RowsBean> rows = data.getRows();
                    adapter.addAll(rows);
                    // A non-empty page hides the empty view. An empty page shows it only when it
                    // is the first page (pageIndex 0), so running out of rows during load-more
                    // keeps the current list.
                    if (rows.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                    } else if (rows.size() < 1 && pageIndex == 0) {
                        initEmptyView(1);
                    }
                } else {
                    initEmptyView(1);
                }
                // Both finish calls are made whichever gesture started the fetch, so neither the
                // refresh nor the load-more indicator keeps spinning.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                // A failed first page shows error mode 2. A failed later page keeps the rows
                // already shown and undoes the offset step, for example 40 back to 20.
                if (pageIndex == 0) {
                    initEmptyView(2);
                } else {
                    pageIndex -= pageSize;
                }
            }
        });
    }
}
