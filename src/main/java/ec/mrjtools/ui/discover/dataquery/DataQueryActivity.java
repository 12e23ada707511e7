/*
 * Drives a statistics query screen with three tabs (passenger flow, sales, face), each showing a
 * table plus charts filtered by entity, KPI, time dimension and date. At start, initViews builds
 * the filter lists from the mode classes, then the popup filters, then the adapters, then one list
 * task per tab; only the task matching filterType executes. Each filter choice writes the shared
 * query fields (instanceId, organizationId, kpi, dim, startTime, endTime, nowKpiName) and sends a
 * request through a postRequestBy* method to the current tab's task. That task's doSuccess fills
 * the adapter and reloads the chart fragments. Switching tabs resets every filter to its first
 * entry, swaps the adapter and layout manager, and rebuilds that tab's task.
 */
package ec.mrjtools.ui.discover.dataquery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.adapter.query.FaceAdapter;
import ec.mrjtools.adapter.query.PassengerFlowAdapter;
import ec.mrjtools.adapter.query.SalesAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.query.FaceQueryDataResp;
import ec.mrjtools.been.query.PassengerFlowQueryDataResp;
import ec.mrjtools.been.query.SalesQueryDataResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.constant.MrdKpiCons;
import ec.mrjtools.task.query.FaceListTask;
import ec.mrjtools.task.query.PassengerFlowListTask;
import ec.mrjtools.task.query.SalesListTask;
import ec.mrjtools.ui.calendar.range.RangeWeekActivity;
import ec.mrjtools.ui.calendar.range.RangeYearActivity;
import ec.mrjtools.ui.calendar.single.SingleActivity;
import ec.mrjtools.ui.discover.dataquery.mode.DataMode;
import ec.mrjtools.ui.discover.dataquery.mode.DateFilterMode;
import ec.mrjtools.ui.discover.dataquery.mode.FaceFilterMode;
import ec.mrjtools.ui.discover.dataquery.mode.FilterMode;
import ec.mrjtools.ui.discover.dataquery.mode.PassengerFlowFilterMode;
import ec.mrjtools.ui.discover.dataquery.mode.SalesFilterMode;
import ec.mrjtools.ui.discover.humanface.AreaActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceFilterByEntityActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.TouchScrollView;

import java.util.ArrayList;
import java.util.List;

public class DataQueryActivity extends EcBaseActivity {
    @BindView(R.id.filter_entity_iv)
    ImageView filter_entity_iv;
    @BindView(R.id.filter_date_dim_iv)
    ImageView filter_date_dim_iv;
    @BindView(R.id.filter_kpi_iv)
    ImageView filter_kpi_iv;
    @BindView(R.id.filter_date_iv)
    ImageView filter_date_iv;

    @BindView(R.id.title_passenger_flow_tv)
    TextView title_passenger_flow_tv;
    @BindView(R.id.title_sales_tv)
    TextView title_sales_tv;
    @BindView(R.id.title_face_tv)
    TextView title_face_tv;
    @BindView(R.id.filter_entity_tv)
    TextView filter_entity_tv;
    @BindView(R.id.filter_date_dim_tv)
    TextView filter_date_dim_tv;
    @BindView(R.id.filter_date_tv)
    TextView filter_date_tv;
    @BindView(R.id.filter_kpi_tv)
    TextView filter_kpi_tv;

    @BindView(R.id.age_ratio_webview_fl)
    FrameLayout age_ratio_webview_fl;//年龄比例
    @BindView(R.id.sex_ratio_webview_fl)
    FrameLayout sex_ratio_webview_fl;//性别比例

    @BindView(R.id.data_rv)
    RecyclerView data_rv;
    @BindView(R.id.filter_date_dim_ll)
    LinearLayout filter_date_dim_ll;
    @BindView(R.id.content_sv)
    TouchScrollView content_sv;
    @BindView(R.id.popwindow_with_ll)
    LinearLayout popwindow_with_ll;

    /**
     * The init*PopList methods replace these lists outright. A popup built earlier is constructed
     * around the old list, so it must be rebuilt after its list changes, as resetFilterData and
     * the dimension callback do.
     */
    private List<FilterMode> kpiPopList;//KPI筛选
    private List<FilterMode> dimPopList;//时间维度筛选
    private List<FilterMode> datePopList;//日期筛选

    /**
     * Each popup is created by an init*FilterPop method, recreated whenever its list is replaced,
     * and destroyed in onDestroy.
     */
    private QueryPopwindowFilter kpiFilter;//kpi填充
    private QueryPopwindowFilter dimFilter;//维度填充
    private QueryPopwindowFilter dateFilter;//日期填充

    /**
     * Each tab has its own adapter and its own non-scrolling layout manager; switchAdapter
     * attaches the matching pair to data_rv.
     */
    private PassengerFlowAdapter passengerFlowAdapter;
    private CustomLinearLayoutManager psManager;
    private SalesAdapter salesAdapter;
    private CustomLinearLayoutManager salesManager;
    private FaceAdapter faceAdapter;
    private CustomLinearLayoutManager faceManager;

    /**
     * Holds one of the three FILTER_TITLE_* constants. Every postRequestBy* method, filterId and
     * switchAdapter branch on it, and a value outside the three does nothing in them.
     */
    private int filterType;//当前页面重新刷新列表时告知接口类型（人流/销售/人脸）

    private final static int FILTER_TITLE_PASEENGER_FLOW = 0x01;//人流
    private final static int FILTER_TITLE_SALES = 0x02;//销售
    private final static int FILTER_TITLE_FACE = 0x03;//人脸

    /**
     * Remembers the filter label and arrow last highlighted, so setSelectColor can restore them to
     * the normal colour when another filter is tapped.
     */
    private TextView lastTextView;
    private ImageView lastImageView;
    private Context mContext;
    private FragmentManager fmManger;
    /**
     * The line chart is shared by all three tabs. The sex and age charts are refreshed only by the
     * face task.
     */
    private LineWebViewFragment lineWebViewFragment;
    private SexRatioFragment sexRatioFragment;
    private AgeRatioFragment ageRatioFragment;

    /**
     * Request codes that onActivityResult uses to tell the entity picker apart from the three
     * calendar pickers.
     */
    private final static int REQUEST_ENTITY = 1700;
    private final static int REQUEST_CALENDAR_RANGLE = 1701;
    private final static int REQUEST_CALENDAR_SINGLE = 1702;
    private final static int REQUEST_CALENDAR_RANGLE_YEAR = 1703;

    /**
     * These fields form the current query. Their values are passed to the task constructors when a
     * task is built, each filter callback updates them, and doSuccess reads kpi, dim and
     * nowKpiName at callback time for labels.
     */
    private String instanceId;//设备id
    private String organizationId;//区域id
    private int kpi;//kpi
    private int dim;//维度
    private long startTime;
    private long endTime;
    private String nowKpiName;

    /**
     * A new task replaces the old one every time its tab is selected. onDestroy cancels whichever
     * three are current.
     */
    private PassengerFlowListTask passengerFlowListTask;
    private SalesListTask salesListTask;
    private FaceListTask faceListTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_query;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters here. initDataT creates the lists and the context. The KPI and dimension
        // list builders set kpi and dim. initDatePopList needs dimPopList to be filled already.
        // The popups need their lists, and initFilterText reads entry 0 of every list.
        initDataT();//初始化参数
        initTitleHeight();//初始化title的高度
        initKpiPopList(filterType);//初始化KPI筛选列表
        initDimPopList(filterType);//初始化维度筛选列表
        initDatePopList(dimPopList.get(0).getValue());//初始化日期筛选列表

        initKpiFilterPop();//初始化kpi筛选器
        initDimFilterPop();//初始化维度筛选器
        initDateFilterPop();//初始化日期筛选器

        initFilterText();//初始化筛选器上的TextView
        initRecyclerView();//初始化列表

        // All three tasks are built with the starting filter state, but only the passenger-flow
        // one executes, because filterType starts as FILTER_TITLE_PASEENGER_FLOW.
        initPostRequestPassengerFlowTask();//默认获取人流
        initPostRequestSalesTask();
        initPostRequestFaceTask();
        // The doSuccess callbacks dereference lineWebViewFragment, sexRatioFragment and
        // ageRatioFragment, which are only assigned here.
        initFragment(); //初始化Fragment
    }

    //初始化参数
    private void initDataT() {
        mContext = this;
        fmManger = getSupportFragmentManager();
        // The entity filter starts at the stored user's default instance. An empty organizationId
        // means no area is selected.
        instanceId = SharedPreUtil.getInstance().getUser().getDefaultInstanceId();
        organizationId = "";
        // These zeros are placeholders. initKpiPopList, initDimPopList and initDatePopList
        // overwrite kpi, dim, startTime and endTime before any task is built.
        kpi = 0;
        dim = 0;
        startTime = 0;
        endTime = 0;
        nowKpiName = "";
        kpiPopList = new ArrayList<>();
        dimPopList = new ArrayList<>();
        datePopList = new ArrayList<>();

        filterType = FILTER_TITLE_PASEENGER_FLOW;//默认展示人流
    }

    /**
     * Sum of the heights of the three title views, filled in asynchronously by initTitleHeight and
     * passed to each popup's show as its vertical offset.
     */
    private int titleHeight;

    //初始化title的高度
    private void initTitleHeight() {
        // post defers the read until the view has been laid out, so getHeight returns a measured
        // size. Each runnable adds to the total, so, for example, heights of 48, 1 and 40 give 89.
        // A second call would double-count, and only initViews calls it.
        findViewById(R.id.title_i).post(new Runnable() {
            @Override
            public void run() {
                titleHeight += findViewById(R.id.title_i).getHeight();
            }
        });
        findViewById(R.id.title_line_i).post(new Runnable() {
            @Override
            public void run() {
                titleHeight += findViewById(R.id.title_line_i).getHeight();
            }
        });
        findViewById(R.id.title_ll).post(new Runnable() {
            @Override
            public void run() {
                titleHeight += findViewById(R.id.title_ll).getHeight();
            }
        });

        //子布局高度未满屏时,补齐屏幕
        final int sHeight = AppAsMode.getWindowMetrics((Activity) mContext)[1];
        // After layout, if the popup anchor container is shorter than element [1] of the window
        // metrics, it is stretched to that height and to full width.
        popwindow_with_ll.post(new Runnable() {
            @Override
            public void run() {
                if (popwindow_with_ll.getHeight() < sHeight) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) popwindow_with_ll.getLayoutParams();
                    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = sHeight;
                    popwindow_with_ll.setLayoutParams(layoutParams);
                }
            }
        });
    }

    //初始化筛选器上的TextView描述
    private void initFilterText() {
        //筛选器描述
        filter_entity_tv.setText(AppAsMode.getStringByString(SharedPreUtil.getInstance().getUser().getDefaultInstanceName()));
        // The default selection is always entry 0 of each list, so an empty list would throw
        // IndexOutOfBoundsException here. The entity label falls back to the stored default
        // instance name.
        filter_kpi_tv.setText(kpiPopList.get(0).getName());
        filter_date_dim_tv.setText(dimPopList.get(0).getName());
        filter_date_tv.setText(datePopList.get(0).getName());
        // nowKpiName labels the value column and the pie charts in the doSuccess callbacks.
        nowKpiName = kpiPopList.get(0).getName();
    }

    @OnClick({R.id.base_left_rl, R.id.filter_entity_ll, R.id.filter_kpi_ll, R.id.filter_date_dim_ll,
            R.id.filter_date_ll, R.id.title_passenger_flow_tv, R.id.title_sales_tv, R.id.title_face_tv
    })
    public void onViewClicked(View view) {
        // Filter taps first highlight their own label, then open a popup or a picker. Tab taps
        // reset the filters and fire a fresh request for the new tab.
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.filter_entity_ll://实体筛选
                setSelectColor(filter_entity_tv, filter_entity_iv);
                // The entity choice comes back through onActivityResult under REQUEST_ENTITY.
                filterId(filterType);
                break;
            case R.id.filter_kpi_ll://KPI筛选;
                setSelectColor(filter_kpi_tv, filter_kpi_iv);
                kpiFilter.show(titleHeight);
                break;
            case R.id.filter_date_dim_ll://时间维度筛选;
                setSelectColor(filter_date_dim_tv, filter_date_dim_iv);
                dimFilter.show(titleHeight);
                break;
            case R.id.filter_date_ll://日期筛选;
                setSelectColor(filter_date_tv, filter_date_iv);
                dateFilter.show(titleHeight);
                break;

            case R.id.title_passenger_flow_tv://人流
                // The sex and age chart containers appear only on the face tab.
                sex_ratio_webview_fl.setVisibility(View.GONE);
                age_ratio_webview_fl.setVisibility(View.GONE);

                // resetFilterData must run first. It sets filterType, which switchAdapter and the
                // task's own execute check rely on. Tapping the tab that is already active resets
                // and re-requests it too.
                resetFilterData(FILTER_TITLE_PASEENGER_FLOW);
                switchTitleTable(R.id.title_passenger_flow_tv);
                switchAdapter(FILTER_TITLE_PASEENGER_FLOW);//切换展示列表
                initPostRequestPassengerFlowTask();
                break;
            case R.id.title_sales_tv://销售
                sex_ratio_webview_fl.setVisibility(View.GONE);
                age_ratio_webview_fl.setVisibility(View.GONE);

                resetFilterData(FILTER_TITLE_SALES);
                switchTitleTable(R.id.title_sales_tv);
                switchAdapter(FILTER_TITLE_SALES);
                initPostRequestSalesTask();
                break;
            case R.id.title_face_tv://人脸
                sex_ratio_webview_fl.setVisibility(View.VISIBLE);
                age_ratio_webview_fl.setVisibility(View.VISIBLE);

                resetFilterData(FILTER_TITLE_FACE);
                switchTitleTable(R.id.title_face_tv);
                switchAdapter(FILTER_TITLE_FACE);
                initPostRequestFaceTask();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result Intent changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_ENTITY:
                    instanceId = data.getStringExtra("instanceId");
                    String name = data.getStringExtra("instanceName");//实体名称
                    String title = data.getStringExtra("title");//标题
                    organizationId = data.getStringExtra("organizationalId");
                    String branchName = data.getStringExtra("organizationalName");
                    // Label choice: a non-empty instance name shows the title on the face tab and
                    // the name elsewhere; otherwise a non-empty area name is shown; otherwise the
                    // title. getStringExtra returns null for an absent key, which the null checks
                    // cover.
                    if (name != null && !name.equals("")) {
                        filter_entity_tv.setText(filterType == FILTER_TITLE_FACE ? title : name);
                    } else if (branchName != null && !branchName.equals("")) {
                        filter_entity_tv.setText(branchName);
                    } else {
                        filter_entity_tv.setText(title);
                    }
                    // Both ids go straight from the result, null or not. The face task receives
                    // only instanceId.
                    postRequestById(instanceId, organizationId);//根据id刷新
                    break;
                case REQUEST_CALENDAR_RANGLE:
                    // A missing extra yields -1. The range is shown as MM/dd-MM/dd, for example
                    // 03/04-03/10.
                    startTime = data.getLongExtra("startTime", -1);
                    endTime = data.getLongExtra("endTime", -1);
                    String startFormat = AppAsMode.getTimeByTimestamp(startTime, "MM/dd");
                    String endFormat = AppAsMode.getTimeByTimestamp(endTime, "MM/dd");
                    String weekRangle = String.format("%s%s%s", startFormat, "-", endFormat);
                    filter_date_tv.setText(weekRangle);
                    postRequestByTime(startTime, endTime);//根据时间刷新
                    break;
                case REQUEST_CALENDAR_SINGLE:
                    // Only the start day is displayed, in MM-dd form, but both startTime and
                    // endTime from the result go into the request.
                    startTime = data.getLongExtra("startTime", -1);
                    endTime = data.getLongExtra("endTime", -1);
                    String singleFormat = "%s";
                    String singlTime = AppAsMode.getTimeByTimestamp(startTime, "MM-dd");
                    String singleRangle = String.format(singleFormat, singlTime);
                    filter_date_tv.setText(singleRangle);
                    postRequestByTime(startTime, endTime);//根据时间刷新
                    break;
                case REQUEST_CALENDAR_RANGLE_YEAR:
                    startTime = data.getLongExtra("startTime", -1);
                    endTime = data.getLongExtra("endTime", -1);
                    // Year ranges are shown as yyyy/MM-yyyy/MM, giving month granularity on both
                    // ends.
                    String startYearFormat = AppAsMode.getTimeByTimestamp(startTime, "yyyy/MM");
                    String endYearFormat = AppAsMode.getTimeByTimestamp(endTime, "yyyy/MM");
                    String yearRangle = String.format("%s%s%s", startYearFormat, "-", endYearFormat);
                    filter_date_tv.setText(yearRangle);
                    postRequestByTime(startTime, endTime);//根据时间刷新
                    break;
            }
        }
    }


    /**
     * 设备筛选
     * 根据查看维度，设备筛选类型不同
     */
    private void filterId(int filterType) {
        // Passenger flow and sales both open AreaActivity with the same showCommit extra. The face
        // tab opens the device picker without an "all" entry and with addresses shown.
        Intent intent;
        switch (filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                intent = new Intent(mContext, AreaActivity.class);
                intent.putExtra("showCommit", 1706);
                startActivityForResult(intent, REQUEST_ENTITY);
                break;
            case FILTER_TITLE_SALES:
                intent = new Intent(mContext, AreaActivity.class);
                intent.putExtra("showCommit", 1706);
                startActivityForResult(intent, REQUEST_ENTITY);
                break;
            case FILTER_TITLE_FACE:
                intent = new Intent(mContext, DeviceFilterByEntityActivity.class);
                intent.putExtra("hasAll", false);
                intent.putExtra("isShowAddress", true);
                startActivityForResult(intent, REQUEST_ENTITY);
                break;
        }
    }

    /**
     * Each of the three charts is created or reused separately, into its own container.
     */
    private void initFragment() {
        initLineChart();
        initSexRatioChart();
        initAgeRatioChart();
    }


    //折线图
    private void initLineChart() {
        // The null check means repeated calls do nothing. findFragmentByTag reuses a fragment the
        // FragmentManager already holds, so no duplicate is added; an added fragment is only
        // shown.
        if (lineWebViewFragment == null) {
            Fragment fragment = fmManger.findFragmentByTag("LineWebViewFragment");
            if (fragment == null) {
                lineWebViewFragment = LineWebViewFragment.newInstance(null);
            } else {
                lineWebViewFragment = (LineWebViewFragment) fragment;
            }
            FragmentTransaction fragmentTransaction = fmManger.beginTransaction();
            if (lineWebViewFragment.isAdded()) {
                fragmentTransaction.show(lineWebViewFragment);
            } else {
                fragmentTransaction.add(R.id.line_webview_fl, lineWebViewFragment, "LineWebViewFragment");
            }
            fragmentTransaction.commit();
        }
    }

    //性别饼状图
    private void initSexRatioChart() {
        // Same reuse-or-add pattern as initLineChart, placed in the sex-ratio container.
        if (sexRatioFragment == null) {
            Fragment fragment = fmManger.findFragmentByTag("SexRatioFragment");
            if (fragment == null) {
                sexRatioFragment = SexRatioFragment.newInstance(null);
            } else {
                sexRatioFragment = (SexRatioFragment) fragment;
            }
            FragmentTransaction fragmentTransaction = fmManger.beginTransaction();
            if (sexRatioFragment.isAdded()) {
                fragmentTransaction.show(sexRatioFragment);
            } else {
                fragmentTransaction.add(R.id.sex_ratio_webview_fl, sexRatioFragment, "SexRatioFragment");
            }
            fragmentTransaction.commit();
        }
    }

    //年龄分布图
    private void initAgeRatioChart() {
        // Same reuse-or-add pattern as initLineChart, placed in the age-ratio container.
        if (ageRatioFragment == null) {
            Fragment fragment = fmManger.findFragmentByTag("AgeRatioFragment");
            if (fragment == null) {
                ageRatioFragment = AgeRatioFragment.newInstance(null);
            } else {
                ageRatioFragment = (AgeRatioFragment) fragment;
            }
            FragmentTransaction fragmentTransaction = fmManger.beginTransaction();
            if (ageRatioFragment.isAdded()) {
                fragmentTransaction.show(ageRatioFragment);
            } else {
                fragmentTransaction.add(R.id.age_ratio_webview_fl, ageRatioFragment, "AgeRatioFragment");
            }
            fragmentTransaction.commit();
        }
    }


    //根据ID请求-根据地点或者设备请求数据的展示
    private void postRequestById(String instanceId, String organizationId) {
        // Sends the new entity to the current tab's task. The face task ignores organizationId.
        switch (filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                passengerFlowListTask.onPostExecuteById(instanceId, organizationId);
                break;
            case FILTER_TITLE_SALES:
                salesListTask.onPostExecuteById(instanceId, organizationId);
                break;
            case FILTER_TITLE_FACE:
                faceListTask.onPostExecuteById(instanceId);
                break;
        }
    }

    //根据KPI请求-筛选KPI的数据的展示
    private void postRequestByKpi(int kpi) {
        switch (filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                passengerFlowListTask.onPostExecuteByKpi(kpi);
                break;
            case FILTER_TITLE_SALES:
                salesListTask.onPostExecuteByKpi(kpi);
                break;
            case FILTER_TITLE_FACE:
                // On the face tab the KPI list's value is sent as a guest type instead of a KPI.
                faceListTask.onPostExecuteByGuestType(kpi);
                break;
        }
    }

    //根据时间类型请求-按不同维度筛选
    private void postRequestByDim(int filterType, long startTime, long endTime) {
        // The parameter filterType shadows the field. The parameter carries the chosen dimension
        // value into the task, while this.filterType picks which tab's task receives it.
        switch (this.filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                passengerFlowListTask.onPostExecuteByDim(filterType, startTime, endTime);
                break;
            case FILTER_TITLE_SALES:
                salesListTask.onPostExecuteByDim(filterType, startTime, endTime);
                break;
            case FILTER_TITLE_FACE:
                faceListTask.onPostExecuteByDim(filterType, startTime, endTime);
                break;
        }
    }

    //根据时间请求
    private void postRequestByTime(long startTime, long endTime) {
        // Sends a new time range to the current tab's task, keeping its other filters.
        switch (filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                passengerFlowListTask.onPostExecuteByTime(startTime, endTime);
                break;
            case FILTER_TITLE_SALES:
                salesListTask.onPostExecuteByTime(startTime, endTime);
                break;
            case FILTER_TITLE_FACE:
                faceListTask.onPostExecuteByTime(startTime, endTime);
                break;
        }
    }

    //----------------------------------接口需求----------------------------------

    private void initPostRequestPassengerFlowTask() {
        // The anonymous subclass reads kpi and nowKpiName from the activity when the response
        // arrives, so the labels reflect the latest filter choice, not the values given to the
        // constructor.
        passengerFlowListTask = new PassengerFlowListTask(mContext,
                instanceId, organizationId, kpi, dim, startTime, endTime) {
            @Override
            public void doSuccess(PassengerFlowQueryDataResp queryDataResp, String message) {
                // The table's first column header is "时间" and the value column is named after the
                // current KPI.
                passengerFlowAdapter.replaceAll(DataMode.getTableDataList(queryDataResp, DataQueryActivity.this.kpi, "时间", DataQueryActivity.this.nowKpiName));
                //刷新图表
                lineWebViewFragment.reLoad(queryDataResp, MrdKpiCons.getNameByKpi(DataQueryActivity.this.kpi));
            }
        };
        // Other tabs build the task without executing it; the task runs only while this tab is
        // active.
        if (filterType == FILTER_TITLE_PASEENGER_FLOW) {
            passengerFlowListTask.onPostExecute();
        }
    }

    private void initPostRequestSalesTask() {
        salesListTask = new SalesListTask(mContext,
                instanceId, organizationId, kpi, dim, startTime, endTime) {
            @Override
            public void doSuccess(SalesQueryDataResp queryDataResp, String message) {
                // Same table-and-line-chart refresh as the passenger-flow task, using the sales
                // adapter.
                salesAdapter.replaceAll(DataMode.getTableDataList(queryDataResp, DataQueryActivity.this.kpi, "时间", DataQueryActivity.this.nowKpiName));
                //刷新图表
                lineWebViewFragment.reLoad(queryDataResp, MrdKpiCons.getNameByKpi(DataQueryActivity.this.kpi));
            }
        };
        // Executes only when the sales tab is the current one.
        if (filterType == FILTER_TITLE_SALES) {
            salesListTask.onPostExecute();
        }
    }

    private void initPostRequestFaceTask() {
        faceListTask = new FaceListTask(mContext,
                instanceId, kpi, dim, startTime, endTime) {
            @Override
            public void doSuccess(FaceQueryDataResp queryDataResp, String message) {
                // A null face response leaves the table and charts unchanged.
                if (queryDataResp == null) return;
                //刷新列表
                faceAdapter.replaceAll(DataMode.getTableDataList(queryDataResp.getGenderGroupTimeList(), DataQueryActivity.this.dim, "时间", DataQueryActivity.this.nowKpiName, "男", "女"));
                //刷新图表
                lineWebViewFragment.reLoad(DataMode.getEchrtsDataBean(queryDataResp.getDatas()), AppAsMode.getNameByStaffType(DataQueryActivity.this.mContext, DataQueryActivity.this.kpi));
                sexRatioFragment.reLoad(DataMode.getEChartSexDataList(DataQueryActivity.this.mContext, queryDataResp.getGenderSumList()), DataQueryActivity.this.nowKpiName);
                ageRatioFragment.reLoad(DataMode.getEChartAgeDataList(queryDataResp.getAgeRangeList()), DataQueryActivity.this.nowKpiName);
            }
        };
        // Executes only when the face tab is the current one.
        if (filterType == FILTER_TITLE_FACE) {
            faceListTask.onPostExecute();
        }
    }

//----------------------------------初始化筛选器----------------------------------

    //切换标题显示样式
    private void switchTitleTable(int viewId) {
        // The chosen tab gets white text and its own shaped background; the other two get blue
        // text and no background.
        int fontFalseColor = R.color.base_blue;
        int fontTrueColor = R.color.base_white;
        switch (viewId) {
            case R.id.title_passenger_flow_tv:
                title_passenger_flow_tv.setTextColor(ContextCompat.getColor(mContext, fontTrueColor));
                title_passenger_flow_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_query_title_passenger_flow));
                title_sales_tv.setTextColor(ContextCompat.getColor(mContext, fontFalseColor));
                title_sales_tv.setBackground(null);
                title_face_tv.setTextColor(ContextCompat.getColor(mContext, fontFalseColor));
                title_face_tv.setBackground(null);
                break;
            case R.id.title_sales_tv:
                title_passenger_flow_tv.setTextColor(ContextCompat.getColor(mContext, fontFalseColor));
                title_passenger_flow_tv.setBackground(null);
                title_sales_tv.setTextColor(ContextCompat.getColor(mContext, fontTrueColor));
                title_sales_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_query_title_sales));
                title_face_tv.setTextColor(ContextCompat.getColor(mContext, fontFalseColor));
                title_face_tv.setBackground(null);
                break;
            case R.id.title_face_tv:
                title_passenger_flow_tv.setTextColor(ContextCompat.getColor(mContext, fontFalseColor));
                title_passenger_flow_tv.setBackground(null);
                title_sales_tv.setTextColor(ContextCompat.getColor(mContext, fontFalseColor));
                title_sales_tv.setBackground(null);
                title_face_tv.setTextColor(ContextCompat.getColor(mContext, fontTrueColor));
                title_face_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_query_title_face));
                break;
        }
    }


    //设置筛选颜色
    private void setSelectColor(TextView textView, ImageView imageView) {
        // Un-highlights the previous pair before highlighting the new one. A null argument only
        // clears the old highlight and keeps the last pair.
        if (lastTextView != null && lastImageView != null) {
            lastTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_lable));
            lastImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.show_select_filter));
        }
        if (textView != null && imageView != null) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.show_select_filter_blue));
            lastTextView = textView;
            lastImageView = imageView;
        }
    }

    //重置过滤器
    private void resetFilterData(int filterType) {
        content_sv.scrollBy(0, 0);
        this.filterType = filterType;
        // Entity goes back to the stored default, matching the label initFilterText restores.
        instanceId = SharedPreUtil.getInstance().getUser().getDefaultInstanceId();
        organizationId = "";
        // Lists are rebuilt before their popups so each popup gets the new list. The date list
        // follows the dimension list because it is keyed by the first dimension. initFilterText
        // runs last because it reads entry 0 of all three lists.
        initKpiPopList(filterType);//初始化KPI筛选列表
        initDimPopList(filterType);//初始化维度筛选列表
        initKpiFilterPop();//初始化KPI筛选器
        initDimFilterPop();//初始化维度筛选器
        initDatePopList(dimPopList.get(0).getValue());//重置选择时间
        initDateFilterPop();//初始化日期筛选器
        initFilterText();
    }

    //初始化列表
    private void initRecyclerView() {
        //人流
        psManager = new CustomLinearLayoutManager(mContext);
        // data_rv starts with the passenger-flow manager; switchAdapter below sets both the
        // manager and the adapter for the current filterType.
        psManager.setOrientation(LinearLayoutManager.VERTICAL);
        passengerFlowAdapter = new PassengerFlowAdapter(mContext, R.layout.item_query_table_passenger_flow);
        data_rv.setLayoutManager(psManager);
        //销售
        salesManager = new CustomLinearLayoutManager(mContext);
        salesManager.setOrientation(LinearLayoutManager.VERTICAL);
        salesAdapter = new SalesAdapter(mContext, R.layout.item_query_table_sales);
        //人脸
        faceManager = new CustomLinearLayoutManager(mContext);
        faceManager.setOrientation(LinearLayoutManager.VERTICAL);
        faceAdapter = new FaceAdapter(mContext, R.layout.item_query_table_face);
        //默认人流
        switchAdapter(filterType);
    }

    //切换适配器
    private void switchAdapter(int filterType) {
        // Both the layout manager and the adapter are swapped, so each tab keeps its own pair.
        switch (filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                data_rv.setLayoutManager(psManager);
                data_rv.setAdapter(passengerFlowAdapter);
                break;
            case FILTER_TITLE_SALES:
                data_rv.setLayoutManager(salesManager);
                data_rv.setAdapter(salesAdapter);
                break;
            case FILTER_TITLE_FACE:
                data_rv.setLayoutManager(faceManager);
                data_rv.setAdapter(faceAdapter);
                break;
        }
    }

    //初始化KPI筛选器
    private void initKpiFilterPop() {
        // kpi and nowKpiName are updated before the request, so the doSuccess callback labels the
        // results with the new KPI.
        kpiFilter = new QueryPopwindowFilter(mContext, popwindow_with_ll, kpiPopList) {
            @Override
            public void onItemClick(FilterMode need) {
                filter_kpi_tv.setText(need.getName());
                nowKpiName = need.getName();
                kpi = need.getValue();
                kpiFilter.dismiss();

                postRequestByKpi(kpi);
            }
        };
    }

    //初始化时间维度筛选器
    private void initDimFilterPop() {
        // A new dimension rebuilds the date list and its popup, so the first date entry becomes
        // the date selection. initDatePopList already stores that entry's range in startTime and
        // endTime, and the same range is computed again here for the request.
        dimFilter = new QueryPopwindowFilter(mContext, popwindow_with_ll, dimPopList) {
            @Override
            public void onItemClick(FilterMode need) {
                //根据维度筛选，填充日期筛选器
                initDatePopList(need.getValue());
                initDateFilterPop();//初始化日期筛选器

                dimFilter.dismiss();
                dim = need.getValue();
                filter_date_dim_tv.setText(need.getName());
                filter_date_tv.setText(datePopList.get(0).getName());
                long[] filterTimes = AppAsMode.getFilterTime(datePopList.get(0).getValue());
                //请求
                postRequestByDim(need.getValue(), filterTimes[0], filterTimes[1]);
            }
        };
    }

    //初始化日期筛选
    private void initDateFilterPop() {
        dateFilter = new QueryPopwindowFilter(mContext, popwindow_with_ll, datePopList) {
            @Override
            public void onItemClick(FilterMode need) {
                //选择时间
                if (need.getValue() == -1) {
                    Intent intent;
                    if (dim == 3) {
                        intent = new Intent(mContext, SingleActivity.class);
                        intent.putExtra("dim", dim);
                        startActivityForResult(intent, REQUEST_CALENDAR_SINGLE);
                    } else if (dim == 6) {
                        intent = new Intent(mContext, RangeYearActivity.class);
                        startActivityForResult(intent, REQUEST_CALENDAR_RANGLE_YEAR);
                    } else {
                        intent = new Intent(mContext, RangeWeekActivity.class);
                        intent.putExtra("dim", dim);
                        startActivityForResult(intent, REQUEST_CALENDAR_RANGLE);
                    }
                } else {
                    // A preset entry converts its value to a start and end time with
                    // getFilterTime, stores them, and requests at once.
                    filter_date_tv.setText(need.getName());
                    long[] filterTimes = AppAsMode.getFilterTime(need.getValue());
                    startTime = filterTimes[0];
                    endTime = filterTimes[1];

                    //请求
                    postRequestByTime(startTime, endTime);
                }
                // The popup closes in both branches, including when a calendar has just been
                // launched.
                dateFilter.dismiss();
            }
        };
    }

    //初始化KPI筛选列表
    private void initKpiPopList(int filterType) {
        // An unknown filterType keeps the previous list. In every case kpi becomes the value of
        // the list's first entry, so an empty list throws.
        switch (filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                kpiPopList = PassengerFlowFilterMode.getKpiListByPassengerFlow();
                break;
            case FILTER_TITLE_SALES:
                kpiPopList = SalesFilterMode.getKpiListBySales();
                break;
            case FILTER_TITLE_FACE:
                kpiPopList = FaceFilterMode.getKpiListByFace(mContext);
                break;
        }
        kpi = kpiPopList.get(0).getValue();
    }

    //初始化时间筛选列表
    private void initDimPopList(int filterType) {
        // Like initKpiPopList, this sets dim to the first entry's value, and an unknown filterType
        // leaves the list unchanged.
        switch (filterType) {
            case FILTER_TITLE_PASEENGER_FLOW:
                dimPopList = PassengerFlowFilterMode.getDimListByPassengerFlow();
                break;
            case FILTER_TITLE_SALES:
                dimPopList = SalesFilterMode.getDimListBySales();
                break;
            case FILTER_TITLE_FACE:
                dimPopList = FaceFilterMode.getDimListByFace();
                break;
        }
        dim = dimPopList.get(0).getValue();
    }

    //初始化日期筛选列表
    private void initDatePopList(int datePopIndex) {
        // The new list comes from DateFilterMode for the given dimension. Its first entry becomes
        // the default range, written straight into startTime and endTime.
        datePopList.clear();
        datePopList = DateFilterMode.getDatePopList(datePopIndex);
        long[] filterTimes = AppAsMode.getFilterTime(datePopList.get(0).getValue());
        startTime = filterTimes[0];
        endTime = filterTimes[1];
    }

    @Override
    protected void onDestroy() {
        // The popups are always non-null here because initViews creates them. Each task is
        // cancelled if present, so a late response does not update a closed screen.
        super.onDestroy();
        kpiFilter.destroy();
        dimFilter.destroy();
        dateFilter.destroy();
        if (passengerFlowListTask != null) {
            passengerFlowListTask.cancleExecute();
        }
        if (salesListTask != null) {
            salesListTask.cancleExecute();
        }
        if (faceListTask != null) {
            faceListTask.cancleExecute();
        }
    }

    /**
     * Disables vertical scrolling in the RecyclerView so the table lays out at full height inside
     * content_sv and scrolls along with the charts.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
