/*
 * Shows a paged list of shop visit report records fetched from the server. Each row shows the
 * title, a score, an optional deadline date and a pass-rate ring, and tapping a row opens that
 * record's detail. Pull-to-refresh, load-more, a tap on the empty view and a returned filter
 * result all either reset or advance pageIndex and then call initData. initData sends the request
 * and appends the returned rows to the adapter. The instanceId chosen on the filter screen narrows
 * every later request until it is replaced.
 */
package ec.mrjtools.ui.mine.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.VisitShopItem;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.mine.devicemanger.DeviceFilterByEntityActivity;
import ec.mrjtools.ui.mine.task.shopvisit.ShopVisitTaskDetailActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.RingProgressView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 巡店报告列表
 */
public class VisitShopReportActivity extends EcBaseActivity {
    ImageView baseLeftIv;
    RelativeLayout baseLeftRl;
    TextView baseLeftTv;
    ImageView baseRightIv;
    TextView baseRightTv;
    TextView baseTitleTv;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    EmptyView mEmptyView;
    private Context context;
    /**
     * Row offset rather than a page number: it steps by pageSize (0, 20, 40, ...) on load-more and
     * goes back to 0 on every reset.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private RecyclerAdapter<VisitShopItem.RowsBean> adapter;
    /**
     * Set only from the filter screen's result; while null or empty, no recordInstanceId parameter
     * is sent.
     */
    private String instanceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitshoplist;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        mEmptyView.setVisibility(View.GONE);
        baseTitleTv.setText(getResources().getString(R.string.sruise_shop_reprot));
        baseRightTv.setVisibility(View.GONE);
        baseRightIv.setVisibility(View.VISIBLE);

        baseRightIv.setImageResource(R.mipmap.ic_choose);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<VisitShopItem.RowsBean>(context, R.layout.item_shop_visit_reprot) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final VisitShopItem.RowsBean item) {
                helper.setText(R.id.tv_instance, item.getInstanceTitle());
                // The fraction is scaled and rounded, so 0.857 shows as 86.
                helper.setText(R.id.tv_totalScore, "" + Math.round(item.getFraction() * 100.0));
                String recordUpdateTime = item.getRecordUpdateTime();
                // A timestamp of "0" counts as unset, just like null or empty, so the date view is
                // hidden.
                if (recordUpdateTime == null || TextUtils.isEmpty(recordUpdateTime) || recordUpdateTime.equals("0")) {
                    helper.setVisible(R.id.tv_time, false);
                } else {
                    // Visibility is set in both branches because row views are recycled; otherwise
                    // a reused row could keep a hidden date.
                    helper.setVisible(R.id.tv_time, true);
                    String s = DateUtil.timeStamp2Date(recordUpdateTime, "yyyy/MM/dd");
                    helper.setText(R.id.tv_time, getResources().getString(R.string.record_deadline_time) + s);
                }
                double passRate = item.getPassRate();
                RingProgressView ringProgressView = helper.getItemView().findViewById(R.id.ringProgress);
                ringProgressView.setTextColorSub(getResources().getColor(R.color.base_gradient_end));
                // The pass rate is truncated rather than rounded, so 0.857 gives 85, while the
                // same value as a score would show 86.
                ringProgressView.setCurrentProgress((int) (passRate * 100));

                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ShopVisitTaskDetailActivity.class);
                        intent.putExtra("recordId", item.getRecordId());
                        intent.putExtra("type", 1101);
                        startActivity(intent);

                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    protected void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before reloading because onSuccess appends rows with addAll
                // rather than replacing them.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next block of rows, e.g. from offset 20 to 40.
                pageIndex = pageIndex + pageSize;
                initData();
            }
        });
    }

    /**
     * Shows the empty view in the given mode. The callers pass 1 when the first page has no rows
     * and 2 when the first page fails. A tap on the view restarts loading from offset 0.
     */
    private void initEmptyView(int model) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(model);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("state", 2);
        params.put("recordState", 3);

        // The filter is applied only when one was picked; TextUtils.isEmpty also treats null as
        // empty.
        if (!TextUtils.isEmpty(instanceId)) {
            params.put("recordInstanceId", instanceId);
        }

        final ConcurrentHashMap<String, Object> map = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1105).getVisitShopItem(map);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<VisitShopItem>() {
            @Override
            public void onSuccess(VisitShopItem model, String msg) {
                if (model != null) {
                    List<VisitShopItem.RowsBean> rows = model.getRows();
                    // Rows are appended to whatever the earlier pages loaded.
                    adapter.addAll(rows);
                    if (rows.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        // Only an empty first page shows the empty state; an empty later page
                        // leaves the list as it is.
                        if (pageIndex == 0) {
                            initEmptyView(1);
                        }
                    }
                } else {
                    initEmptyView(1);
                }
                // Both indicators are finished whichever gesture started the load, so neither
                // keeps spinning.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                // A failed first page shows empty mode 2. A failed later page rolls the offset
                // back (40 to 20), so the next load-more asks for 40 again.
                if (pageIndex == 0) {
                    initEmptyView(2);
                } else {
                    pageIndex = pageIndex - pageSize;
                }
            }
        });
    }


    /**
     * The left bar button closes this screen through AppLifeManager. The right one opens the
     * filter screen, whose result arrives in onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                startActivityForResult(new Intent(context, DeviceFilterByEntityActivity.class), 1101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result that carries data is applied. The new instanceId replaces the old
        // one, and a missing extra yields null, which drops the filter. The list then reloads from
        // offset 0.
        if (resultCode == Activity.RESULT_OK && data != null) {
            instanceId = data.getStringExtra("instanceId");
            adapter.clear();
            pageIndex = 0;
            initData();
        }
    }
}
