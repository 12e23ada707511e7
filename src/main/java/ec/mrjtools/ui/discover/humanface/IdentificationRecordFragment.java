/*
 * Shows one guest's visit records as a paged, pull-to-refresh list, requesting 20 rows at a time
 * for the guest id stored in the fragment's arguments. initViews reads that id and builds the
 * adapter that draws each record. initEvent ties pull-down and load-more to initData, which sends
 * the request and appends the rows it gets back. pageIndex is the state shared between these
 * paths, and the empty view's click handler also uses it to restart from the first page. initViews
 * must run before initData, because the request and its callbacks use the context, guestId and
 * adapter it sets.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
 * <p>Description: 到店记录界面
 *
 */

public class IdentificationRecordFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    /**
     * The hosting activity from getBaseActivity, used for the layout manager, the adapter, Glide
     * and the request.
     */
    private Context context;
    private RecyclerAdapter<StoreRecord> adapter;
    private String guestId;
    private int pageSize = 20;
    /**
     * A row offset, not a page number: it takes the values 0, 20, 40 and so on, in steps of
     * pageSize.
     */
    private int pageIndex;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_identification_record;
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        // Arguments are filled only by getInstance; if the fragment is created any other way,
        // getArguments returns null and this line throws.
        guestId = getArguments().getString("guestId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<StoreRecord>(context, R.layout.item_identification) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, StoreRecord item) {
                CircleImageView mCircleImageView = helper.getItemView().findViewById(R.id.mCircleImageView);
                TextView typeTv = helper.getItemView().findViewById(R.id.tv_type);
                Glide.with(context).load(item.getFaceUrl()).into(mCircleImageView);
                // Formats the record's timestamp with the pattern yyyy/MM/dd HH:mm through
                // DateUtil.
                helper.setText(R.id.tv_time, DateUtil.timeStamp2Date(item.getDateTime(), "yyyy/MM/dd HH:mm"));
                int type = item.getType();
                // Types 1 to 5 each set a label, a badge background and a text colour. Type 0 sets
                // only the label. Any other value leaves the badge as it was last drawn for this
                // row.
                switch (type) {
                    case 1:
                        typeTv.setText(getResources().getString(R.string.entity_employees));
                        typeTv.setBackgroundResource(R.drawable.shape_base_record_item_empless);
                        typeTv.setTextColor(getResources().getColor(R.color.circle_purple));
                        break;
                    case 2:
                        typeTv.setText(getResources().getString(R.string.not_customer));
                        typeTv.setBackgroundResource(R.drawable.shape_base_record_item_no_customer);
                        typeTv.setTextColor(getResources().getColor(R.color.circle_yellow));
                        break;
                    case 3:
                        typeTv.setText(getResources().getString(R.string.item_vip));
                        typeTv.setBackgroundResource(R.drawable.shape_base_record_item_vip);
                        typeTv.setTextColor(getResources().getColor(R.color.circle_red));
                        break;
                    case 4:
                        typeTv.setText(getResources().getString(R.string.area_title_old_customer));
                        typeTv.setBackgroundResource(R.drawable.shape_base_record_item_old_custom);
                        typeTv.setTextColor(getResources().getColor(R.color.circle_green));
                        break;
                    case 5:
                        typeTv.setText(getResources().getString(R.string.item_new_customer));
                        typeTv.setBackgroundResource(R.drawable.shape_base_record_item_new_custom);
                        typeTv.setTextColor(getResources().getColor(R.color.circle_orange));
                        break;
                    case 0:
                        typeTv.setText(getResources().getString(R.string.device_all));
                        break;
                }
                helper.setText(R.id.tv_store_name, item.getInstanceTitle());
                // Concatenating with an empty string turns the count into text before it is shown.
                helper.setText(R.id.tv_days, item.getTimes() + "");
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onSuccess appends rows, so the list is cleared and the offset reset before
                // reloading; otherwise a refresh would repeat the old rows.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves the offset forward by one page; for example, from 20 to 40 on the third
                // load.
                pageIndex += pageSize;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        AjaxParams ajaxParams = new AjaxParams();
        // The server receives the offset, the page size and the guest id as parameters.
        ajaxParams.put("pageIndex", pageIndex);
        ajaxParams.put("pageSize", pageSize);
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> mParams = ajaxParams.getUrlParams();

        Call call = RetrofitFactory.getInstance(context, 1104).getVisitRecord(mParams);
        new BaseCallback<List<StoreRecord>>(call)
                .handleResponse(context, false, new BaseCallback.ResponseListener<List<StoreRecord>>() {
                    @Override
                    public void onSuccess(List<StoreRecord> result, String message) {
                        // Rows are appended to whatever is already listed. The empty view is shown
                        // only when the first page (offset 0) comes back empty; an empty later
                        // page just leaves the list as it is.
                        adapter.addAll(result);
                        if (result.size() < 1 && pageIndex == 0) {
                            initEmptyView(1);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        // Both indicators are stopped whichever gesture started the request, since
                        // one callback serves both.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed load-more rolls the offset back, for example from 40 to 20, so
                        // the next load-more asks for 40 again. A failure on the first page shows
                        // the empty view instead.
                        if (pageIndex > 0) {
                            pageIndex -= pageSize;
                        } else {
                            initEmptyView(1);
                        }
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    //初始化网络异常、无数据的时候
    private void initEmptyView(int type) {
        // Tapping the empty view restarts from offset 0 with a cleared list, the same as a
        // pull-down.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(type);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }

    /**
     * Stores guestId under the key that initViews reads back.
     */
    public static Fragment getInstance(String guestId) {
        Fragment fragment = new IdentificationRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the three annotated view fields to the view that the superclass has just inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until the view is created and bound
        // again.
        unbinder.unbind();
    }
}
