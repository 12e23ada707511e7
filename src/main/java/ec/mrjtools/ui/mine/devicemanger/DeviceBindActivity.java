/*
 * Shows the devices not yet bound to the instance passed in the intent, lets the user tick several
 * of them, and submits the selection as a binding request. The first page loads when the views are
 * set up; the list task's callback posts the rows to a handler, which either replaces the adapter
 * contents (refresh or search) or appends to them (load more), driven by the shared listDataMode
 * and pageIndex fields. Ticked devices are collected in idList, which also decides how rows are
 * drawn. On submit, an empty passagewayId sends full requests through one task; otherwise only the
 * device ids go through another.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.device.DeviceBindToEntityReq;
import ec.mrjtools.been.device.DeviceUnbindListResp;
import ec.mrjtools.task.device.DeviceBIndByExportTask;
import ec.mrjtools.task.device.DeviceBindToEntityTask;
import ec.mrjtools.task.device.DeviceGetUnbindListTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ScrollDragUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeviceBindActivity extends EcBaseActivity {

    @BindView(R.id.list_rv)
    RecyclerView list_rv;

    @BindView(R.id.base_title_tv)
    TextView title;
    @BindView(R.id.base_right_tv)
    TextView base_right_tv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;

    @BindView(R.id.base_left_tv)
    TextView baseLeftTv;
    @BindView(R.id.base_left_iv)
    ImageView baseLeftIv;


    @BindView(R.id.search_et)
    EditText search_et;

    /**
     * Holds the rows shown in the list; it is filled only through the handler, never directly from
     * the task callback.
     */
    private RecyclerAdapter<DeviceUnbindListResp.RowsBean> adapter;
    private List<DeviceUnbindListResp.RowsBean> list;
    /**
     * 1601 means the next result replaces the list (first page, refresh or search), and 1602 means
     * it is appended (load more).
     */
    private int listDataMode;

    private DeviceGetUnbindListTask unbindListTask;
    /**
     * pageIndex is moved by pageSize at a time, so it acts as a row offset: 0, 20, 40 and so on.
     */
    private int pageSize;
    private int pageIndex;
    private String instanceId;
    private DeviceBindToEntityTask bindToEntityTask;

    private String passagewayId;

    private Handler mHandler;

    private Context mContext;

    private String keyword;
    /**
     * The current selection, one request per ticked device; it outlives view recycling and is what
     * commit sends.
     */
    private List<DeviceBindToEntityReq> idList;

    private AlertDialog alertDialog;
    private String deviceId;
    /**
     * Direction flag copied into each request confirmed through the orientation dialog; it keeps
     * its value between dialogs.
     */
    private boolean positive = false;
    private DeviceBIndByExportTask bIndByExportTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        // The title bar is set up as a modal form, with Cancel text on the left in place of the
        // back icon and Finish on the right.
        title.setText(getResources().getString(R.string.bind_device_title));
        base_right_tv.setText(getResources().getString(R.string.finish));
        baseLeftTv.setText(getResources().getString(R.string.cancel));
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftIv.setVisibility(View.GONE);


        // initDataT must run first, because the adapter and the first load read idList,
        // instanceId, keyword and the paging fields it sets.
        initDataT();
        initRecyclerView();
        initDeviceList();
    }

    @Override
    protected void initEvent() {
        initSmartRefres();

        search_et.setOnEditorActionListener(new MyOnEditorActionListener());
    }

    /**
     * 初始化页面数据
     */
    private void initDataT() {
        idList = new ArrayList<>();
        mContext = DeviceBindActivity.this;

        instanceId = getIntent().getStringExtra("instanceId");
        passagewayId = getIntent().getStringExtra("passagewayId");
        mHandler = new MyHandler(DeviceBindActivity.this);
        list = new ArrayList<>();
        pageIndex = 0;
        pageSize = 20;
        listDataMode = 1601;

        keyword = "";
    }


    /**
     * 初始化设备列表Item
     */
    private void initRecyclerView() {

        list_rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));

        adapter = new RecyclerAdapter<DeviceUnbindListResp.RowsBean>(getBaseContext(), R.layout.item_base_entity_dev) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final DeviceUnbindListResp.RowsBean item) {
                // Aliases longer than 14 characters are cut and marked, so a 20-character alias
                // shows its first 14 characters followed by "...".
                helper.setText(R.id.tv_shop_name, item.getAlias().length() > 14 ? item.getAlias().substring(0, 14) + "..." : item.getAlias());
                helper.setText(R.id.tv_entity_address, String.format("%s", "sn: " + item.getSn()));
                helper.setVisible(R.id.tv_next, false);
                helper.setVisible(R.id.iv_select, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_device);

                // Selection is worked out again from idList on every bind, because recycled row
                // views would otherwise carry the tick of whichever row used them before.
                boolean selected = false;
                for (DeviceBindToEntityReq req : idList) {
                    if (req.getDeviceId().equals(item.getDeviceId())) {
                        selected = true;
                        break;
                    }
                }
                // A non-null tag on the checkbox view is the row's "selected" marker, which the
                // click handler tests below.
                helper.setTag(R.id.iv_select, selected ? Boolean.TRUE : null);
                helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(DeviceBindActivity.this.getBaseContext(), selected ? R.mipmap.item_checkbox_select : R.mipmap.item_checkbox_unselect));



                TextView tvRight = helper.getView(R.id.tv_right_text);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setPadding(20, 0, 20, 0);
                tvRight.setTextColor(item.isOnline() ? context.getResources().getColor(R.color.greenPreBtn) : context.getResources().getColor(R.color.base_lable));
                tvRight.setText(item.isOnline() ? "在线" : "离线");
                tvRight.setBackgroundResource(item.isOnline() ? R.drawable.shape_green_circle : R.drawable.shape_gray_circle);

                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tapped row that is already ticked is unticked, and its request,
                        // matched by device id, is removed from idList.
                        if (helper.getView(R.id.iv_select).getTag() != null) {
                            helper.setTag(R.id.iv_select, null);
                            helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(DeviceBindActivity.this.getBaseContext(), R.mipmap.item_checkbox_unselect));
                            for (int i = 0; i < idList.size(); i++) {
                                if (idList.get(i).getDeviceId().equals(item.getDeviceId())) {
                                    idList.remove(i);
                                    break;
                                }
                            }
                        } else {
                            // Without a passageway each device needs a direction, so the dialog
                            // adds the request only when the user confirms. With a passageway the
                            // id is added straight away.
                            if (passagewayId == null || passagewayId.equals("")) {
                                showOrientationDialog(item.getDeviceId());
                            } else {
                                DeviceBindToEntityReq bindToEntityReq = new DeviceBindToEntityReq();
                                bindToEntityReq.setDeviceId(item.getDeviceId());
                                idList.add(bindToEntityReq);
                                deviceId = "";
                            }
                            // The row is marked ticked at once in both branches, even while the
                            // dialog is still waiting for confirmation.
                            helper.setTag(R.id.iv_select, true);
                            helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(DeviceBindActivity.this.getBaseContext(), R.mipmap.item_checkbox_select));

                        }
                    }
                });
            }
        };
        list_rv.setAdapter(adapter);
        adapter.addAll(list);
    }

    @OnClick({R.id.base_left_rl, R.id.base_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_tv:
                commit();
                break;
        }
    }

    /**
     * 搜索框
     */
    private class MyOnEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFilter();
            }
            // Returning false leaves the editor's default handling of the action in place after
            // the search starts.
            return false;
        }
    }

    /**
     * 按关键字重新加载设备列表
     */
    private void searchFilter() {
        // A search always restarts from offset 0 in replace mode. A new task is built because the
        // keyword goes into the task's constructor.
        String filter = search_et.getText().toString().trim();
        listDataMode = 1601;
        pageIndex = 0;
        keyword = filter;
        initDeviceList();
    }

    /***
     * 加载未绑定设备列表
     */
    private void initDeviceList() {

        // Each call builds a new list task holding the current keyword, offset and page size.
        // Later refreshes and page loads reuse this instance and pass only a new offset.
        unbindListTask = new DeviceGetUnbindListTask(mContext, instanceId, keyword, pageIndex, pageSize) {
            @Override
            public void doSuccess(List<DeviceUnbindListResp.RowsBean> data, String res) {
                // The refresh or load-more animation is stopped before the result is handled,
                // whatever the outcome.
                ScrollDragUtils.cancleRefush(smart_refresh);
                if (data != null) {
                    Message message = new Message();
                    message.obj = data;
                    // In replace mode the empty view follows the size of the new page. Appended
                    // pages never change it.
                    if (listDataMode == 1601) {
                        if (data.size() == 0) {
                            findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.no_data_rl).setVisibility(View.GONE);
                        }
                        message.what = 18;
                    } else {
                        message.what = 17;
                    }
                    mHandler.sendMessage(message);
                } else if (listDataMode == 1601) {
                    adapter.clear();
                    findViewById(R.id.no_data_rl).setVisibility(View.VISIBLE);
                } else {
                    // A null result while loading more moves the offset back, so the next attempt
                    // asks for the same page again. For example, 20 goes to 40 on load more, then
                    // back to 20.
                    pageIndex -= pageSize;
                }
            }
        };
        // Nothing is requested when the intent carried no instanceId, but the task is still built
        // for the refresh listener.
        if (instanceId != null) {
            unbindListTask.onPostExecute();
        }
    }

    /**
     * A static handler holding only a weak reference, so messages still in the queue do not keep
     * the activity alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<DeviceBindActivity> weak;

        MyHandler(DeviceBindActivity activity) {
            weak = new WeakReference<DeviceBindActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeviceBindActivity activity = weak.get();
            List list = (List) msg.obj;
            // Messages with no row list are ignored.
            if (list == null) return;

            switch (msg.what) {
                case 17:
                    // 加载更多：追加数据
                    activity.adapter.addAll(list);
                    break;
                case 18:
                    // 刷新：替换全部数据
                    activity.adapter.clear();
                    activity.adapter.replaceAll(list);
                    break;
                default:
                    break;
            }
        }

    }

    private void initSmartRefres() {

        smart_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to offset 0 in replace mode and reuses the last built
                // task, so the most recent search keyword still applies.
                listDataMode = 1601;
                pageIndex = 0;

                unbindListTask.onPostExecute(pageIndex);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Load more advances the offset by one page and switches to append mode before the
                // request is made.
                listDataMode = 1602;
                pageIndex += pageSize;
                unbindListTask.onPostExecute(pageIndex);
            }
        });


    }

    private void showOrientationDialog(String deviceId) {

        // Stored in a field because the dialog is built once and its confirm button must use the
        // device from the latest tap.
        this.deviceId = deviceId;

        // The dialog is inflated only on first use and shown again afterwards, so its radio
        // selection and the positive field carry over from one device to the next.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View orientation = LayoutInflater.from(mContext).inflate(R.layout.dialog_inout_orientation, new LinearLayout(mContext), false);
            RadioGroup mRadioGroup = (RadioGroup) orientation.findViewById(R.id.mRadioGroup);
            RadioButton positiveButton = (RadioButton) orientation.findViewById(R.id.rbt_positive);
            TextView textSure = (TextView) orientation.findViewById(R.id.tv_sure);

            positiveButton.setChecked(true);


            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup mRadioGroup, int checkId) {
                    positive = checkId == R.id.rbt_positive;

                    positive = !positive;
                }
            });
            builder.setView(orientation);

            alertDialog = builder.create();
            // The dialog cannot be dismissed with Back or by touching outside, so its confirm
            // button is the only way to close it.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            textSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming adds one request with the stored device id and the current
                    // direction flag, then clears the stored id.
                    DeviceBindToEntityReq bindToEntityReq = new DeviceBindToEntityReq();
                    bindToEntityReq.setDeviceId(DeviceBindActivity.this.deviceId);
                    bindToEntityReq.setPositive(positive);
                    idList.add(bindToEntityReq);
                    DeviceBindActivity.this.deviceId = "";

                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } else {
            alertDialog.show();
        }
    }


    /**
     * 提交事件
     */
    private void commit() {
        // Submitting with nothing ticked only shows a toast and keeps the screen open.
        if (idList.size() == 0) {
            showToast(getResources().getString(R.string.bind_device_not_commit_toast));
        } else {
            // Without a passageway the full requests, including each direction flag, go to the
            // instance binding task. Otherwise only the device ids are collected and sent against
            // the passageway.
            if (passagewayId == null || passagewayId.equals("")){
                commitA(mContext, instanceId, idList);
            }else {
                List<String> list = new ArrayList<>();
                for (DeviceBindToEntityReq dId : idList) {
                    list.add(dId.getDeviceId());
                }
                commitB(mContext, passagewayId, list);
            }
        }
    }

    private void commitA(Context context, String instanceId, List<DeviceBindToEntityReq> idList) {

        bindToEntityTask = new DeviceBindToEntityTask(context, instanceId, idList) {
            @Override
            public void doSuccess(String s, String res) {
                // The screen closes with RESULT_OK (-1) only when the response message is
                // non-null. Otherwise it stays open with the selection unchanged.
                if (res != null) {
                    DeviceBindActivity.this.showToast(res);
                    DeviceBindActivity.this.setResult(-1);
                    AppLifeManager.getAppManager().finishActivity();
                }
            }
        };
        bindToEntityTask.onPostExecute();
    }

    private void commitB(Context context, String passagewayId, List<String> idList) {

        bIndByExportTask = new DeviceBIndByExportTask(context, passagewayId, idList) {
            @Override
            public void doSuccess(String s, String res) {
                // Same completion handling as commitA: a toast with the message, RESULT_OK, then
                // the activity is closed through the app manager.
                if (res != null) {
                    DeviceBindActivity.this.showToast(res);
                    DeviceBindActivity.this.setResult(-1);
                    AppLifeManager.getAppManager().finishActivity();
                }
            }
        };
        bIndByExportTask.onPostExecute();
    }


    @Override
    protected void onDestroy() {
        // Cancels each task that was created, drops the stored context and clears queued handler
        // messages once the activity is destroyed.
        super.onDestroy();
        if (unbindListTask != null) {
            unbindListTask.cancleExecute();
        }
        if (bindToEntityTask != null) {
            bindToEntityTask.cancleExecute();
        }
        if (mContext != null) {
            mContext = null;
        }
        if (bindToEntityTask != null) {
            bindToEntityTask.cancleExecute();
        }
        if (bIndByExportTask != null) {
            bIndByExportTask.cancleExecute();
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

}
