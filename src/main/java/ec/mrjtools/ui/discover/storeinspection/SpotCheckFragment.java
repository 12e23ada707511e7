/*
 * Shows spot-check plans in a paged list, split into three tabs by state. Selecting a tab, pulling
 * to refresh, tapping the empty view and getting an OK result from a launched screen each clear
 * the adapter, reset pageIndex to 0 and call initData. Load-more moves pageIndex forward by
 * pageSize before calling initData. initData sends spotState, pageIndex and pageSize to
 * getSpotPlanList and appends the returned rows to the shared adapter. Row taps open
 * AddSpotCheckActivity with the plan id, and the report label opens SpotCheckReprotActivity.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseActivity;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.SpotPlanList;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.discover.storeinspection.spotcheck.AddSpotCheckActivity;
import ec.mrjtools.ui.discover.storeinspection.spotcheck.SpotCheckReprotActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.ScrollDragUtils;
import ec.mrjtools.utils.TabLayoutUtil;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class SpotCheckFragment extends BaseFragment {
    ImageView base_left_iv;
    TextView baseTitleTv;
    TabLayout mTablaout;
    EmptyView mEmptyView;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    private BaseActivity context;
    private RecyclerAdapter<SpotPlanList.RowsBean> adapter;
    //1未开始2进行中3已结束
    private int spotState=1;
    /**
     * pageIndex is an item offset, not a page number. It starts at 0 and load-more adds pageSize
     * to it, so it goes 0, 20, 40. Only pageSize is given the value 20 here.
     */
    private int pageIndex,pageSize =20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spot_check;
    }

    @Override
    protected void initViews(View view) {
        context=getBaseActivity();
        baseTitleTv.setText(getResources().getString(R.string.rbt_tally));
        base_left_iv.setImageResource(R.mipmap.ic_home_back);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // convert fills one row. The start and end timestamps are formatted as yyyy/MM/dd and
        // joined with a dash after the time label.
        adapter=new RecyclerAdapter<SpotPlanList.RowsBean>(context,R.layout.item_main_spot_check) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, SpotPlanList.RowsBean item) {
                helper.setText(R.id.tv_name,item.getSpotTitle());
                helper.setText(R.id.tv_termTitle,getResources().getString(R.string.term)+item.getTermTitle());
                helper.setText(R.id.tv_sceneTitle,getResources().getString(R.string.scene)+item.getSceneTitle());
                String spotStartTime=item.getSpotStartTime();
                String spotEndTime=item.getSpotEndTime();
                String s= DateUtil.timeStamp2Date(spotStartTime,"yyyy/MM/dd");
                String e=DateUtil.timeStamp2Date(spotEndTime,"yyyy/MM/dd");
                helper.setText(R.id.tv_time,getResources().getString(R.string.time)+s+"-"+e);
                // The report label is shown only when getSpotPresentation returns exactly 1. Every
                // other value hides it.
                if (item.getSpotPresentation()==1){
                    helper.setVisible(R.id.tv_report,true);
                }else {
                    helper.setVisible(R.id.tv_report,false);
                }
                List<String> instanceIds=item.getInstanceIds();
                // When instanceIds is null, the instance-count text is not set for this row.
                // Otherwise it shows the list size between the two label strings.
                if (instanceIds!=null){
                    helper.setText(R.id.tv_instanceIds,getResources().getString(R.string.cover_instance)+instanceIds.size()+getString(R.string.home));
                }
                helper.setOnClickListener(R.id.tv_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context,SpotCheckReprotActivity.class);
                        // The report screen receives the plan id under the key "taskId", not
                        // "spotId".
                        intent.putExtra("taskId",item.getSpotId());
                        startActivity(intent);
                    }
                });
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String spotId=item.getSpotId();
                        Intent intent=new Intent(context,AddSpotCheckActivity.class);
                        intent.putExtra("spotId",spotId);
                        // This passes the fragment's spotState at the moment of the click, which
                        // is the selected tab's state, not a value read from the row item.
                        intent.putExtra("spotState",spotState);
                        startActivity(intent);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        List<String> titles=new ArrayList<>();
        titles.add(getResources().getString(R.string.notstart));
        titles.add(getResources().getString(R.string.starting));
        titles.add(getResources().getString(R.string.isend));
        // Tab order must match spotState values 1 to 3, because onTabSelected derives the state as
        // position plus one.
        for (int i=0;i<titles.size();i++){
            mTablaout.addTab(mTablaout.newTab().setText(titles.get(i)));
        }
        TabLayoutUtil.setIndicatorWidth(mTablaout);
    }

    @Override
    protected void initEvent() {
        mTablaout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives state 1, 1 gives 2, and 2 gives 3, matching the state codes in
                // the comment on the spotState field.
                spotState=tab.getPosition()+1;
                adapter.clear();
                pageIndex=0;
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                adapter.clear();
                pageIndex=0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This advances the offset by one page, for example from 20 to 40. If the request
                // fails, onFailure subtracts pageSize again.
                pageIndex += pageSize;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        AjaxParams ajaxParams = new AjaxParams();
        // The state is captured when the request is built so onSuccess can tell if the tab changed
        // while the call was in flight. For example, a request for state 1 sends, then the user
        // picks tab 2 and spotState becomes 2. The late response for state 1 is then dropped
        // instead of being appended to the tab-2 list.
        final int requestState = spotState;
        ajaxParams.put("spotState", spotState);
        ajaxParams.put("pageIndex", pageIndex);
        ajaxParams.put("pageSize", pageSize);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        // The number 1105 is passed through to RetrofitFactory.getInstance as given.
        Call<HttpBaseBean<SpotPlanList>> call = RetrofitFactory.getInstance(context, 1105).getSpotPlanList(params);
        BaseCallback<SpotPlanList> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<SpotPlanList>() {
            @Override
            public void onSuccess(SpotPlanList data, String message) {
                // When this check fails, the response is ignored entirely, and cancleRefush is not
                // called for it.
                if (data != null && requestState == spotState) {
                    List<SpotPlanList.RowsBean> rows = data.getRows();
                    adapter.addAll(rows);
                    // The empty view appears only when the first page (offset 0) returns no rows.
                    // An empty later page just hides the empty view and keeps the rows already
                    // loaded.
                    if (pageIndex==0&&rows.size()<1){
                        initEmptyView(1);
                    }else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    ScrollDragUtils.cancleRefush(mSmartRefreshLayout);
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                // This undoes the load-more step so the next load asks for the same offset again.
                // The guard stops a failed first-page request from pushing pageIndex below 0.
                if (pageIndex > 0) {
                    pageIndex -= pageSize;
                }
                ScrollDragUtils.cancleRefush(mSmartRefreshLayout);
            }
        });
    }
    /**
     * The mode is handed to EmptyView.setMode unchanged, and onSuccess only passes 1. A tap on the
     * empty view reloads from offset 0, the same way a pull-to-refresh does.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.clear();
                pageIndex=0;
                initData();
            }
        });
    }

    /**
     * A tap on base_left_rl finishes the activity through AppLifeManager. A tap on tv_add opens
     * AddSpotCheckActivity with request code 1101 so its result comes back to onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.tv_add:
                Intent intent=new Intent(context,AddSpotCheckActivity.class);
                startActivityForResult(intent,1101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any screen started for a result that
        // returns RESULT_OK reloads the list from offset 0.
        if (resultCode==Activity.RESULT_OK){
            adapter.clear();
            pageIndex=0;
            initData();
        }
    }
}
