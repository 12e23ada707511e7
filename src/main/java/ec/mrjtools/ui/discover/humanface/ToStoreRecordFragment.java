/*
 * Lists a customer's store visits in pages, with pull-to-refresh and load-more. pageIndex is a
 * record offset: it grows by pageSize on each load-more and resets to 0 on a refresh or a retry
 * from the empty view. initData sends the offset, the page size and guestId, then appends whatever
 * comes back. An empty or failed page load moves the offset back, so the next load-more asks for
 * the same page again. The listeners and initData use the adapter and guestId that initViews sets
 * up.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.StoreRecord;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.widget.CircleImageView;
import ec.mrjtools.widget.EmptyView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * <p>Description: 客户详情 - 到店记录（客户每日到店：时间、门店、到店次数）
 */
public class ToStoreRecordFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    EmptyView mEmptyView;

    private Context context;
    private RecyclerAdapter<StoreRecord> adapter;
    private String guestId;
    private int pageSize = 20;
    /**
     * This is the offset of the first record to request, not a page number. With a page size of 20
     * it takes the values 0, 20, 40 and so on.
     */
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_store_record;
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        guestId = getArguments().getString("guestId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<StoreRecord>(context, R.layout.item_to_store_record) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, StoreRecord item) {
                CircleImageView mCircleImageView = helper.getItemView().findViewById(R.id.mCircleImageView);
                // Glide loads the face image asynchronously into the row's round image view.
                Glide.with(context).load(item.getFaceUrl()).into(mCircleImageView);
                helper.setText(R.id.tv_time, DateUtil.timeStamp2Date(item.getDateTime(), "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.tv_store_name, item.getInstanceTitle());
                // The visit count is formatted into the to_store_times string resource.
                helper.setText(R.id.tv_days, getResources().getString(R.string.to_store_times, item.getTimes()));
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before the request is sent, so the first page replaces the
                // old rows instead of following them.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page at offset 0, one load-more requests offset 20 and
                // the next requests 40.
                pageIndex += pageSize;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("pageIndex", pageIndex);
        ajaxParams.put("pageSize", pageSize);
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> mParams = ajaxParams.getUrlParams();

        Call call = RetrofitFactory.getInstance(context, 1104).getToStoreRecord(mParams);
        new BaseCallback<List<StoreRecord>>(call)
                .handleResponse(context, false, new BaseCallback.ResponseListener<List<StoreRecord>>() {
                    @Override
                    public void onSuccess(List<StoreRecord> result, String message) {
                        boolean empty = result == null || result.size() < 1;
                        if (!empty) {
                            adapter.addAll(result);
                        }
                        // The empty view in mode 1 appears only when the very first page is empty.
                        // An empty later page just means there are no more records, and the rows
                        // already loaded stay visible.
                        if (empty && pageIndex == 0) {
                            initEmptyView(1);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        // Example: a request at offset 40 returns nothing, so the offset drops
                        // back to 20 and the next load-more asks for 40 again.
                        if (empty && pageIndex > 0) {
                            pageIndex -= pageSize;
                        }
                        // Both are finished because the same callback serves the first load, a
                        // refresh and a load-more.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Undoes the step taken by a failed load-more so it can be retried at the
                        // same offset. A failed first load stays at 0.
                        if (pageIndex > 0) {
                            pageIndex -= pageSize;
                        }
                        // Mode 2 marks a failed request.
                        initEmptyView(2);
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    //初始化网络异常、无数据的时候
    private void initEmptyView(int type) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(type);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry from the empty view starts over from the first page, just like a
                // refresh.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }

    /**
     * guestId is stored in the arguments under the key that initViews reads.
     */
    public static Fragment getInstance(String guestId) {
        Fragment fragment = new ToStoreRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
