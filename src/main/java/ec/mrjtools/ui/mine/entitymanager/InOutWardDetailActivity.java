/*
 * Shows one passageway's details and the devices bound to it. The header comes from a serialized
 * entity in the launching Intent, and the device list is fetched from the server by passageway id.
 * initViews reads the extras, fills the header and builds the adapter; initData reads the id
 * stored there to load the list, so it needs initViews first. Taps lead to editing, binding,
 * device details or a delete dialog. OK results from those screens either patch the header or
 * reload the list. Orientation changes arrive as Boolean events on the default EventBus, which
 * this screen joins in initViews and leaves in onDestroy.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.BaseEntityChild;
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
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 出入口管理
 */
public class InOutWardDetailActivity extends EcBaseActivity {

    TextView baseTitleTv;
    TextView baseRightTv;
    TextView tvInoutCode;
    TextView tvBindEntity;
    TextView tvInoutName;
    TextView tvBindAuthor;
    TextView tvInoutOrientation;
    TextView tvBindTime;
    RecyclerView mRecyclerView;
    ImageView baseRightIv;
    EmptyView mEmptyView;

    private Context context;
    /**
     * Passageway id from the entity; sent as passagewayId when loading devices, deleting, binding
     * and opening device details, and as id to the edit screen.
     */
    private String id;
    /**
     * Relation id from the entity; the unbind request and the edit screen both receive it.
     */
    private String rId;
    private RecyclerAdapter<EnDeviceList.RowsBean> adapter;
    /**
     * Held as a field so the network callbacks in requestDelete and requestRemove can dismiss the
     * dialog that started them.
     */
    private AlertDialog alertDialog;
    private String code;
    private String title;
    private String instanceTitle;
    private String instanceId;
    /**
     * Orientation flag, updated by refreshView, and passed to the edit screen so it opens with the
     * current value.
     */
    private boolean positive;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration check keeps unregister from running when register never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_out_ward_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        mEmptyView.setVisibility(View.VISIBLE);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        baseTitleTv.setText(R.string.inout_detail);
        baseRightIv.setImageResource(R.mipmap.ic_entity_delete);
        baseRightIv.setVisibility(View.VISIBLE);
        // The Intent must carry an "entity" extra; if it is missing, entity.getId() below throws
        // NullPointerException.
        BaseEntityChild entity = (BaseEntityChild) getIntent().getSerializableExtra("entity");
        instanceId = getIntent().getStringExtra("instanceId");
        instanceTitle = getIntent().getStringExtra("instanceTitle");
        id = entity.getId();
        rId = entity.getrId();
        code = entity.getSn();
        tvInoutCode.setText(getResources().getString(R.string.inout_code) + "：" + code);
        // With no instanceTitle extra, the bind-entity text keeps whatever the layout sets.
        if (instanceTitle != null) {
            tvBindEntity.setText(getResources().getString(R.string.inout_bind_entity) + instanceTitle);
        }
        title = entity.getTitle();
        tvInoutName.setText(getResources().getString(R.string.inout_name) + "：" + title);
        String bindStaff = entity.getBindStaff();
        tvBindAuthor.setText(getResources().getString(R.string.bind_auto) + bindStaff);
        positive = entity.isPositive();
        // A false flag shows the positive string and a true flag shows the reverse string;
        // refreshView uses the same mapping.
        if (!positive) {
            tvInoutOrientation.setText(getResources().getString(R.string.inout_orientation) + getResources().getString(R.string.positive));
        } else {
            tvInoutOrientation.setText(getResources().getString(R.string.inout_orientation) + getResources().getString(R.string.reverse));
        }
        String time = entity.getTime();
        tvBindTime.setText(getResources().getString(R.string.bind_time) + "：" + time);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the device sn and alias, plus a status badge: online gets blue text on a
        // green circle, offline gets gray text on a gray circle.
        adapter = new RecyclerAdapter<EnDeviceList.RowsBean>(context, R.layout.item_base_entity_dev) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, EnDeviceList.RowsBean item) {
                TextView tvShopName = (TextView) helper.getItemView().findViewById(R.id.tv_shop_name);
                TextView tvRightText = (TextView) helper.getItemView().findViewById(R.id.tv_right_text);
                tvRightText.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_device);
                helper.setText(R.id.tv_entity_address, "sn：" + item.getSn());
                if (item.isOnline()) {
                    tvRightText.setText(R.string.device_status_online);
                    tvRightText.setTextColor(getResources().getColor(R.color.base_blue));
                    tvRightText.setBackgroundResource(R.drawable.shape_green_circle);
                } else {
                    tvRightText.setText(R.string.device_status_offline);
                    tvRightText.setTextColor(getResources().getColor(R.color.gray_999));
                    tvRightText.setBackgroundResource(R.drawable.shape_gray_circle);
                }
                helper.setText(R.id.tv_shop_name, item.getAlias());
                // Opens device details with request code 1102, the same code as binding, so an OK
                // result from either reloads the device list.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //根据DeviceId进入设备详情
                        Intent intent = new Intent(InOutWardDetailActivity.this, DeviceDetailsActivity.class);
                        intent.putExtra("deviceId", item.getDeviceId());
                        intent.putExtra("sn", item.getSn());
                        intent.putExtra("passagewayId", id);
                        intent.putExtra("instanceId", instanceId);
                        startActivityForResult(intent, 1102);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Devices are requested only by passagewayId.
        AjaxParams mParams = new AjaxParams();
        mParams.put("passagewayId", id);
        ConcurrentHashMap params = mParams.getUrlParams();
        Call relationEntityTypes = RetrofitFactory.getInstance(context)
                .getInOutWardDeivece(params);
        new BaseCallback<List<EnDeviceList.RowsBean>>(relationEntityTypes).handleResponse(context, new BaseCallback.ResponseListener<List<EnDeviceList.RowsBean>>() {
            @Override
            public void onSuccess(List<EnDeviceList.RowsBean> data, String msg) {
                // addAll appends rather than replaces, so every reload path clears the adapter
                // first to avoid duplicate rows.
                if (data != null) {
                    adapter.addAll(data);
                    // An empty list shows the empty view in mode 1; a null list just hides it,
                    // leaving an empty RecyclerView.
                    if (data.size() < 1) {
                        initEmptyView(1);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the server message is toasted and the empty view turns into a retry
                // target.
                ToastUtils.show(context, msg);
                initEmptyView(1);
            }
        });
    }

    /**
     * Shows the empty view in the given mode and makes tapping it clear the list and request it
     * again.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.clear();
                initData();
            }
        });
    }

    /**
     * Dispatches header and body clicks by view id; ids not listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                showDeleteDialog();
                break;
            case R.id.iv_edit:
                // Opens the edit screen with type 1101 and the current values; an OK result with
                // code and title comes back through onActivityResult case 1101.
                Intent intent = new Intent(context, AddInOutWardActivity.class);
                intent.putExtra("type", 1101);
                intent.putExtra("id", id);
                intent.putExtra("rId", rId);
                intent.putExtra("code", code);
                intent.putExtra("title", title);
                intent.putExtra("positive", positive);
                startActivityForResult(intent, 1101);
                break;
            case R.id.tv_bind:
                // Binding uses request code 1102, so an OK result reloads the device list.
                Intent intent2 = new Intent(context, DeviceBindActivity.class);
                intent2.putExtra("instanceId", instanceId);
                intent2.putExtra("passagewayId", id);
                startActivityForResult(intent2, 1102);
                break;
        }
    }

    /**
     * Builds the confirm dialog. With the checkbox ticked, confirming deletes the passageway by
     * id; unticked, it only removes the binding by rId.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_remove, null, false);
        builder.setView(view);
        alertDialog = builder.create();
        TextView tvDeleteMsg = (TextView) view.findViewById(R.id.tv_delete_msg);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        alertDialog.show();
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        // Cancel only closes the dialog; nothing is sent.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is read at confirm time, so it can be toggled freely before
                // confirming.
                if (checkbox.isChecked()) {
                    requestDelete();
                } else {
                    requestRemove();
                }
            }
        });
    }

    private void requestDelete() {
        // Deletion needs the passagewayDelete permission in the stored user; without it a toast is
        // shown and no request is made.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("passagewayDelete")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams mParams = new AjaxParams();
        mParams.put("passagewayId", id);
        ConcurrentHashMap params = mParams.getUrlParams();
        Call relationEntityTypes = RetrofitFactory.getInstance(context)
                .deleteEntityOutIn(params);
        new BaseCallback<>(relationEntityTypes).handleResponse(context, new BaseCallback.ResponseListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                // On success the dialog closes, the message is shown, and RESULT_OK is set before
                // finishing so the caller knows to refresh.
                alertDialog.dismiss();
                showToast(msg);
                setResult(Activity.RESULT_OK);
                AppLifeManager.getAppManager().finishActivity();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the dialog stays open so the user can retry or cancel.
                showToast(msg);
            }
        });
    }

    private void requestRemove() {
        // Unbinding needs the instanceUnPassageway permission; without it only a toast appears.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("instanceUnPassageway")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams mParams = new AjaxParams();
        // Unlike deletion, this request identifies the relation by rId rather than by the
        // passageway id.
        mParams.put("rId", rId);
        ConcurrentHashMap params = mParams.getUrlParams();
        Call relationEntityTypes = RetrofitFactory.getInstance(context)
                .removeEntityOutIn(params);
        new BaseCallback<>(relationEntityTypes).handleResponse(context, new BaseCallback.ResponseListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                alertDialog.dismiss();
                showToast(msg);
                setResult(Activity.RESULT_OK);
                AppLifeManager.getAppManager().finishActivity();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or other non-OK results change nothing on this screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    //编辑之后刷新显示数据
                    if (data != null) {
                        code = data.getStringExtra("code");
                        tvInoutCode.setText(getResources().getString(R.string.inout_code) + ":" + code);
                        title = data.getStringExtra("title");
                        tvInoutName.setText(getResources().getString(R.string.inout_name) + ":" + title);
                    }
                    break;
                case 1102:
                    //绑定或修改绑定设备之后刷新界面
                    adapter.clear();
                    initData();
                    break;
            }
        }
    }

    /**
     * Receives every Boolean posted on the default EventBus, treats it as the new orientation, and
     * stores it so a later edit passes the updated value.
     */
    @Subscribe
    public void refreshView(Boolean isPositive) {
        positive = isPositive;
        if (!isPositive) {
            tvInoutOrientation.setText(getResources().getString(R.string.inout_orientation) + getResources().getString(R.string.positive));
        } else {
            tvInoutOrientation.setText(getResources().getString(R.string.inout_orientation) + getResources().getString(R.string.reverse));
        }
    }
}
