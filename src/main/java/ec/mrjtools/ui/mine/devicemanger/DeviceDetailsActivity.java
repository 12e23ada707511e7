/*
 * Shows the details of one device and runs actions on it from a popup menu. The ids come from the
 * launching Intent and are kept in fields that every action reads. Each time the screen returns to
 * the foreground, a detail request runs, and its success callback starts a network-config request,
 * so the two groups of text views fill in that order. The "more" button opens a menu built once
 * from popList, and a tapped item is dispatched by its display name. Unbind, reboot,
 * delete-network and delete-device each ask for confirmation first, then either refresh the screen
 * or close it. onDestroy cancels every task that was created.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import butterknife.BindView;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.device.DeviceDetailResp;
import ec.mrjtools.been.device.DeviceNetConfigResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.device.DeviceDeleteNetworkTask;
import ec.mrjtools.task.device.DeviceDeleteTask;
import ec.mrjtools.task.device.DeviceDetailTask;
import ec.mrjtools.task.device.DeviceGetNetConfigTask;
import ec.mrjtools.task.device.DeviceRebootTask;
import ec.mrjtools.task.device.DeviceUnbindingByPassagewayIdTask;
import ec.mrjtools.task.device.DeviceUnbindingTask;
import ec.mrjtools.ui.devicenetwork.bean.DeviceMode;
import ec.mrjtools.ui.devicenetwork.ui.AirkissDevicesActivity;
import ec.mrjtools.ui.devicenetwork.ui.SoundDevNetworkAct;
import ec.mrjtools.ui.devicenetwork.utils.StringUtils;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.AlertDialogUtils;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.UploadPopupwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceDetailsActivity extends EcBaseActivity {
    /**设备ID*/
    private String deviceId = "";
    /**设备实例ID*/
    private String instanceId = "";
    /**设备序列号*/
    private String sn = "";
    /**订单ID*/
    private String orderedId = "";
    /**出入口*/
    private String passagewayId = "";

    /**
     * Assigned in initDataT. It is used as the context for the tasks, dialogs, adapters and
     * Intents created later.
     */
    private Context mContext;
    /**
     * Set from the detail response and still 0 until that arrives. configParams treats 0 as not
     * configurable; 1 to 3 and 4 select different default sizes.
     */
    private int paramConfigWay = 0;
    /**
     * Menu entries. Each map holds "name", the display text that onClick also switches on, and
     * "img", a drawable resource id.
     */
    private List<HashMap<String, Object>> popList;
    /**
     * Derived from sn in initDataT. It decides which network-setup screen configNetwork opens and
     * is passed to the parameter screen as "type".
     */
    private DeviceMode mode;
    /**
     * Holds only the confirmation dialog created most recently, because each action replaces it.
     * onDestroy destroys whatever it holds.
     */
    private AlertDialogUtils dialogUtils;
    /**
     * Popup size in pixels, computed once in initDataT from dp values.
     */
    private int popwindowWidth;
    private int popwindowHeight;
    /**权限请求码*/
    private static final int  REQUEST_PERMISSION = 1701;
    /**
     * Checked one at a time, in this order, by configNetworkPermission before network setup can
     * start.
     */
    private static final String PERMISSIONS[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
    };

    @BindView(R.id.baseLeftTv)
    TextView baseLeftTv;
    @BindView(R.id.baseLeftIv)
    ImageView baseLeftIv;
    @BindView(R.id.baseTitle)
    TextView baseTitle;
    @BindView(R.id.baseRightTv)
    TextView baseRightTv;
    @BindView(R.id.base_right_iv)
    ImageView base_right_iv;
    @BindView(R.id.main_ll)
    LinearLayout main_ll;
    @BindView(R.id.base_right_rl)
    RelativeLayout base_right_rl;
    @BindView(R.id.device_detail_name_tv)
    TextView device_detail_name_tv;
    @BindView(R.id.device_detail_number_tv)
    TextView device_detail_number_tv;
    @BindView(R.id.device_detail_offline_mac_tv)
    TextView device_detail_offline_mac_tv;
    @BindView(R.id.device_detail_online_mac_tv)
    TextView device_detail_online_mac_tv;
    @BindView(R.id.device_detail_type_tv)
    TextView device_detail_type_tv;
    @BindView(R.id.device_detail_version_tv)
    TextView device_detail_version_tv;
    @BindView(R.id.device_detail_online_status_tv)
    TextView device_detail_online_status_tv;
    @BindView(R.id.device_detail_into_tv)
    TextView device_detail_into_tv;
    @BindView(R.id.device_detail_internet_set_tv)
    TextView device_detail_internet_set_tv;
    @BindView(R.id.device_detail_ip_address_tv)
    TextView device_detail_ip_address_tv;
    @BindView(R.id.device_detail_fateway_tv)
    TextView device_detail_fateway_tv;
    @BindView(R.id.device_detail_dnsmaster_tv)
    TextView device_detail_dnsmaster_tv;
    @BindView(R.id.device_detail_dnsslave_tv)
    TextView device_detail_dnsslave_tv;
    @BindView(R.id.device_detail_device_tv)
    TextView device_detail_device_tv;
    /**
     * Tapping this row opens the rename screen with the alias shown at the moment of the tap.
     */
    @BindView(R.id.device_detail_name_rl)
    RelativeLayout device_detail_name_rl;
    @BindView(R.id.device_detail_intity_tv)
    TextView device_detail_intity_tv;
    /**
     * This row and its divider are hidden when the device has instance ids but no passageway.
     */
    @BindView(R.id.out_rl)
    RelativeLayout out_rl;
    @BindView(R.id.out_v)
    View out_v;

    /**
     * These are fields rather than locals so onDestroy can cancel any request still running.
     * initViewData and the action methods replace them with new objects on every call.
     */
    private DeviceDeleteNetworkTask deleteNetworkTask;
    private DeviceUnbindingByPassagewayIdTask passagewatUnbindTask;
    private DeviceDeleteTask deleteTask;
    private DeviceRebootTask rebootTask;
    private DeviceUnbindingTask unbindingTask;
    private DeviceGetNetConfigTask deviceNetConfigTask;
    private DeviceDetailTask deviceDetailTask;
    /**
     * The order of these calls matters. instanceId and passagewayId must be read before
     * initPopData, which uses them to decide whether to add the unbind entry. initPopData must run
     * before initDataT, because the popup height depends on popList.size().
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        popList = new ArrayList<>();
        instanceId = getIntent().getStringExtra("instanceId");
        passagewayId = getIntent().getStringExtra("passagewayId");
        initTitle();
        initPopData();
        initDataT();
    }

    private void initTitle() {
        baseLeftTv.setVisibility(View.GONE);
        baseLeftIv.setVisibility(View.VISIBLE);
        base_right_iv.setImageResource(R.mipmap.more);
        base_right_iv.setVisibility(View.VISIBLE);
        baseTitle.setText(getResources().getString(R.string.device_detail_detail));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.base_left_rl).setOnClickListener(this);
        device_detail_name_rl.setOnClickListener(this);
        findViewById(R.id.base_right_rl).setOnClickListener(this);
    }

    /**
     * Reads the remaining Intent extras and sets the context. It also derives mode from sn and
     * sizes the popup.
     */
    private void initDataT() {
        mContext = this;
        deviceId = getIntent().getStringExtra("deviceId");
        sn = getIntent().getStringExtra("sn");
        mode = StringUtils.getModeBySn(sn);
        orderedId = getIntent().getStringExtra("orderedId");
        popwindowWidth = AppAsMode.dip2px( mContext, 155);
        // Six entries means unbind was added, so the popup gets 265dp of height; the five-entry
        // menu gets 225dp.
        popwindowHeight = AppAsMode.dip2px( mContext, popList.size() == 6 ? 265 : 225);
    }

    /**
     * Builds the menu in a fixed order: configure network, configure parameters, unbind if bound,
     * delete network, reboot, delete device.
     */
    private void initPopData(){
        HashMap<String, Object> net = new HashMap<>();
        net.put("name", "配置网络");
        net.put("img", R.mipmap.item_config_network);
        HashMap<String, Object> param = new HashMap<>();
        param.put("name", "配置参数");
        param.put("img", R.mipmap.item_parame_device);
        HashMap<String, Object> unbind = new HashMap<>();
        unbind.put("name", "解绑");
        unbind.put("img", R.mipmap.item_unbind_device);
        HashMap<String, Object> deleteNet = new HashMap<>();
        deleteNet.put("name", "删除网络");
        deleteNet.put("img", R.mipmap.item_delete_network_device);
        HashMap<String, Object> reboot = new HashMap<>();
        reboot.put("name", "重启");
        reboot.put("img", R.mipmap.item_reboot_device);
        HashMap<String, Object> delete = new HashMap<>();
        delete.put("name", "删除设备");
        delete.put("img", R.mipmap.item_delete_device);
        popList.add(net);
        popList.add(param);
        //已绑定
        if((instanceId != null && instanceId.length() > 1) || (passagewayId != null && passagewayId.length() > 1)){
            popList.add(unbind);
        }
        popList.add(deleteNet);
        popList.add(reboot);
        popList.add(delete);
    }
    @Override
    protected void onResume() {
        super.onResume();
        initViewData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Creates new detail and network-config tasks on every call and starts only the detail task.
     * The network-config task is started from inside the detail callback.
     */
    private void initViewData(){
        deviceNetConfigTask = new DeviceGetNetConfigTask(mContext, deviceId) {
            @Override
            public void doSuccess(HttpBaseBean<DeviceNetConfigResp> resp, String desc) {
                // A null response or a non-zero ret leaves the network views with their previous
                // text.
                if(resp == null || resp.getRet() != 0){
                    return;
                }else{
                    setNetWorkData(resp.getData());
                }

            }
        };
        deviceDetailTask = new  DeviceDetailTask(mContext, deviceId){
             @Override
            public void doSuccess(HttpBaseBean<DeviceDetailResp> resp, String desc) {
                 // This runs before the detail response is checked, so the network info is still
                 // requested when the detail request returns an error.
                 deviceNetConfigTask.onPostExecute();
                 if(resp == null || resp.getRet() != 0 || resp.getData() == null){
                     return;
                 }
                 setBaseData(resp.getData());
                 // An instanceId passed in the Intent takes priority. The response fills it only
                 // when the Intent gave none, and unBindDevice then uses it.
                 if (instanceId == null || instanceId.equals("")){
                     instanceId = resp.getData().getInstanceId();
                 }
                 paramConfigWay = resp.getData().getParamConfigWay();
             }
        };
        deviceDetailTask.onPostExecute();
    }

    /**
     * Fills the basic info views, turning empty values into the placeholder.
     */
    private void setBaseData(DeviceDetailResp detailResp) {
        if (detailResp == null){
            return;
        }
        device_detail_name_tv.setText(getNullDataHint(detailResp.getAlias()));
        device_detail_number_tv.setText(getNullDataHint(detailResp.getSn()));
        device_detail_offline_mac_tv.setText(getNullDataHint(detailResp.getWifiMac()));
        device_detail_online_mac_tv.setText(getNullDataHint(detailResp.getMac()));
        device_detail_type_tv.setText(getNullDataHint(detailResp.getMode()));
        device_detail_version_tv.setText(getNullDataHint(detailResp.getVersion()));
        device_detail_online_status_tv.setText(detailResp.isOnline() ? "在线" : "离线");
        // There are three cases. A passageway id longer than one character shows the passageway
        // name, the entity label and the instance title. Otherwise, a non-empty instance list
        // hides the passageway row and shows the instance title. Otherwise both fields show the
        // placeholder.
        if(detailResp.getPassagewayId() != null && detailResp.getPassagewayId().length() >1){//出入口
            device_detail_into_tv.setText(getNullDataHint(detailResp.getPassagewayName()));
            device_detail_intity_tv.setText(getResources().getString(R.string.device_detail_entity));
            device_detail_device_tv.setText(getNullDataHint(detailResp.getInstanceTitle()));
        }else if(detailResp.getInstanceIds() != null && detailResp.getInstanceIds().size() > 0){
            out_rl.setVisibility(View.GONE);
            out_v.setVisibility(View.GONE);
            device_detail_device_tv.setText(getNullDataHint(detailResp.getInstanceTitle()));
        }else{
            device_detail_into_tv.setText(getNullDataHint(""));
            device_detail_device_tv.setText(getNullDataHint(""));
        }
    }

    /**
     * The network mode text comes from AppAsMode.getNetworkModeType, and the address fields go
     * through the placeholder check.
     */
    private void setNetWorkData(DeviceNetConfigResp resp) {
        if (resp == null){
            return;
        }
        device_detail_internet_set_tv.setText(AppAsMode.getNetworkModeType(resp));
        device_detail_ip_address_tv.setText(getNullDataHint(resp.getIp()));
        device_detail_fateway_tv.setText(getNullDataHint(resp.getGateway()));
        device_detail_dnsmaster_tv.setText(getNullDataHint(resp.getDnsMaster()));
        device_detail_dnsslave_tv.setText(getNullDataHint(resp.getDnsSlave()));
    }

    /**
     * Null or empty input becomes a tab, two dashes and a tab. A string made only of spaces is
     * returned unchanged.
     */
    private String getNullDataHint(String str){
        if (str == null || str.equals("")){
            return "\t--\t";
        }else {
            return str;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.base_left_rl://返回
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl://更多
                showChoosePopWindow();
                break;
            case R.id.device_detail_name_rl://修改设备昵称
                Intent intent =new Intent(mContext, DeviceNameEditActivity.class);
                intent.putExtra("deviceId", deviceId);
                // The name sent is the text on screen, so it can be the placeholder when the
                // device has no alias.
                intent.putExtra("name", device_detail_name_tv.getText().toString());
                startActivity(intent);
                break;
        }
    }

    /**
     * A new popup and adapter are created on every tap. The popup is offset from the top by the
     * title bar's height.
     */
    private void showChoosePopWindow() {
        final UploadPopupwindow popupwindow = new UploadPopupwindow(main_ll.getContext(), R.layout.choose_device_detail, R.id.ll_choose_entity, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setWidth(popwindowWidth);
        popupwindow.setHeight(popwindowHeight);
        int h = findViewById(R.id.title_i).getHeight();
        popupwindow.showAtLocation(main_ll, Gravity.TOP | Gravity.END, 20, h);
        popupwindow.showAsDropDown(base_right_rl);
        // main_ll slides in while the popup is open, and the dismiss listener slides it out and
        // hides it again.
        main_ll.setAnimation(AnimUtils.getTopToBottomAnim(300L));
        main_ll.setVisibility(View.VISIBLE);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                main_ll.setAnimation(AnimUtils.getBottomToTopAnim(300L));
                main_ll.setVisibility(View.GONE);
            }
        });
        //pop点每一项的方法
        ListView listViewType = (ListView) popupwindow.getContentView().findViewById(R.id.mListView);
        listViewType.setAdapter(new Adapter<HashMap<String, Object>>(mContext, R.layout.item_pop_choose_type, popList) {

            @Override
            protected void convert(AdapterHelper helper, final HashMap<String, Object> item) {
                // The separator line is hidden on the last row only, whether the menu has five or
                // six rows.
                if (helper.getPosition() == popList.size()-1) {
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.GONE);
                } else
                    helper.getItemView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_name, (String) item.get("name"));
                helper.setImageResource(R.id.item_iv, (Integer) item.get("img"));
                helper.setVisible(R.id.item_iv, true);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first runs the dismiss listener before the action starts.
                        popupwindow.dismiss();
                        String name = (String) item.get("name");
                        // Dispatch matches the exact display strings from initPopData, so renaming
                        // a label there requires the same change here.
                        switch (name){
                            case "配置网络":
                                configNetworkPermission();
                                break;
                            case "配置参数":
                                configParams();
                                break;
                            case "解绑":
                                unBindDevice();
                                break;
                            case "删除网络":
                                deleteNetwork();
                                break;
                            case "重启":
                                rebootDevice();
                                break;
                            case "删除设备":
                                deleteDevice();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 155dp at density 2.0
     * gives 155 * 2 + 0.5 = 310.5, which becomes 310. At density 1.5 it gives 232.5 + 0.5 = 233.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 配置参数
     */
    private void configParams() {
        // paramConfigWay stays 0 until a detail response sets it, so this can also fire before the
        // first response arrives.
        if(paramConfigWay == 0){
            showToast(getResources().getString(R.string.device_detail_not_config));
            return;
        }

        int width =0 ;
        int height =0;
        // Ways 1 to 3 give 352x288 and way 4 gives 480x272. Any other non-zero value reaches the
        // parameter screen as 0x0.
        switch (paramConfigWay){
            case 1:
            case 2:
            case 3:
                width =352;
                height =288;
                break;
            case 4:
                width =480;
                height =272;
                break;
         }
        Intent intent = new Intent(mContext, DeviceParameterActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("defultWidth", width);
        intent.putExtra("defultHeight", height);
        intent.putExtra("type", mode);
        startActivity(intent);
    }

    /***
     * 请求权限
     */
    private void configNetworkPermission() {
        // Walks PERMISSIONS in order and requests only the first one not yet granted, then
        // returns. onRequestPermissionsResult calls this method again, so the permissions are
        // asked for one by one until all pass and configNetwork runs. For example, if both
        // location permissions and Wi-Fi state are granted, only RECORD_AUDIO is requested.
        int checkSelfPerm = -1;
                /**
                 * 检查是否有该权限
                 * PackageManager.PERMISSION_GRANTED : 有权限
                 * PackageManager.PERMISSION_DENIED : 没有权限
                 */
        for (String permission : PERMISSIONS) {
            checkSelfPerm = ActivityCompat.checkSelfPermission(mContext, permission);
            if (checkSelfPerm != PackageManager.PERMISSION_GRANTED) {
                /**
                 * 向用户申请授予权限
                 * 第一个参数：传递申请授予的权限
                 * 第二个参数：请求码(请求码需要大于0,）
                 */
                requestPermissions(new String[] {permission}, REQUEST_PERMISSION);
                return;
            }
        }
        configNetwork();
    }

    /**
     * Only results for REQUEST_PERMISSION are handled, and only the first result is checked. That
     * fits, because each request asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            //失败
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//失败
                Toast.makeText(getApplicationContext(), "获取权限失败，请手动开启 ．．．", Toast.LENGTH_SHORT).show();
            } else { //预期申请的权限申请了，其他权限没有申请的情况
                // Re-checks from the start so the next missing permission is requested, or network
                // setup begins.
                configNetworkPermission();
            }
        }
    }

    /**
     * M6, N1, N2 and C1 open the Airkiss setup screen. M3, M2 and M1S open the sound-based setup
     * screen. M1 and every other mode only show a toast.
     */
    private void configNetwork(){
        Intent intent =null;
        if (mode == DeviceMode.M6 ||mode == DeviceMode.N1 ||mode == DeviceMode.N2
                ||mode == DeviceMode.C1) {
            intent = new Intent(mContext, AirkissDevicesActivity.class);
            intent.putExtra("imei", sn);
            intent.putExtra("deviceid", deviceId);
            startActivity(intent);
        }
        else if(mode == DeviceMode.M3){
            intent = new Intent(mContext, SoundDevNetworkAct.class);
            // substring(7,13) takes the six characters at positions 7 to 12 of sn. sn must
            // therefore have at least 13 characters, or this throws
            // StringIndexOutOfBoundsException.
            intent.putExtra("ssid", "meirenji" + sn.substring(7,13));
            intent.putExtra("name", "");
            intent.putExtra("imei", sn);
            intent.putExtra("deviceid", deviceId);
            intent.putExtra("volume", 50);
            intent.putExtra("modename", "" + mode);
            startActivity(intent);
        }
        else if (mode == DeviceMode.M2 || mode == DeviceMode.M1S) {
            intent = new Intent(mContext, SoundDevNetworkAct.class);
            intent.putExtra("ssid", "meirenji" + sn.substring(7,13));
            intent.putExtra("name", "");
            intent.putExtra("imei", sn);
            intent.putExtra("deviceid", deviceId);
            intent.putExtra("volume", 50);
            intent.putExtra("modename", "" + mode);
            startActivity(intent);
        }
        else if(mode == DeviceMode.M1){
            showToast("该设备暂时无法配网...");
        }
        else {
            showToast("该设备暂时无法配网...");
        }
    }

    /**
     * Builds both unbind tasks up front, and the confirm handler decides which one runs. A
     * passageway binding is checked first, then an instance binding. If neither id is longer than
     * one character, an error toast is shown instead.
     */
    private void unBindDevice() {
        String message=  getResources().getString(R.string.sure_unbind);;
        unbindingTask = new DeviceUnbindingTask(mContext, instanceId, deviceId) {
            @Override
            public void doSuccess(Object obj, String desc) {
                if(desc != null){
                    showToast(desc);
                }
                // An instance unbind returns RESULT_OK to the caller and closes this screen. A
                // passageway unbind stays here and refreshes, but only when a description came
                // back.
                setResult(Activity.RESULT_OK);
                AppLifeManager.getAppManager().finishActivity();
            }
        };

        passagewatUnbindTask = new DeviceUnbindingByPassagewayIdTask(mContext, passagewayId, deviceId) {
            @Override
            public void doSuccess(Object obj, String desc) {
                if(desc != null){
                    showToast(desc);
                    initViewData();
                }
            }
        };
        dialogUtils = new AlertDialogUtils(mContext, message) {
            @Override
            protected void onCommitClick() {
                if (passagewayId != null && passagewayId.length() > 1){

                    passagewatUnbindTask.onPostExecute();
                }else{
                    if(instanceId != null &&instanceId.length()>1) {
                        unbindingTask.onPostExecute();
                    }else{
                        showToast( getResources().getString(R.string.base_get_deviceid_err));
                    }
                }
            }
        };
        dialogUtils.showDialog();
    }

    /**
     * Asks for confirmation, then reboots. On success it shows the returned description and
     * reloads the details.
     */
    private void rebootDevice() {
        String message=  getResources().getString(R.string.base_dialog_reboot_device);
        rebootTask = new DeviceRebootTask(mContext, deviceId) {
            @Override
            public void doSuccess(String desc) {
                if(desc != null){
                    showToast(desc);
                }
                initViewData();
            }
        };
        dialogUtils = new AlertDialogUtils(mContext, message) {
            @Override
            protected void onCommitClick() {
                if(deviceId != null) {
                    rebootTask.onPostExecute();
                }else{
                    showToast( getResources().getString(R.string.base_get_deviceid_err));
                }
            }
        };
        dialogUtils.showDialog();
    }

    /**
     * The delete request is built from orderedId, not deviceId. On success it shows the
     * description and closes the screen without setting a result.
     */
    private void deleteDevice() {
        String message=  getResources().getString(R.string.are_you_sure_detele);
        deleteTask = new DeviceDeleteTask(mContext, orderedId) {
            @Override
            public void doSuccess(String code, String desc) {
                showToast(desc);
                AppLifeManager.getAppManager().finishActivity();
            }
        };
        dialogUtils = new AlertDialogUtils(mContext, message) {
            @Override
            protected void onCommitClick() {
                if(deviceId != null) {
                    deleteTask.onPostExecute();
                }else{
                    showToast( getResources().getString(R.string.base_get_deviceid_err));
                }
            }
        };
        dialogUtils.showDialog();
    }
    
    /**
     * 删除网络
     *  权限控制
     */
    private void deleteNetwork() {
        //权限判断
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("" +
                "deviceDelNet")) {
            showToast(getResources().getString(R.string.base_permission_no));
            return;
        }
        String message=  getResources().getString(R.string.base_dialog_unbind_network);
        deleteNetworkTask = new DeviceDeleteNetworkTask(mContext, deviceId) {
            @Override
            public void doSuccess(String desc) {
                if(desc != null){
                    showToast(desc);
                }
                initViewData();
            }
        };
        dialogUtils = new AlertDialogUtils(mContext, message) {
            @Override
            protected void onCommitClick() {
                if(deviceId != null) {
                    deleteNetworkTask.onPostExecute();
                }else{
                    showToast( getResources().getString(R.string.base_get_deviceid_err));
                }
            }
        };
        dialogUtils.showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deviceNetConfigTask != null)deviceNetConfigTask.cancleExecute();
        if (deviceDetailTask != null)deviceDetailTask.cancleExecute();
        if (rebootTask != null)rebootTask.cancleExecute();
        if (deleteTask != null)deleteTask.cancleExecute();
        if (unbindingTask != null)unbindingTask.cancleExecute();
        if (deleteNetworkTask != null)deleteNetworkTask.cancleExecute();
        if (passagewatUnbindTask != null)passagewatUnbindTask.cancleExecute();
        if (dialogUtils != null)dialogUtils.destroy();
    }
}
