/*
 * Shows one floor: its name and code taken from the launching intent, a paged list of the devices
 * bound to it and a list of the in/out containers bound to it. Both lists are loaded from the
 * server using the floor's own id. Clicks on the toolbar and buttons all go to onViewClicked,
 * which opens the edit, bind and delete flows. Child screens are started for a result, and
 * onActivityResult uses the request code and the type field to decide which list to clear and
 * reload, or which header text to refresh. Deleting asks for confirmation, checks the
 * instanceDelete permission, posts 1101 on EventBus and closes the screen.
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

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.BaseEntityChild;
import ec.mrjtools.been.EnDeviceList;
import ec.mrjtools.been.EntityOi;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.mine.devicemanger.DeviceBindActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.ToastUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class FloorDetailActivity extends EcBaseActivity {
    TextView baseTitleTv;
    TextView baseRightTv;
    TextView tvFloorCode;
    TextView tvFloorName;
    RecyclerView mRecyclerViewDv;
    RecyclerView mRecyclerViewIo;
    ImageView baseRightIv;
    EmptyView mEmptyView1;
    EmptyView mEmptyView2;
    private Context context;
    private RecyclerAdapter<EnDeviceList.RowsBean> adapter;
    private RecyclerAdapter<BaseEntityChild> adapterIo;
    private String id;//楼层实例id
    private String title;//实例名称
    private String code;//实例编号
    private String instanceId;//上级实例id
    private String instanceTitle;//上级实例名称
    /**
     * Offset sent to the server as pageIndex. It starts at 0 and grows by pageSize after each full
     * page (0, 20, 40…), so it counts rows rather than pages.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Binding devices and binding containers both use request code 1101, so this value tells
     * onActivityResult which list to reload. Container item clicks also set it to 1102 before
     * opening the container's detail screen.
     */
    private int type;//请求码1101返回时的刷新判断，1101绑定设备，1102绑定容器
    List<BaseEntityChild> list = new ArrayList<>();
    /**
     * Holds the container rows built by initData. initData appends to it and then hands the whole
     * list to adapterIo, so any reload must clear both the list and the adapter first.
     */
    List<BaseEntityChild> list2 = new ArrayList<>();
    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        baseTitleTv.setText(R.string.floor_detail);
        baseRightTv.setTextColor(getResources().getColor(R.color.main_green));
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.ic_entity_delete);
        // Both empty views start visible. Each one is hidden once its list gets rows, or switched
        // to mode 1 when its list comes back empty or its request fails.
        mEmptyView1.setVisibility(View.VISIBLE);
        mEmptyView2.setVisibility(View.VISIBLE);

        // id is this floor's own id and is sent with every request and to every child screen.
        // instanceId, the parent's id, is only passed on to the edit screen.
        instanceId = getIntent().getStringExtra("instanceId");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        instanceTitle = getIntent().getStringExtra("instanceTitle");
        tvFloorName.setText(getResources().getString(R.string.floor_name) + title);
        tvFloorCode.setText(getResources().getString(R.string.floor_code) + code);

        mRecyclerViewDv.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewIo.setLayoutManager(new LinearLayoutManager(this));

        //（设备）适配器
        adapter = new RecyclerAdapter<EnDeviceList.RowsBean>(context, R.layout.item_base_entity_dev) {

            @Override
            protected void convert(RecyclerAdapterHelper helper, EnDeviceList.RowsBean item) {
                // tv_right_text is the status badge: it is made visible and its text, colour and
                // background depend on the device's online flag.
                TextView view = (TextView) helper.getItemView().findViewById(R.id.tv_right_text);
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_device);
                view.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_entity_address, "sn：" + item.getSn());
                if (item.isOnline()) {
                    view.setText(R.string.device_status_online);
                    view.setTextColor(getResources().getColor(R.color.base_blue));
                    view.setBackgroundResource(R.drawable.shape_green_circle);
                } else {
                    view.setText(R.string.device_status_offline);
                    view.setTextColor(getResources().getColor(R.color.gray_999));
                    view.setBackgroundResource(R.drawable.shape_gray_circle);
                }
                helper.setText(R.id.tv_shop_name, item.getAlias());
                // Opens the device's details with request 1102; a RESULT_OK return from there
                // reloads the device list from offset 0.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(FloorDetailActivity.this, DeviceDetailsActivity.class);
                        intent1.putExtra("deviceId", item.getDeviceId());
                        intent1.putExtra("sn", item.getSn());
                        intent1.putExtra("instanceId", id);
                        startActivityForResult(intent1, 1102);
                    }
                });
            }
        };
        mRecyclerViewDv.setAdapter(adapter);
        //（容器）适配器
        adapterIo = new RecyclerAdapter<BaseEntityChild>(context, R.layout.item_base_entity_dev) {

            @Override
            protected void convert(RecyclerAdapterHelper helper, BaseEntityChild item) {
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_io);
                helper.setText(R.id.tv_entity_address, getResources().getString(R.string.entity_code) + ":" + item.getSn());
                helper.setVisible(R.id.tv_next, true);
                helper.setText(R.id.tv_shop_name, item.getTitle());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FloorDetailActivity.this, InOutWardDetailActivity.class);
                        intent.putExtra("entity", item);
                        intent.putExtra("instanceTitle",instanceTitle);
                        intent.putExtra("instanceId", id);
                        // type is set to 1102 even though the request code is 1101, so a
                        // successful return reloads the container list and not the devices.
                        type = 1102;
                        startActivityForResult(intent, 1101);
                    }
                });
            }
        };
        mRecyclerViewIo.setAdapter(adapterIo);
        // Only the device list starts loading here; the container list is requested in initData.
        loadDeveiceData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_floor_detail;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        //（容器列表）请求接口
        AjaxParams params = new AjaxParams();
        // Only instanceId is sent, with no paging, so the whole container list arrives in one
        // response.
        params.put("instanceId", id);
        ConcurrentHashMap<String, Object> userParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEntityOutIn(userParams);
        new BaseCallback<List<EntityOi.RowsBean>>(call)
                .handleResponse(context, new BaseCallback.ResponseListener<List<EntityOi.RowsBean>>() {
                    @Override
                    public void onSuccess(List<EntityOi.RowsBean> result, String msg) {
                        if (result != null) {
                            // Each server row becomes a BaseEntityChild, with bindAt formatted as
                            // yyyy/MM/dd HH:mm. The locals title, id and instanceTitle shadow the
                            // fields of the same names, so the floor's own fields stay unchanged.
                            for (int i = 0; i < result.size(); i++) {
                                String title = result.get(i).getName();
                                String id = result.get(i).getId();
                                String rId = result.get(i).getrId();
                                String sn = result.get(i).getCode();
                                String instanceTitle = result.get(i).getInstanceTitles();
                                String bindStaff = result.get(i).getBindStaff();
                                boolean positive = result.get(i).isPositive();
                                String bindAt = DateUtil.timeStamp2Date(result.get(i).getBindAt(), "yyyy/MM/dd HH:mm");
                                BaseEntityChild inOutWard = new BaseEntityChild(title, id, sn, rId, instanceTitle, bindStaff, positive, bindAt);
                                list2.add(inOutWard);
                            }
                            adapterIo.addAll(list2);
                        }
                        // The empty state depends only on this response. An empty or null result
                        // sets mode 1; otherwise the empty view is removed.
                        if (result == null || result.size()<1){
                            mEmptyView2.setMode(1);
                        }else{
                            mEmptyView2.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(String info) {
                        showToast(info);
                        mEmptyView2.setMode(1);
                    }
                });
    }

    /**
     * Requests one page of devices at offset pageIndex and appends it to adapter. While a page
     * comes back full, it advances pageIndex and calls itself, so all pages load one after
     * another. With pageSize 20 and 45 devices, the requests run at offsets 0, 20 and 40, and the
     * last one returns 5 rows and stops. Callers must reset pageIndex to 0 and clear adapter
     * before a fresh load.
     */
    private void loadDeveiceData() {
        //（设备列表）请求接口
        AjaxParams params = new AjaxParams();
        params.put("instanceId", id);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        ConcurrentHashMap<String, Object> userParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEntityDeivece(userParams);
        new BaseCallback<EnDeviceList>(call)
                .handleResponse(context, new BaseCallback.ResponseListener<EnDeviceList>() {
                    @Override
                    public void onSuccess(EnDeviceList result, String msg) {
                        List<EnDeviceList.RowsBean> rows = result.getRows();
                        if (rows != null) {
                            adapter.addAll(rows);
                            // The empty state is shown only when the first page has no rows. With
                            // exactly 40 devices, the third request at offset 40 returns 0 rows,
                            // but since pageIndex is no longer 0 the empty view is hidden and the
                            // 40 rows stay visible.
                            if (pageIndex == 0 && rows.size() < 1) {
                                mEmptyView1.setMode(1);
                            } else {
                                mEmptyView1.setVisibility(View.GONE);
                            }
                            // A page of exactly pageSize rows always triggers one more request,
                            // which may come back empty.
                            if (rows.size() >= pageSize) {
                                pageIndex += pageSize;
                                loadDeveiceData();
                            }
                        }else{
                            mEmptyView1.setMode(1);
                        }

                    }

                    @Override
                    public void onFailure(String info) {
                        ToastUtils.show(context, info);
                        mEmptyView1.setMode(1);
                    }
                })
        ;
    }

    /**
     * Receives clicks from the five views wired up by FloorDetailActivity_ViewBinding and
     * dispatches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //左-返回
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            //右-删除
            case R.id.base_right_rl:
                showDeleteDialog();
                break;
            //编辑
            case R.id.iv_edit:
                Intent intent = new Intent(context, AddInOutWardActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("instanceId", instanceId);
                intent.putExtra("title", title);
                intent.putExtra("code", code);
                // Request code 1103 brings the edited name and code back through onActivityResult.
                intent.putExtra("type", 1103);
                startActivityForResult(intent, 1103);
                break;
            //绑定设备
            case R.id.tv_bind_device:
                // Set before starting the bind screen so that a RESULT_OK return reloads the
                // device list.
                type = 1101;
                Intent intent2 = new Intent(context, DeviceBindActivity.class);
                intent2.putExtra("instanceId",id);
                startActivityForResult(intent2, 1101);
                break;
            //绑定容器
            case R.id.tv_bind_io:
                type = 1102;
                Intent intent1 = new Intent(context, BindInOutWardActivity.class);
                intent1.putExtra("instanceId",id);
                // Uses the same request code as binding devices; type 1102 is what makes the
                // container list reload instead.
                startActivityForResult(intent1, 1101);
                break;
        }
    }

    /**
     * 删除楼层
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The confirmation dialog's layout is inflated with no parent; the dialog's own window
        // hosts it once setView is applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null, false);
        builder.setView(inflate);
        final AlertDialog alertDialog = builder.create();
        TextView tv_msg = (TextView) inflate.findViewById(R.id.tv_delete_msg);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) inflate.findViewById(R.id.tv_sure);
        tv_msg.setText(getResources().getString(R.string.are_you_sure_detele));
        // The permission is checked only when the user confirms. Without it, a toast appears and
        // the dialog stays open.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求接口
                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceDelete")) {
                    Toast.makeText(context,context.getResources().getString(R.string.base_permission_no),Toast.LENGTH_SHORT).show();
                } else {
                    AjaxParams params = new AjaxParams();
                    params.put("instanceId", id);
                    ConcurrentHashMap<String, Object> userParams = params.getUrlParams();
                    Call call = RetrofitFactory.getInstance(context).deteleEntity(userParams);
                    new BaseCallback<>(call)
                            .handleResponse(context, new BaseCallback.ResponseListener() {
                                @Override
                                public void onSuccess(Object result, String msg) {
                                    // On success the dialog is closed, 1101 is posted on EventBus
                                    // for any subscriber that needs to refresh, and this screen
                                    // finishes. On failure only a toast appears, so the dialog
                                    // stays open and the user can retry or cancel.
                                    showToast(msg);
                                    alertDialog.dismiss();
                                    EventBus.getDefault().post(1101);
                                    AppLifeManager.getAppManager().finishActivity();
                                }

                                @Override
                                public void onFailure(String info) {
                                    showToast(info);
                                }
                            });
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1101 can come from either bind screen, so type, set when that screen was opened,
        // picks the list to reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 1101) {
            if (type == 1101) {
                pageIndex = 0;
                adapter.clear();
                loadDeveiceData();
            } else if (type == 1102) {
                // list2 must be emptied along with the adapter, because initData appends to list2
                // and adds the whole list again.
                list2.clear();
                adapterIo.clear();
                initData();
            }
        }
        //设备详情里面返回列表刷新，处理
        if (resultCode == Activity.RESULT_OK && requestCode == 1102) {
            // Resetting the offset and clearing the adapter makes loadDeveiceData rebuild the
            // device list from its first page.
            pageIndex = 0;
            adapter.clear();
            loadDeveiceData();
        }
        //编辑
        if (resultCode == Activity.RESULT_OK && requestCode == 1103) {
            // title and code take the returned extras as they are. The header lines change only
            // for non-empty values, so an empty name leaves the old text on screen.
            if (data != null) {
                title = data.getStringExtra("name");
                if (!TextUtils.isEmpty(title))//名称处理
                    tvFloorName.setText(getResources().getString(R.string.floor_name) + title);
                code = data.getStringExtra("code");
                if (!TextUtils.isEmpty(code))//code处理
                    tvFloorCode.setText(getResources().getString(R.string.floor_code) + code);
            }
        }
    }
}
