/*
 * Shows a searchable list of monitoring channels that can be bound to an entity, lets the user
 * tick channels one by one or all at once, and sends the ticked channel ids with the entity's
 * instanceId to a bind request. The channelIds list holds the selection: row clicks and the
 * select-all icon change it, and each row's checkbox is redrawn from it whenever the adapter
 * binds. initData fetches the list and appends it to the adapter, so search and the empty-view
 * retry clear the adapter before calling it. The finish button checks the "channelBind"
 * permission, sends the request, and on success returns RESULT_OK and closes the screen.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.Monitoring;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * @description:主体管理 绑定监控
 */
public class BindMonitoringActivity extends EcBaseActivity {
    ImageView baseLeftIv;
    TextView baseTitleTv;
    RecyclerView mRecyclerView;
    EditText etSearch;
    TextView baseLeftTv;
    TextView baseRightTv;
    EmptyView mEmptyView;
    ImageView ivSelect;
    private RecyclerAdapter<Monitoring.RowsBean> adapter;
    private Context context;
    private List<Integer> selectList;
    private String instanceId;
    /**
     * Only the select-all icon reads or flips this flag; ticking or unticking single rows leaves
     * it unchanged.
     */
    boolean isAllCheck;
    private String keyword;
    /**
     * Source of truth for the selection. Searches clear only the adapter, not this list, so ids
     * ticked under an earlier keyword stay selected and are sent when binding.
     */
    List<String> channelIds = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // Kept visible until the first load succeeds with at least one row.
        mEmptyView.setVisibility(View.VISIBLE);
        baseTitleTv.setText(R.string.new_monitoring);
        baseRightTv.setText(R.string.finish);
        baseLeftTv.setText(getResources().getString(R.string.cancel));
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftIv.setVisibility(View.GONE);
        selectList = new ArrayList<>();
        // Read once from the launching intent and used only in the bind request.
        instanceId = getIntent().getStringExtra("instanceId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<Monitoring.RowsBean>(context, R.layout.item_bindmonitoring) {
            /**
             * @param helper
             * @param bean   item实体类
             */
            @Override
            protected void convert(RecyclerAdapterHelper helper, Monitoring.RowsBean bean) {
                helper.setText(R.id.tv_device_sn, bean.getDeviceSn());
                helper.setText(R.id.tv_device_nick_name, bean.getDeviceAlias());
                helper.setText(R.id.tv_channel_name, bean.getAlias());
                helper.setText(R.id.tv_channel_no, bean.getSort() + "");
                // The check flag is rebuilt from channelIds on every bind, so recycled rows and
                // the refresh after select-all show the list's state rather than a stale flag on
                // the bean.
                bean.setCheck(channelIds.contains(bean.getChannelId()));
                if (bean.isCheck()) {
                    helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_select));
                } else {
                    helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_unselect));
                }
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag was synced with channelIds in convert just above, so this
                        // toggle adds the id only when it is absent and removes it when present.
                        if (!bean.isCheck()) {
                            bean.setCheck(true);
                            helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_select));
                            String channelId = bean.getChannelId();
                            channelIds.add(channelId);
                        } else {
                            bean.setCheck(false);
                            helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_unselect));
                            String channelId = bean.getChannelId();
                            for (int i = 0; i < channelIds.size(); i++) {
                                if (channelIds.get(i).equals(channelId))
                                    channelIds.remove(i);
                            }
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //键盘动作
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Stored in a field so that later reloads, including empty-view retries, keep
                    // the same filter.
                    keyword = etSearch.getText().toString();
                    // initData appends with addAll, so the old rows must be cleared first or the
                    // results would pile up.
                    adapter.clear();
                    initData();
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        final AjaxParams params = new AjaxParams();
        // A null or empty keyword is left out, so the request returns the unfiltered list.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        ConcurrentHashMap<String, Object> stringObjectConcurrentHashMap = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEntityMonitorAllowList(stringObjectConcurrentHashMap);
        BaseCallback<Monitoring> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<Monitoring>() {
            @Override
            public void onSuccess(Monitoring monitoring, String msg) {
                if (monitoring != null) {
                    List<Monitoring.RowsBean> rows = monitoring.getRows();
                    // Rows are appended before the size check. For example, a search that returns
                    // zero rows after the clear leaves the list empty and shows the empty view in
                    // mode 1.
                    adapter.addAll(rows);
                    if (rows.size() < 1) {
                        initEmptyView(1);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    initEmptyView(1);
                }
            }

            @Override
            public void onFailure(String error) {
                // After a failure, the empty view below lets the user retry with the same keyword.
                showToast(error);
                initEmptyView(1);
            }
        });
    }

    /**
     * Every caller passes mode 1. The click listener is set again on each call, and each click
     * clears the adapter and reloads with the current keyword.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                initData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitoring;
    }

    /**
     * Dispatches by view id: the left bar closes the screen, the right text binds, and the select
     * icon toggles select-all.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_tv:
                //完成绑定
                requestBindMonitoring();
                break;
            case R.id.iv_select:
                //全选
                if (isAllCheck) {
                    ivSelect.setImageResource(R.mipmap.item_checkbox_unselect);
                    isAllCheck = !isAllCheck;
                    // The rebind happens on a later layout pass, after this handler returns, so
                    // rows read channelIds after it has been cleared and all show unticked.
                    adapter.notifyDataSetChanged();
                    channelIds.clear();
                } else {
                    ivSelect.setImageResource(R.mipmap.item_checkbox_select);
                    isAllCheck = !isAllCheck;
                    // As with deselect, the rebind sees the list after the loop below refills it,
                    // so every loaded row shows as ticked.
                    adapter.notifyDataSetChanged();
                    channelIds.clear();
                    // 取出每条数据的通道ID
                    ArrayList<Monitoring.RowsBean> all = adapter.getAll();
                    for (int i = 0; i < all.size(); i++) {
                        channelIds.add(all.get(i).getChannelId());
                    }
                }
                break;
        }
    }

    private void requestBindMonitoring() {
        // With no channel selected, only a toast is shown and no request is sent.
        if (channelIds.size() < 1) {
            showToast(getResources().getString(R.string.please_choose_monitor_toast));
        } else {
            // The bind request is sent only if the saved user's permissions contain "channelBind".
            // Otherwise a no-permission toast is shown.
            if (SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("channelBind")) {
                AjaxParams params = new AjaxParams();
                params.put("instanceId", instanceId);
                // The whole id list goes as a single parameter, together with the entity's
                // instanceId.
                params.put("channelIds", channelIds);
                ConcurrentHashMap<String, Object> stringObjectConcurrentHashMap = params.getUrlParams();
                Call call = RetrofitFactory.getInstance(context).BindEntityMonitor(stringObjectConcurrentHashMap);
                BaseCallback<Object> baseCallback = new BaseCallback<>(call);
                baseCallback.handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        showToast(msg);
                        // Reports success to the activity that started this one for a result,
                        // before the screen is closed.
                        setResult(RESULT_OK);
                        AppLifeManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the screen stays open with its selection intact, so the user
                        // can press finish again.
                        showToast(error);
                    }
                });
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            }

        }

    }
}
