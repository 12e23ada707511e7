/*
 * Shows one fitting room's name and code, plus a paged list of the devices bound to it, fetched
 * from the server, with pull-to-refresh and load-more. Intent extras supply the room's
 * identifiers. initViews fills the header and builds the row adapter, initEvent wires the refresh
 * gestures, and initData fetches one page at the current offset and appends it. Header buttons
 * bind a device, edit the room, or delete it after a permission check. Results returned under
 * request codes 1102 and 1103 reload the list or update the header text.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EnDeviceList;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.mine.devicemanger.DeviceBindActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ToastUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.EmptyView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

//试衣间详情
public class FittingRoomDetailActivity extends EcBaseActivity {
    /**
     * Holds every row loaded so far across pages; each path that resets pageIndex to 0 clears it
     * first, so the reloaded first page replaces the old rows instead of duplicating them.
     */
    private RecyclerAdapter<EnDeviceList.RowsBean> adapter;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_right_iv)
    ImageView baseRightIv;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.tv_floor_name)
    TextView tvFloorName;
    @BindView(R.id.tv_floor_code)
    TextView tvFloorCode;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.mRecyclerView_dv)
    RecyclerView mRecyclerViewDv;
    private Context context;
    /**
     * id is the room's own identifier and is sent as "instanceId" in every request here; the
     * instanceId extra is only forwarded to the edit screen. title and code feed the header and
     * may be replaced by the edit result.
     */
    private String id, instanceId, title, code;
    /**
     * A row offset rather than a page number: it steps 0, 20, 40 and so on by pageSize.
     */
    private int pageIndex = 0;
    private int pageSize = 20;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fitting_room_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // Stays visible until a successful response with rows hides it.
        mEmptyView.setVisibility(View.VISIBLE);
        baseTitleTv.setText(R.string.fitting_room_detail);
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.ic_entity_delete);
        instanceId = getIntent().getStringExtra("instanceId");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        tvFloorName.setText(getResources().getString(R.string.fitting_room_name) + "：" + title);
        tvFloorCode.setText(getResources().getString(R.string.fitting_room_code) + "：" + code);
        mRecyclerViewDv.setLayoutManager(new LinearLayoutManager(this));
        // Binds one device row: serial number, alias and an online or offline badge, plus a click
        // that opens that device's details.
        adapter = new RecyclerAdapter<EnDeviceList.RowsBean>(context, R.layout.item_base_entity_dev) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final EnDeviceList.RowsBean item) {
                TextView tvStatus = helper.getItemView().findViewById(R.id.tv_right_text);
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_device);
                tvStatus.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_entity_address, "sn" + "：" + item.getSn());
                // Online shows blue text on the green circle; anything else shows gray text on the
                // gray circle.
                if (item.isOnline()) {
                    tvStatus.setText(R.string.device_status_online);
                    tvStatus.setTextColor(getResources().getColor(R.color.base_blue));
                    tvStatus.setBackgroundResource(R.drawable.shape_green_circle);
                } else {
                    tvStatus.setText(R.string.device_status_offline);
                    tvStatus.setTextColor(getResources().getColor(R.color.gray_999));
                    tvStatus.setBackgroundResource(R.drawable.shape_gray_circle);
                }
                helper.setText(R.id.tv_shop_name, item.getAlias());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DeviceDetailsActivity.class);
                        intent.putExtra("deviceId", item.getDeviceId());
                        intent.putExtra("sn", item.getSn());
                        // Passes this room's id as the device screen's instanceId, the same value
                        // the list request uses.
                        intent.putExtra("instanceId", id);
                        // Shares request code 1102 with the bind screen, so a RESULT_OK from
                        // either one reloads the list from offset 0.
                        startActivityForResult(intent, 1102);
                    }
                });
            }
        };
        mRecyclerViewDv.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the reset keeps the list from holding the old rows and the new
                // first page together.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the offset before fetching. For example, 20 becomes 40, so the request
                // asks for rows 40 to 59; onFailure steps it back if the request fails.
                pageIndex = pageIndex + pageSize;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Sends the room id, offset and page size as URL parameters, then appends whatever rows
        // come back to the adapter.
        AjaxParams params = new AjaxParams();
        params.put("instanceId", id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEntityDeivece(urlParams);
        BaseCallback<EnDeviceList> callback = new BaseCallback<>(call);
        callback.handleResponse(context, new BaseCallback.ResponseListener<EnDeviceList>() {
            @Override
            public void onSuccess(EnDeviceList enDeviceList, String message) {
                List<EnDeviceList.RowsBean> rows = enDeviceList.getRows();
                // A null row list adds nothing; the empty view is shown only when this was the
                // first page.
                if (rows != null) {
                    adapter.addAll(rows);
                    // An empty first page shows the empty view. An empty later page adds no rows
                    // and hides the empty view, because earlier rows are still listed.
                    if (pageIndex == 0 && rows.size() < 1) {
                        initEmptyView(1);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (pageIndex == 0) {
                        initEmptyView(1);
                    }
                }
                // Both are finished because this one callback serves pull-to-refresh, load-more,
                // the empty-view retry and result reloads alike.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String errorStr) {
                ToastUtils.show(context, errorStr);
                // Undoes the load-more step so the next attempt asks for the same offset again.
                // For example, 40 returns to 20, and the next load-more requests 40 once more. A
                // failure on the first page shows the empty view instead.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - pageSize;
                } else {
                    initEmptyView(1);
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Shows the placeholder in the given mode (only 1 is used here) and makes a tap on it reload
     * from offset 0, the same reset the refresh listener does.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }


    /**
     * ButterKnife routes clicks on these four views here: back, the delete icon, bind device and
     * edit.
     */
    @OnClick({R.id.base_left_rl, R.id.base_right_rl, R.id.tv_bind_device, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // Closes this screen through the app's activity manager instead of calling finish
                // directly.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                showDeleteDialog();
                break;
            case R.id.tv_bind_device:
                // Opens binding for this room; a RESULT_OK return reloads the list under 1102.
                Intent intent = new Intent(context, DeviceBindActivity.class);
                intent.putExtra("instanceId", id);
                startActivityForResult(intent, 1102);
                break;
            case R.id.iv_edit:
                Intent edit = new Intent(context, AddInOutWardActivity.class);
                edit.putExtra("id", id);
                edit.putExtra("instanceId", instanceId);
                edit.putExtra("title", title);
                edit.putExtra("code", code);
                // The edit screen gets the current id, instanceId, title, code and a type of 1102;
                // its result returns under 1103 and updates the header.
                edit.putExtra("type", 1102);
                startActivityForResult(edit, 1103);
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null, false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvDeleteMsg = view.findViewById(R.id.tv_delete_msg);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvDeleteMsg.setText(getResources().getString(R.string.are_you_sure_detele));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the stored user's permission list for "instanceDelete" before any request
                // is sent; without it the dialog stays open and only a toast appears.
                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceDelete")) {
                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                    return;
                }
                AjaxParams param = new AjaxParams();
                param.put("instanceId", id);
                ConcurrentHashMap<String, Object> urlParams = param.getUrlParams();
                Call call = RetrofitFactory.getInstance(context).deteleEntity(urlParams);
                BaseCallback baseCallback = new BaseCallback(call);
                baseCallback.handleResponse(context, new BaseCallback.ResponseListener() {
                    @Override
                    public void onSuccess(Object o, String message) {
                        showToast(message);
                        alertDialog.dismiss();
                        // Posts the integer 1101 on the default EventBus after a successful
                        // delete, before this screen closes.
                        EventBus.getDefault().post(1101);
                        AppLifeManager.getAppManager().finishActivity();
                    }

                    @Override
                    public void onFailure(String errorStr) {
                        // On failure the dialog stays open, so the user can confirm again or
                        // cancel.
                        showToast(errorStr);
                    }
                });

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of a child screen leaves the
        // list and header as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1102:
                    pageIndex = 0;
                    adapter.clear();
                    initData();
                    break;
                case 1103:
                    // Both fields take whatever value comes back, even when it is empty, but each
                    // label changes only for a non-empty value. This leaves the old text showing
                    // while the field no longer matches it.
                    if (data != null) {
                        title = data.getStringExtra("name");
                        if (!TextUtils.isEmpty(title)) {
                            tvFloorName.setText(getResources().getString(R.string.fitting_room_name) + "：" + title);
                        }
                        code = data.getStringExtra("code");
                        if (!TextUtils.isEmpty(code)) {
                            tvFloorCode.setText(getResources().getString(R.string.fitting_room_code) + "：" + code);
                        }
                    }
                // Case 1103 falls through to here, where nothing more happens.
                default:
                    break;
            }
        }

    }
}
