/*
 * Shows a searchable list of entities, optionally with an "all" entry and each entity's address,
 * and returns the tapped choice to the caller as instanceId and title extras with RESULT_OK.
 * initViews reads the intent flags and builds the adapter. initData runs the list task, whose
 * doSuccess refills the adapter or shows the empty view. initEvent reruns initData when the
 * keyboard search action fires. The keyword field links the search box and the task, so each
 * search builds a new task with the latest text.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EntityList;
import ec.mrjtools.task.device.DeviceFilterByEntityGetListTask;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;

/**
 * 选择门店：列出当前用户可见的门店，点选后返回 instanceId 与 title
 * 入参：hasAll 是否显示“全部”（默认显示，返回 instanceId 为空串），isShowAddress 是否显示门店地址
 */
public class DeviceFilterByEntityActivity extends EcBaseActivity {

    TextView baseTitleTv;
    TextView allTv;
    EditText etSearch;
    RecyclerView mRecyclerView;
    EmptyView mEmptyView;

    private Context context;
    private RecyclerAdapter<EntityList.RowsBean> adapter;
    private DeviceFilterByEntityGetListTask entityListTask;
    private boolean hasAll;
    private boolean isShowAddress;
    /**
     * Empty until the first search; the trimmed search text is stored here before initData builds
     * a new task with it.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_filter_by_entity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // hasAll defaults to true and isShowAddress to false when the caller passes no extras.
        hasAll = getIntent().getBooleanExtra("hasAll", true);
        isShowAddress = getIntent().getBooleanExtra("isShowAddress", false);
        baseTitleTv.setText(R.string.entity_select_title);
        allTv.setVisibility(hasAll ? View.VISIBLE : View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<EntityList.RowsBean>(context, R.layout.item_base_entity_dev) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final EntityList.RowsBean item) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_store);
                helper.setText(R.id.tv_shop_name, item.getTitle());
                if (isShowAddress) {
                    String address = item.getAddress();
                    // A missing or empty address shows the no_address string instead of a blank
                    // line.
                    helper.setText(R.id.tv_entity_address, TextUtils.isEmpty(address)
                            ? getResources().getString(R.string.no_address) : address);
                    helper.setVisible(R.id.tv_entity_address, true);
                } else {
                    helper.setVisible(R.id.tv_entity_address, false);
                }
                // The listener is set again on every bind, so a recycled row always returns the
                // item it currently shows.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectEntity(item.getId(), item.getTitle());
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Hidden first so that a retry or a new search clears the previous empty state; doSuccess
        // shows it again if needed.
        mEmptyView.setVisibility(View.GONE);
        entityListTask = new DeviceFilterByEntityGetListTask(context, "0", keyword, new ArrayList<String>()) {
            @Override
            public void doSuccess(EntityList list, String info) {
                // Cleared before every branch, so a null result or empty rows leaves no stale rows
                // from the previous search.
                adapter.clear();
                if (list == null) {
                    // A null list shows empty-view mode 2 plus the message as a toast; an empty
                    // row list shows mode 1 without a toast.
                    showEmptyView(2);
                    showToast(info);
                } else if (list.getRows() == null || list.getRows().size() == 0) {
                    showEmptyView(1);
                } else {
                    adapter.addAll(list.getRows());
                }
            }
        };
        entityListTask.onPostExecute();
    }

    @Override
    protected void initEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString().trim();
                    initData();
                }
                // Returning false leaves the editor action unconsumed, so the default handling of
                // the action still runs.
                return false;
            }
        });
    }

    /**
     * Tapping the empty view calls initData again with the current keyword, acting as a retry.
     */
    private void showEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.all_tv://全部门店
                // The "all" entry returns an empty instanceId and whatever text allTv shows as the
                // title.
                selectEntity("", allTv.getText().toString());
                break;
        }
    }

    /**
     * 返回所选门店
     */
    private void selectEntity(String instanceId, String title) {
        Intent intent = new Intent();
        intent.putExtra("instanceId", instanceId);
        intent.putExtra("title", title);
        setResult(RESULT_OK, intent);
        AppLifeManager.getAppManager().finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initData never ran; this cancels the task that initData created most
        // recently.
        if (entityListTask != null) {
            entityListTask.cancleExecute();
        }
    }
}
