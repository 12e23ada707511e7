/*
 * Shows a paged device list that the user narrows by function, online status, used status, a
 * search keyword and an owning entity picked on another screen. Each filter change, search,
 * pull-to-refresh or return to the screen sets the offset to 0 and listDataMode to 1601 before
 * calling getDeviceList; load-more sets 1602 and moves the offset forward by pageSize.
 * getDeviceList builds a DeviceListTask from the current filter fields, and its success callback
 * posts the rows to MyHandler. MyHandler replaces the adapter contents in mode 1601 and appends in
 * mode 1602. Function options come from GetFilterTask, while online and used options are built
 * locally.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import ec.mrjtools.R;
import ec.mrjtools.adapter.DeviceListAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.FilterResp;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceListResp;
import ec.mrjtools.task.GetFilterTask;
import ec.mrjtools.task.device.DeviceListTask;
import ec.mrjtools.ui.zxing.activity.CaptureActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ScrollDragUtils;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.widget.UploadPopupwindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeviceMangerActivity extends EcBaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener , DeviceListAdapter.OnRecyclerItemClickListener {
    @BindView(R.id.base_right_iv)
    ImageView base_right_iv;
    @BindView(R.id.base_title_tv)
    TextView baseTitle;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.device_rv)
    RecyclerView deviceRV;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.status_tv)
    TextView status_tv;
    @BindView(R.id.bind_tv)
    TextView bind_tv;
    @BindView(R.id.search_et)
    EditText search_et;
    private Context mContext;
    private static final String TAG = "DeviceMangerActivity";
    /**
     * Codes passed to the shared popup so a picked option updates the right filter field and
     * label.
     */
    private static final int FILTER_FEATURES = 1701;
    private static final int FILTER_ONLIN = 1702;
    private static final int FILTER_USED = 1703;
    /**
     * Request code for the entity picker; onActivityResult matches it and reads the "instanceId"
     * extra from the result.
     */
    private static final int REQUEST_SELECT_ENTITY_ID = 2100;
    private List<FilterResp> funcsFilter;
    private List<FilterResp> onlineStatusFilter;
    private List<FilterResp> usedStatusFilter;

    /**
     * Online filter: 2 means all, 1 online and 0 offline, matching the keys of onlineStatusFilter;
     * set from the parsed key of the picked option.
     */
    private int online;
    /**
     * Function filter sent with each request; empty means no function filter, and it holds at most
     * one value because the popup clears it before adding.
     */
    private List<Integer> funcValues;
    private String keyword;
    private String instanceId;//设备所属实体id
    /**
     * Used filter with the same key scheme as online: 2 all, 1 used, 0 unused.
     */
    private long used;
    /**
     * A row offset rather than a page number: it moves by pageSize, so with the default 20 it goes
     * 0, 20, 40.
     */
    private int pageIndex;
    private int pageSize;
    private DeviceListTask deviceListTask;
    private List<DeviceListResp.RowsBean> deviceList;
    /**
     * 1601 means reload from the top and 1602 means append; the success callback reads it to pick
     * the handler message and decide whether to toggle the empty view.
     */
    private int listDataMode;
    private static final int MSG_LOAD_DATA = 17;
    private static final int MSG_REF_DATA = 18;
    private GetFilterTask filterTask;
    private Handler mHandler;
    private DeviceListAdapter adapter;
    private boolean isShowAddress;//显示地址
    private LinearLayout main_i_ll;
    /**
     * Last highlighted filter label, kept so setSelectColor can restore its normal colour.
     */
    private TextView lastView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_manger;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        deviceList = new ArrayList<>();
        mHandler = new MyHandler(this);
        // Starts in reload mode; no request is made here, because onResume runs next and performs
        // the first load.
        listDataMode = 1601;

        isShowAddress = true;
        initTitle();
        // Sets filter defaults and page size before onResume sends the first request with them.
        initDataT();
        initRecyclerView();
        // funcsFilter stays null until this request succeeds, so it is the only source of function
        // options.
        getDeviceFilter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, including first start, reloads page one with the current
        // filters; this also picks up changes made on screens opened from here.
        listDataMode = 1601;
        pageIndex = 0;
        getDeviceList();
    }

    /**
     * 标题栏
     */
    private void initTitle(){
        base_right_iv.setVisibility(View.VISIBLE);
        base_right_iv.setImageResource(R.mipmap.ic_choose);
        baseTitle.setText(getResources().getString(R.string.device_manger));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        smart_refresh.setOnRefreshListener(this);
        smart_refresh.setOnRefreshLoadMoreListener(this);
        adapter.setOnRecyclerItemClickListener(this);
        search_et.setOnEditorActionListener(new MyOnEditorActionListener());
    }

    /**
     * Resets every filter to "all" and the offset to 0; the online and used option lists are built
     * only while still null, so they are created once.
     */
    private void initDataT() {
        online=2;
        funcValues = new ArrayList<>();
        keyword = "";
        instanceId = "";
        used=2;
        pageIndex = 0;
        pageSize = 20;
        if (onlineStatusFilter == null){
            onlineStatusFilter = new ArrayList<>();
            FilterResp filterResp = new FilterResp();
            FilterResp filterResp1 = new FilterResp();
            FilterResp filterResp2 = new FilterResp();

            // Each option pairs a display value with a numeric key string that the popup later
            // parses into the filter field.
            filterResp.setValue("全部");
            filterResp.setKey("2");

            filterResp1.setValue("在线");
            filterResp1.setKey("1");

            filterResp2.setValue("离线");
            filterResp2.setKey("0");


            onlineStatusFilter.add(filterResp);
            onlineStatusFilter.add(filterResp1);
            onlineStatusFilter.add(filterResp2);

            // Shows the "all" label for the initial online filter of 2.
            status_tv.setText(onlineStatusFilter.get(0).getValue());
        }
        if (usedStatusFilter ==null){
            usedStatusFilter = new ArrayList<>();
            FilterResp filterResp = new FilterResp();
            FilterResp filterResp1 = new FilterResp();
            FilterResp filterResp2 = new FilterResp();

            filterResp.setValue("全部");
            filterResp.setKey("2");

            filterResp1.setValue("已使用");
            filterResp1.setKey("1");

            filterResp2.setValue("未使用");
            filterResp2.setKey("0");

            usedStatusFilter.add(filterResp);
            usedStatusFilter.add(filterResp1);
            usedStatusFilter.add(filterResp2);

            bind_tv.setText(onlineStatusFilter.get(0).getValue());
        }
    }

    @OnClick({R.id.base_left_rl, R.id.base_right_rl , R.id.type_ll, R.id.status_ll, R.id.bind_ll, R.id.search_iv,R.id.iv_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.type_ll:
                setSelectColor(typeTv);
                showChoosePopWindow(funcsFilter ,FILTER_FEATURES);
                break;
            case R.id.status_ll:
                setSelectColor(status_tv);
                showChoosePopWindow(onlineStatusFilter ,FILTER_ONLIN);
                break;
            case R.id.bind_ll:
                setSelectColor(bind_tv);
                showChoosePopWindow(usedStatusFilter ,FILTER_USED);
                break;
            case R.id.iv_new:
                //新增设备
                addDevice();
                break;
            case R.id.base_right_rl:
                // The entity picker result comes back to onActivityResult under
                // REQUEST_SELECT_ENTITY_ID.
                Intent intent = new Intent(mContext , DeviceFilterByEntityActivity.class);
                intent.putExtra("isShowAddress" , isShowAddress);
                startActivityForResult(intent ,REQUEST_SELECT_ENTITY_ID);
                break;
            case R.id.search_iv:
                searchFilter();
                break;
        }
    }

    private void addDevice() {
        // Without the camera permission it asks for it under code 2001; after a grant,
        // onRequestPermissionsResult calls this method again, which then finds the permission held
        // and opens the scanner.
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if(result!= PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, 2001);
        }else {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 2001 ) {
            // An empty result array, which can occur when the request is interrupted, is treated
            // the same as a denial.
            if(grantResults.length <= 0 || grantResults[0] !=  PackageManager.PERMISSION_GRANTED) {
                showToast(getResources().getString(R.string.base_permission_err));
            }else {
                addDevice();
            }
        }
    }

    /**
     * Only one filter label is highlighted at a time: the previous one returns to the label colour
     * before the new one turns blue.
     */
    private void setSelectColor(TextView tvView) {
        if (lastView!=null){
            lastView.setTextColor(ContextCompat.getColor(mContext,R.color.base_lable));
        }
        tvView.setTextColor(ContextCompat.getColor(mContext,R.color.base_blue));
        lastView = tvView;
    }


    private void initRecyclerView(){
        deviceRV.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DeviceListAdapter(mContext, R.layout.item_base_entity_dev);
        deviceRV.setAdapter(adapter);
        // deviceList is still empty here, so the adapter starts empty and rows arrive later
        // through the handler.
        adapter.addAll(deviceList);
    }

    @Override
    public void onItemClick(View view, int position) {
        // 跳转到详情页
        Log.d(TAG, "onItemClick: "+position);
        Intent intent=new Intent(mContext,DeviceDetailsActivity.class);
        // All extras are read from the adapter item at the clicked position, so the position must
        // index the adapter's current list.
        intent.putExtra("deviceId",adapter.get(position).getDeviceId());
        intent.putExtra("sn",adapter.get(position).getSn());
        intent.putExtra("instanceId",adapter.get(position).getInstanceId());
        intent.putExtra("orderedId",adapter.get(position).getOrderedId());
        intent.putExtra("passagewayId",adapter.get(position).getPassagewayId());
        startActivity(intent);
    }

    /**
     *筛选框
     */

    private void showChoosePopWindow(final List<FilterResp> dataList , final int filterType){
        // One popup serves all three filters; filterType decides which field the chosen item
        // writes.
        main_i_ll = (LinearLayout) findViewById(R.id.main_i_ll);
        final UploadPopupwindow popupWindow = new UploadPopupwindow(main_i_ll.getContext(),
                R.layout.choose_device_manger, R.id.choose_device_manger_root, 1000);

        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //获取title高度
        int height = findViewById(R.id.title_i).getHeight()+findViewById(R.id.title_rl).getHeight();
        popupWindow.showAtLocation(main_i_ll, Gravity.END | Gravity.TOP, 0, height);
        popupWindow.showAsDropDown(main_i_ll);

        // main_i_ll is shown with a drop animation while the popup is open and hidden again in the
        // dismiss listener.
        main_i_ll.setAnimation(AnimUtils.getTopToBottomAnim(300));
        main_i_ll.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                main_i_ll.setAnimation(AnimUtils.getBottomToTopAnim(300));
                main_i_ll.setVisibility(View.GONE);
            }
        });

        ListView mListView = (ListView) popupWindow.getContentView().findViewById(R.id.mListView);
        mListView.setAdapter(new Adapter<FilterResp>(mContext,R.layout.item_pop_choose_type,dataList) {
            @Override
            protected void convert(AdapterHelper helper, final FilterResp item) {
                helper.setText(R.id.tv_name,item.getValue());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        pageIndex = 0;
                        // Keys must be integer strings, because parseInt throws on anything else;
                        // the local lists use "2", "1" and "0".
                        int filterId = Integer.parseInt(item.getKey());
                        Log.d(TAG, "onClick: "+filterId);
                        listDataMode = 1601;
                        if (filterType==FILTER_ONLIN){
                            online = filterId;
                            status_tv.setText(item.getValue());
                        }else if (filterType == FILTER_USED){
                            used = filterId;
                            bind_tv.setText(item.getValue());
                        }else if (filterType == FILTER_FEATURES){
                            // Picking the "all" entry with key 0 leaves the list empty; any other
                            // key becomes its only value, so key 5 gives [5].
                            funcValues.clear();
                            if (filterId != 0){
                                funcValues.add(filterId);
                            }
                            typeTv.setText(item.getValue());
                        }
                        // A pick always reloads from the first page, because pageIndex and
                        // listDataMode were reset above.
                        getDeviceList();
                    }
                });
            }
        });
    }

    private void searchFilter(){
        // The text is trimmed, so a blank box sets keyword back to "", the same value used at
        // start.
        String search = search_et.getText().toString().trim();
        listDataMode = 1601;
        pageIndex = 0;
        keyword = search;

        getDeviceList();
    }

    private void getDeviceList(){
        // Each call builds a new task from the current filter fields and replaces deviceListTask,
        // so onDestroy can cancel only the latest request.
        deviceListTask = new DeviceListTask(mContext, online, funcValues,keyword, instanceId, used, pageIndex, pageSize) {
            @Override
            public void doSuccess(HttpBaseBean<DeviceListResp> t, String msg) {
                // The refresh or load-more indicator is stopped first, whether or not rows came
                // back.
                ScrollDragUtils.cancleRefush(smart_refresh);
                if (t != null && t.getData() != null && t.getData().getRows()!= null){
                    List<DeviceListResp.RowsBean> rows=t.getData().getRows();

                    // Rows go to the adapter through MyHandler instead of being set here; what
                    // selects replace or append.
                    Message message = new Message();
                    message.obj=rows;
                    if (listDataMode == 1601){
                        // The empty view is toggled only on a reload; an empty load-more page
                        // leaves the current list and view unchanged.
                        if (rows.size()==0){
                            findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.no_data_rl).setVisibility(View.GONE);
                        }
                        message.what = MSG_REF_DATA;
                    }else {
                        message.what = MSG_LOAD_DATA;
                    }

                    mHandler.sendMessage(message);
                }else {
                    if (listDataMode == 1601){
                        findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                    }else {
                        // A load-more with no rows in the response moves the offset back, so from
                        // 40 it returns to 20 and the next load-more asks for offset 40 again.
                        pageIndex -= pageSize;
                    }
                }
            }
        };
        deviceListTask.onPostExecute();
    }

    private void getDeviceFilter() {
        filterTask = new GetFilterTask(mContext) {
            @Override
            public void doSuccess(List<FilterResp> t, String msg) {
                // A null result leaves funcsFilter unset, so the function filter has no options.
                if (t != null){
                    funcsFilter = t;
                    FilterResp filterResp = new FilterResp();
                    filterResp.setValue("全部");
                    filterResp.setKey("0");
                    // The "all" option with key 0 goes at index 0 of the returned list, and the
                    // popup treats key 0 as no function filter.
                    funcsFilter.add(0 , filterResp);
                }
            }
        };
        filterTask.onPostExecute();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //刷新
        Log.d(TAG, "onRefresh: ");
        listDataMode = 1601;
        pageIndex=0;
        getDeviceList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        //加载更多
        Log.d(TAG, "onLoadMore: ");
        listDataMode = 1602;
        // Moves the offset forward one page before requesting, so the first load-more after a
        // reload asks for offset 20.
        pageIndex +=pageSize;
        getDeviceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result intent leaves the entity filter and list as they
        // were.
        if (resultCode == RESULT_OK && data != null){
            switch (requestCode){
                case REQUEST_SELECT_ENTITY_ID:
                    pageIndex=0;
                    listDataMode = 1601;
                    // getStringExtra returns null when the extra is absent, so instanceId can
                    // become null here.
                    instanceId = data.getStringExtra("instanceId");
                    getDeviceList();
                    break;
            }
        }
    }

    /**
     * Static and holding the activity only weakly, so a pending message does not keep a finished
     * screen in memory; a collected activity makes the message a no-op.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DeviceMangerActivity> weak;

        MyHandler(DeviceMangerActivity deviceMangerActivity) {
            weak = new WeakReference<>(deviceMangerActivity);
        }
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            DeviceMangerActivity deviceMangerActivity = weak.get();
            if (deviceMangerActivity == null) {
                return;
            }
            // The cast is unchecked; the only poster here is getDeviceList, which always sets a
            // list of rows as obj.
            List<DeviceListResp.RowsBean> dataList = (List<DeviceListResp.RowsBean>) msg.obj;
            switch (msg.what){
                case MSG_LOAD_DATA:
                    deviceMangerActivity.adapter.addAll(dataList);
                    break;
                case MSG_REF_DATA:
                    // Reload results replace the adapter contents, so rows from earlier filters or
                    // pages are dropped.
                    deviceMangerActivity.adapter.replaceAll(dataList);
                    break;
            }
        }
    }

    private class MyOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // 3 is the keyboard search action (EditorInfo.IME_ACTION_SEARCH); returning false
            // leaves the event to default handling as well.
            if (actionId == 3){
                searchFilter();
            }
            return false;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The latest list request and the filter request are cancelled when the screen goes away.
        if (deviceListTask != null){
            deviceListTask.cancleExecute();
        }
        if (filterTask != null){
            filterTask.cancleExecute();
        }
        if (mHandler!=null){
            mHandler.removeMessages(0);
        }
    }
}
