/*
 * Shows in-store visitor records for a chosen area: a grid of six summary counts on top and a
 * paged list below, which switches between the customer-flow list and the identification list.
 * Every query is a task object built from shared filter fields (instanceIds, tagIds, timeArr,
 * guestType, visitType, gender, pageIndex, pageSize). Filter screens, popups and pull gestures
 * update those fields and call the task's re-query methods. Successful responses are posted as
 * messages to MyHandler. It replaces the grid, or replaces or appends list rows depending on
 * listDataMode. initViews must run first, because it creates the handler, the adapters and the
 * table and customer-list tasks that later calls use.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.adapter.RecordingAdapter;
import ec.mrjtools.adapter.RecordingTableAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EntityList;
import ec.mrjtools.been.face.InStoreResp;
import ec.mrjtools.been.face.InStoreTypeNumResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.device.DeviceFilterByEntityGetListTask;
import ec.mrjtools.task.face.InStoreDetectionListTask;
import ec.mrjtools.task.face.InStoreListTask;
import ec.mrjtools.task.face.InStoreTypeNumTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ScrollDragUtils;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.widget.UploadPopupwindow;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the refresh and load-more callbacks itself; initEvent registers this activity on
 * smart_refresh.
 */
public class RecordingActivity extends EcBaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.custum_tv)
    TextView custum_tv;
    @BindView(R.id.record_tv)
    TextView record_tv;
    @BindView(R.id.area_iv)
    ImageView area_iv;
    @BindView(R.id.area_tv)
    TextView area_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.date_iv)
    ImageView date_iv;
    @BindView(R.id.status_type_tv)
    TextView status_type_tv;
    @BindView(R.id.status_type_iv)
    ImageView status_type_iv;
    @BindView(R.id.table_rv)
    RecyclerView table_rv;
    @BindView(R.id.list_rv)
    RecyclerView list_rv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    /**
     * Overlay container shown behind a choice popup; it is looked up lazily each time a popup
     * opens.
     */
    private LinearLayout main_i_ll;
    /**
     * Adapter for the paged list; its table type follows the selected title and its rows are
     * replaced or appended by MyHandler.
     */
    private RecordingAdapter recordingAdapter;
    private RecordingTableAdapter recordingTableAdapter;
    private Context mContext;
    /**
     * Six labels from staff types 0 to 5 in order; a chosen label is turned back into a type by
     * name, not by position.
     */
    private List<String> funcsFilter;//状态类型筛选数组
    /**
     * Four time-range labels; the clicked position is mapped through AppAsMode.getTimeFilter to
     * build a new timeArr.
     */
    private List<String> tileFilter;//最近时间筛选数组
    /**
     * The filter label and arrow currently highlighted, so the next selection can reset them to
     * the base colour.
     */
    private TextView lastTextView;
    private ImageView lastImageView;


    /**
     * The six summary cells fill a three-column grid, which gives two rows.
     */
    private static final int TABLE_SPAN_COUNT = 3;
    /**
     * Also used as the table type handed to RecordingAdapter, so list rows render for the active
     * list.
     */
    public static final int GET_CUSTOMER_LIST_DATA_MODE = 310;//获取客流列表
    public static final int GET_IDENTIFICATION_LIST_DATA_MODE = 311;//获取识别列表
    private static final int GET_FILTER_TYPE_MODE = 312;//筛选状态类型
    private static final int GET_FILTER_TIME_MODE = 313;//筛选时间
    private static final int REQUEST_FILTER = 1701;//筛选界面
    private InStoreListTask inStoreListTask;
    private InStoreTypeNumTask inStoreTypeNumTask;
    private InStoreDetectionListTask inStoreDetectionListTask;
    private DeviceFilterByEntityGetListTask entityListTask;
    private Handler mHandler;
    private List<String> instanceIds;
    private List<String> tagIds;//标签
    private int guestType;//布控类型
    private int visitType;//客流来访
    private int gender;//性别
    /**
     * Read by the list tasks' doSuccess: 1601 replaces rows (message 18) and toggles the empty
     * view, 1602 appends rows (message 17).
     */
    private int listDataMode;//1601 刷新，1602 加载更多
    private int getListDataMode;//获取列表数据的模式，客流和识别
    private int getFilterDataMode;//获取筛选数据的模式
    /**
     * A row offset that moves in steps of pageSize, not a page number: with pageSize 20 it goes 0,
     * 20, 40.
     */
    private int pageIndex;//分页
    private int pageSize;
    /**
     * Two-element array: index 0 is passed to tasks as the start and index 1 as the end.
     */
    private long[] timeArr;//开始时间和结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recording;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The handler and context come first because initTitlePostRequest and initListPostRequest
        // below use both. initListRecyclerView must run before initListPostRequest, which clears
        // recordingAdapter.
        mContext = this;
        mHandler = new MyHandler(this);
        initDataT();
        initTableRecyclerView();
        initListRecyclerView();
        initTitlePostRequest();
        initListPostRequest();
    }

    /**
     * Default filter state: customer list, type popup mode, no area, tags or type filters, first
     * page of 20 rows.
     */
    private void initDataT() {
        listDataMode = 1601;
        getListDataMode = GET_CUSTOMER_LIST_DATA_MODE;
        getFilterDataMode = GET_FILTER_TYPE_MODE;
        instanceIds = new ArrayList<>();
        tagIds = new ArrayList<>();
        guestType = 0;
        visitType = 0;
        gender = 0;
        pageIndex = 0;
        pageSize = 20;
        timeArr = AppAsMode.getFilterTime(4);
    }

    @Override
    protected void initEvent() {
        smart_refresh.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Static so it keeps no strong reference to the activity; the activity is reached through a
     * WeakReference only when a message arrives.
     */
    private static class MyHandler extends Handler {
        private WeakReference<RecordingActivity> weak;

        MyHandler(RecordingActivity activity) {
            weak = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecordingActivity activity = weak.get();
            switch (msg.what) {
                // Message codes 33, 17 and 18 match the sendMessage calls in this class: 33
                // carries table counts, 17 and 18 carry list responses.
                case 33://设置表格数据
                    if (msg.obj != null) {
                        List<HashMap<String, String>> maps = activity.getTableData((InStoreTypeNumResp) msg.obj);
                        // replaceAll rebuilds all six cells, so the grid always holds one entry
                        // per count.
                        activity.recordingTableAdapter.replaceAll(maps);
                    }
                    break;
                case 17://加载更多，追加数据
                    if (msg.obj != null) {
                        InStoreResp resp = (InStoreResp) msg.obj;
                        if (resp.getRows() != null) {
                            List<InStoreResp.RowsBean> rowsBeans = resp.getRows();
                            // Load-more page: the new rows are added after the rows already shown.
                            activity.recordingAdapter.addAll(rowsBeans);
                        }
                    }
                    break;
                case 18://刷新，替换数据
                    if (msg.obj != null) {
                        InStoreResp resp = (InStoreResp) msg.obj;
                        if (resp.getRows() != null) {
                            List<InStoreResp.RowsBean> rowsBeans = resp.getRows();
                            // Refresh or new filter: the shown rows are discarded in favour of
                            // this page.
                            activity.recordingAdapter.replaceAll(rowsBeans);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // Labels are built from resources here; they feed the popups opened by the status-type and
        // date filters.
        funcsFilter = new ArrayList<>();
        funcsFilter.add(AppAsMode.getNameByStaffType(mContext, 0));
        funcsFilter.add(AppAsMode.getNameByStaffType(mContext, 1));
        funcsFilter.add(AppAsMode.getNameByStaffType(mContext, 2));
        funcsFilter.add(AppAsMode.getNameByStaffType(mContext, 3));
        funcsFilter.add(AppAsMode.getNameByStaffType(mContext, 4));
        funcsFilter.add(AppAsMode.getNameByStaffType(mContext, 5));

        tileFilter = new ArrayList<>();
        tileFilter.add(getResources().getString(R.string.today));
        tileFilter.add(getResources().getString(R.string.yesterday));
        tileFilter.add(getResources().getString(R.string.week));
        tileFilter.add(getResources().getString(R.string.month));
    }


    /**
     * Every branch except back sets listDataMode to 1601, so whatever response comes next replaces
     * the list instead of appending to it.
     */
    @OnClick({R.id.base_left_rl, R.id.custum_tv, R.id.record_tv, R.id.filter_ll, R.id.area_tv, R.id.status_type_ll, R.id.date_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.custum_tv:
                listDataMode = 1601;
                // The adapter's table type is set before the new request, so rows arriving for the
                // new mode render with the matching layout.
                recordingAdapter.setTableType(GET_CUSTOMER_LIST_DATA_MODE);
                switchTitleListener(R.id.custum_tv, GET_CUSTOMER_LIST_DATA_MODE);
                // The grid visibility depends only on guestType, which a title switch does not
                // change, but it is re-applied here.
                setTableRecyclerVisibility();
                break;
            case R.id.record_tv:
                listDataMode = 1601;
                recordingAdapter.setTableType(GET_IDENTIFICATION_LIST_DATA_MODE);
                switchTitleListener(R.id.record_tv, GET_IDENTIFICATION_LIST_DATA_MODE);
                setTableRecyclerVisibility();
                break;
            case R.id.filter_ll:
                listDataMode = 1601;
                Intent intent = new Intent(mContext, RecordFilterActivity.class);
                intent.putExtra("sexId", gender);
                intent.putExtra("typeId", visitType);
                // Current filter values are sent so the filter screen can preset them; the same
                // three keys come back in the result.
                intent.putExtra("lableIds", (Serializable) tagIds);
                startActivityForResult(intent, REQUEST_FILTER);
                break;
            case R.id.area_tv:
                listDataMode = 1601;
                setSelectColor(area_tv, area_iv);
                Intent intent2 = new Intent(mContext, AreaActivity.class);
                // The same value serves as the extra and as the request code that onActivityResult
                // matches for area results.
                intent2.putExtra("showCommit", 1706);
                startActivityForResult(intent2, 1706);
                break;
            case R.id.status_type_ll://显示布控类型
                listDataMode = 1601;
                setSelectColor(status_type_tv, status_type_iv);
                // The popup is shared by both filters; getFilterDataMode tells the item click
                // which query to run.
                getFilterDataMode = GET_FILTER_TYPE_MODE;
                showChoosePopWindow(funcsFilter);
                break;
            case R.id.date_ll://显示时间
                listDataMode = 1601;
                setSelectColor(date_tv, date_iv);
                getFilterDataMode = GET_FILTER_TIME_MODE;
                showChoosePopWindow(tileFilter);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data leave all filters and rows untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_FILTER://筛选条件结果
                    // Rows are cleared and the offset reset before the query so the first page of
                    // the filtered result starts from an empty list.
                    recordingAdapter.clear();
                    pageIndex = 0;
                    int sexId = data.getIntExtra("sexId", 0);
                    int typeId = data.getIntExtra("typeId", 0);
                    List<String> lableIds = (List<String>) data.getSerializableExtra("lableIds");
                    requestPostByFilter(sexId, typeId, lableIds);
                    break;
                case 1706://区域选择结果
                    // The area selection replaces earlier ones, so old ids are dropped before the
                    // new ones are added.
                    instanceIds.clear();
                    recordingAdapter.clear();
                    pageIndex = 0;
                    String organizationalId = data.getStringExtra("organizationalId");
                    String instanceId = data.getStringExtra("instanceId");
                    String instanceName = data.getStringExtra("instanceName");
                    String organizationalName = data.getStringExtra("organizationalName");
                    // The label prefers the instance name and falls back to the organization name;
                    // if both are empty the old label stays.
                    if (instanceName != null && !instanceName.equals("")) {
                        area_tv.setText(instanceName);
                    } else if (organizationalName != null && !organizationalName.equals("")) {
                        area_tv.setText(organizationalName);
                    }
                    // A direct instance id is queried at once. An organization id is first
                    // resolved to its instance ids through a separate request, and the query runs
                    // from that callback.
                    if (instanceId != null) {//产品id
                        instanceIds.add(instanceId);
                        requestPostByid();
                    } else if (organizationalId != null) {
                        getInstanceIdByorganizationalId(organizationalId);
                    }
                    break;
            }
        }
    }

    /**
     * Stores the filters in the fields so tasks rebuilt later, for example on a title switch,
     * still apply them; then re-queries the table and the active list from offset 0.
     */
    private void requestPostByFilter(int sexId, int typeId, List<String> lableIds) {
        this.gender = sexId;
        this.visitType = typeId;
        this.tagIds = lableIds;
        pageIndex = 0;
        inStoreTypeNumTask.onPostExecuteByFilter(sexId, typeId, lableIds);
        switch (getListDataMode) {
            case GET_CUSTOMER_LIST_DATA_MODE:
                inStoreListTask.onPostExecuteByFilter(sexId, typeId, lableIds, pageIndex);
                break;
            case GET_IDENTIFICATION_LIST_DATA_MODE:
                inStoreDetectionListTask.onPostExecuteByFilter(sexId, typeId, lableIds, pageIndex);
                break;
        }

    }

    /**
     * Re-queries the counts and the active list with the current instanceIds and pageIndex; both
     * area paths in onActivityResult end here.
     */
    private void requestPostByid() {
        inStoreTypeNumTask.onPostExecuteById(instanceIds);
        switch (getListDataMode) {
            case GET_CUSTOMER_LIST_DATA_MODE:
                inStoreListTask.onPostExecuteById(instanceIds, pageIndex);
                break;
            case GET_IDENTIFICATION_LIST_DATA_MODE:
                inStoreDetectionListTask.onPostExecuteById(instanceIds, pageIndex);
                break;
        }
    }

    /**
     * 标题监听
     *
     * @param title_Id
     * @param getListDataMode
     */
    private void switchTitleListener(int title_Id, int getListDataMode) {
        // New task objects are built from the current filter fields, so area, tags, time, type and
        // gender carry over to the other list.
        pageIndex = 0;
        switchTitleTable(title_Id);
        recordingAdapter.clear();
        this.getListDataMode = getListDataMode;
        initTitlePostRequest();
        recordingAdapter.clear();
        switch (getListDataMode) {
            case GET_CUSTOMER_LIST_DATA_MODE:
                initListPostRequest();
                break;
            case GET_IDENTIFICATION_LIST_DATA_MODE:
                // The identification task is first created here, so only after the first switch to
                // that list do the calls that use it have one.
                initDetectionListPostRequest();
                break;
        }

    }

    /**
     * 标题头
     */
    private void initTitlePostRequest() {
        // doSuccess only forwards the response as message 33; MyHandler then rebuilds the grid
        // from it.
        inStoreTypeNumTask = new InStoreTypeNumTask(mContext, instanceIds, tagIds, timeArr[0], timeArr[1], guestType, visitType, gender) {
            @Override
            public void doSuccess(InStoreTypeNumResp inStoreTypeNumResp, String msg) {
                sendMessage(33, inStoreTypeNumResp);
            }
        };
        inStoreTypeNumTask.onPostExecute();
    }

    /**
     * 客流列表
     */
    private void initListPostRequest() {
        // Clears any shown rows so the first response starts from an empty list.
        recordingAdapter.clear();
        inStoreListTask = new InStoreListTask(mContext, instanceIds, tagIds, timeArr[0], timeArr[1], guestType, visitType, pageIndex, pageSize, gender) {
            @Override
            public void doSuccess(InStoreResp inStoreResp, String msg) {
                // The pull indicator is stopped on every response, empty or not, so a refresh or
                // load more never stays spinning.
                ScrollDragUtils.cancleRefush(smart_refresh);
                if (inStoreResp != null && inStoreResp.getRows() != null) {
                    if (listDataMode == 1601) {
                        if (inStoreResp.getRows().size() == 0) {
                            findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.no_data_rl).setVisibility(View.GONE);
                        }
                        sendMessage(18, inStoreResp);
                    } else {
                        sendMessage(17, inStoreResp);
                    }
                } else {
                    if (listDataMode == 1601) {
                        findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                    } else {
                        // A load more that returned nothing undoes its offset step: after going
                        // from 20 to 40, this sets pageIndex back to 20 so the next load more asks
                        // for 40 again.
                        pageIndex -= pageSize;
                    }
                }
            }
        };
        inStoreListTask.onPostExecute();
    }

    /**
     * 识别列表
     */
    private void initDetectionListPostRequest() {
        // Same response handling as the customer list, but this task takes its arguments in a
        // different order; the values come from the same fields.
        inStoreDetectionListTask = new InStoreDetectionListTask(mContext, instanceIds, timeArr[0], timeArr[1], guestType, pageIndex, pageSize, gender, tagIds, visitType) {
            @Override
            public void doSuccess(InStoreResp inStoreResp, String msg) {
                ScrollDragUtils.cancleRefush(smart_refresh);
                if (inStoreResp != null && inStoreResp.getRows() != null) {
                    if (listDataMode == 1601) {
                        if (inStoreResp.getRows().size() == 0) {
                            findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.no_data_rl).setVisibility(View.GONE);
                        }
                        sendMessage(18, inStoreResp);
                    } else {
                        sendMessage(17, inStoreResp);
                    }
                } else {
                    if (listDataMode == 1601) {
                        findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                    } else {
                        pageIndex -= pageSize;
                    }
                }
            }
        };
        inStoreDetectionListTask.onPostExecute();
    }

    /**
     * 发送消息
     *
     * @param mode
     * @param resp
     */
    private void sendMessage(int mode, Object resp) {
        // Routes every adapter update through mHandler, whose handleMessage picks the action by
        // the what code.
        Message message = new Message();
        message.what = mode;
        message.obj = resp;
        mHandler.sendMessage(message);
    }

    /**
     * 设置表格数据
     *
     * @param resp
     * @return
     */
    private List<HashMap<String, String>> getTableData(InStoreTypeNumResp resp) {
        // Builds the six name and value cells in a fixed order: total, male, female, new, old,
        // member. With three columns, the first three form the top row.
        List<HashMap<String, String>> maps = new ArrayList<>();
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("name", getResources().getString(R.string.table_total_customer));
        map1.put("value", AppAsMode.getStringByInt(resp.getGuestTotal()));
        HashMap<String, String> maleMap = new HashMap<>();
        maleMap.put("name", getResources().getString(R.string.man));
        maleMap.put("value", AppAsMode.getStringByInt(resp.getMale()));
        HashMap<String, String> femaleMap = new HashMap<>();
        femaleMap.put("name", getResources().getString(R.string.women));
        femaleMap.put("value", AppAsMode.getStringByInt(resp.getFemale()));
        HashMap<String, String> newMap = new HashMap<>();
        newMap.put("name", getResources().getString(R.string.item_new_customer));
        newMap.put("value", AppAsMode.getStringByInt(resp.getNewGuest()));
        HashMap<String, String> oldMap = new HashMap<>();
        oldMap.put("name", getResources().getString(R.string.item_old_customer));
        oldMap.put("value", AppAsMode.getStringByInt(resp.getOldGuest()));
        HashMap<String, String> vipMap = new HashMap<>();
        vipMap.put("name", getResources().getString(R.string.item_vip));
        vipMap.put("value", AppAsMode.getStringByInt(resp.getMember()));
        maps.add(map1);
        maps.add(maleMap);
        maps.add(femaleMap);
        maps.add(newMap);
        maps.add(oldMap);
        maps.add(vipMap);
        return maps;
    }

    /**
     * 设置筛选颜色
     *
     * @param currentText
     * @param currentImage
     */
    private void setSelectColor(TextView currentText, ImageView currentImage) {
        // Only one filter pair is highlighted at a time; the previous one goes back to the base
        // label colour and grey arrow.
        if (lastTextView != null && lastImageView != null) {
            lastTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_lable));//重置上次选中的颜色
            lastImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.show_select_filter));
        }
        // Passing nulls only resets the previous pair and keeps it remembered as last.
        if (currentText != null && currentImage != null) {
            currentText.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));//设置选中颜色
            currentImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.show_select_filter_blue));
            lastTextView = currentText;
            lastImageView = currentImage;
        }
    }

    /**
     * 选择表格
     *
     * @param viewId
     */
    private void switchTitleTable(int viewId) {
        // Any id other than custum_tv highlights record_tv, so the method assumes one of the two
        // title ids.
        if (viewId == R.id.custum_tv) {
            custum_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
            record_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
            custum_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_title_select));
            record_tv.setBackground(null);
        } else {
            custum_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_blue));
            record_tv.setTextColor(ContextCompat.getColor(mContext, R.color.base_white));
            custum_tv.setBackground(null);
            record_tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_record_title_select));
        }
    }

    /**
     * 初始化头部数据列表
     */
    private void initTableRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, TABLE_SPAN_COUNT);
        table_rv.setLayoutManager(layoutManager);
        recordingTableAdapter = new RecordingTableAdapter(mContext, R.layout.item_record_title);
        table_rv.setAdapter(recordingTableAdapter);
        // Seeds the grid with six cells from an empty response so the layout is filled before the
        // first count request returns.
        recordingTableAdapter.addAll(getTableData(new InStoreTypeNumResp()));
    }

    /**
     * 判断是否显示表格
     */
    private void setTableRecyclerVisibility() {
        // For guestType 1 or 2 the summary grid is hidden; for any other value it is shown again
        // if not visible.
        if (guestType == 2 || guestType == 1) {
            table_rv.setVisibility(View.GONE);
        } else {
            if (!table_rv.isShown()) {
                table_rv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化列表数据
     */
    private void initListRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_rv.setLayoutManager(layoutManager);
        // Starts in customer-list mode, matching getListDataMode's initial value.
        recordingAdapter = new RecordingAdapter(mContext, R.layout.item_record, GET_CUSTOMER_LIST_DATA_MODE);
        list_rv.setAdapter(recordingAdapter);
    }

    /**
     * 显示筛选框
     *
     * @param chooses
     */
    private void showChoosePopWindow(List<String> chooses) {
        main_i_ll = findViewById(R.id.main_i_ll);
        // A new popup is built on every call, bound to the given label list.
        final UploadPopupwindow popupWindow = new UploadPopupwindow(main_i_ll.getContext(), R.layout.choose_device_manger, R.id.choose_device_manger_root, 1000);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is placed just below the combined heights of title_i and title_ll, aligned to
        // the top end of main_i_ll.
        int offSetY = findViewById(R.id.title_i).getHeight() + findViewById(R.id.title_ll).getHeight();
        popupWindow.showAtLocation(main_i_ll, Gravity.TOP | Gravity.END, 0, offSetY);
        // main_i_ll is animated in with the popup and animated out in onDismiss, so the two always
        // appear and disappear together.
        main_i_ll.setAnimation(AnimUtils.getTopToBottomAnim(300));
        main_i_ll.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                main_i_ll.setAnimation(AnimUtils.getBottomToTopAnim(300));
                main_i_ll.setVisibility(View.GONE);
            }
        });
        ListView listView = popupWindow.getContentView().findViewById(R.id.mListView);
        listView.setAdapter(new Adapter<String>(mContext, R.layout.item_pop_choose_type, chooses) {
            @Override
            protected void convert(final AdapterHelper helper, final String item) {
                helper.setText(R.id.tv_name, item);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the popup and resets rows and offset before querying, so results
                        // for the new choice start at offset 0.
                        popupWindow.dismiss();
                        recordingAdapter.clear();
                        pageIndex = 0;
                        switch (getFilterDataMode) {
                            case GET_FILTER_TYPE_MODE://布控类型
                                recordingAdapter.clear();
                                requestpostByCustomerType(item);
                                break;
                            case GET_FILTER_TIME_MODE://时间筛选
                                recordingAdapter.clear();
                                int position = helper.getPosition();
                                // The field is updated here, before the query runs, so tasks
                                // rebuilt later also use the new time range.
                                timeArr = AppAsMode.getFilterTime(AppAsMode.getTimeFilter(position));
                                requestpostByTime(timeArr, tileFilter.get(position));
                                break;
                        }

                    }
                });
            }
        });
    }

    /**
     * 按布控类型查询数据
     *
     * @param item
     */
    private void requestpostByCustomerType(String item) {
        // The label is shown as the filter caption and converted back to a staff type by name.
        status_type_tv.setText(item);
        guestType = AppAsMode.getStaffTypeByName(mContext, item);
        setTableRecyclerVisibility();
        // The query runs 300 ms later on mHandler and reads guestType, getListDataMode and
        // pageIndex at that time, not when the item was tapped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inStoreTypeNumTask.onPostExecuteByGuestType(guestType);
                if (getListDataMode == GET_CUSTOMER_LIST_DATA_MODE) {
                    inStoreListTask.onPostExecuteByGuestType(guestType, pageIndex);
                } else if (getListDataMode == GET_IDENTIFICATION_LIST_DATA_MODE) {
                    inStoreDetectionListTask.onPostExecuteByGuestType(guestType, pageIndex);
                }
            }
        }, 300);

    }

    /**
     * 按时间查询数据
     *
     * @param timeArr
     * @param time
     */
    private void requestpostByTime(final long[] timeArr, String time) {
        // The parameter shadows the field of the same name; the caller has already stored the same
        // array in the field.
        date_tv.setText(time);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inStoreTypeNumTask.onPostExecuteByTime(timeArr);
                if (getListDataMode == GET_CUSTOMER_LIST_DATA_MODE) {
                    inStoreListTask.onPostExecuteByTime(timeArr, pageIndex);
                } else if (getListDataMode == GET_IDENTIFICATION_LIST_DATA_MODE) {
                    inStoreDetectionListTask.onPostExecuteByTime(timeArr, pageIndex);
                }
            }
        }, 300);
    }

    /**
     * 根据组织架构ID获取产品ID
     *
     * @param organizationalId
     */
    private void getInstanceIdByorganizationalId(String organizationalId) {
        // An empty type list and an empty second argument are passed, so only the organization id
        // narrows the entity request.
        ArrayList<String> types = new ArrayList<>();
        entityListTask = new DeviceFilterByEntityGetListTask(mContext, organizationalId, "", types) {
            @Override
            public void doSuccess(EntityList entityList, String msg) {
                List<String> instanceId = getInstanceIdByOrganizationalId(entityList);
                // Appended to instanceIds, which onActivityResult cleared before starting this
                // request, so the list holds only the ids of this organization.
                instanceIds.addAll(instanceId);
                requestPostByid();
            }
        };
        entityListTask.onPostExecute();
    }

    /**
     * A null response, null rows or no rows all give the single id "0", so the following query
     * still gets a non-empty id list. Rows with ids a and b give [a, b].
     */
    private List<String> getInstanceIdByOrganizationalId(EntityList entityList) {
        List<String> list = new ArrayList<>();
        if (entityList == null) {
            list.add("0");
            return list;
        }
        if (entityList.getRows() == null) {
            list.add("0");
            return list;
        }
        if (entityList.getRows().size() == 0) {
            list.add("0");
            return list;
        }
        List<EntityList.RowsBean> rowsBeans = entityList.getRows();
        for (EntityList.RowsBean rowsBean : rowsBeans) {
            list.add(rowsBean.getId());
        }
        return list;
    }

    /**
     * 分页查询
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the list is queried; the summary grid keeps its counts. With pageSize 20 the offset
        // moves from 0 to 20 on the first load more.
        listDataMode = 1602;
        pageIndex += pageSize;
        switch (getListDataMode) {
            case GET_CUSTOMER_LIST_DATA_MODE://客流列表
                inStoreListTask.onPostExecuteByIndex(pageIndex);
                break;
            case GET_IDENTIFICATION_LIST_DATA_MODE://识别列表
                inStoreDetectionListTask.onPostExecuteByIndex(pageIndex);
                break;
        }
    }


    /**
     * 刷新查询
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A full reload: rows cleared, offset back to 0, and both the counts and the active list
        // requested again.
        listDataMode = 1601;
        recordingAdapter.clear();
        pageIndex = 0;
        inStoreTypeNumTask.onPostExecute();
        switch (getListDataMode) {
            case GET_CUSTOMER_LIST_DATA_MODE://客流列表
                inStoreListTask.onPostExecuteByIndex(pageIndex);
                break;
            case GET_IDENTIFICATION_LIST_DATA_MODE://识别列表
                inStoreDetectionListTask.onPostExecuteByIndex(pageIndex);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task is checked for null because some exist only after a user action: the
        // identification task after a title switch, the entity task after an organization area
        // choice.
        if (inStoreListTask != null) {
            inStoreListTask.cancleExecute();
        }
        if (inStoreTypeNumTask != null) {
            inStoreTypeNumTask.cancleExecute();
        }
        if (inStoreDetectionListTask != null) {
            inStoreDetectionListTask.cancleExecute();
        }
        if (entityListTask != null) {
            entityListTask.cancleExecute();
        }
    }
}
