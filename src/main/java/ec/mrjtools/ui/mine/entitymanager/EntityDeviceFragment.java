/*
 * Shows one category of items that belong to an entity instance, chosen by the integer `type`
 * argument. That value decides which backend list is fetched, how each row is drawn, which screen
 * a tap opens and which header buttons do anything. getInstance packs the type, instance id and
 * title into the arguments, and initViews reads them, registers with EventBus and builds the
 * adapter. initEvent then enables pull-to-refresh and load-more only for type 1100, and initData
 * fetches rows and appends them. Each response is first turned into BaseEntityChild objects in the
 * `list` field and then added to the adapter, so `list` holds the latest batch while the adapter
 * holds everything shown.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.BaseEntityChild;
import ec.mrjtools.been.EmloyessList;
import ec.mrjtools.been.EnDeviceList;
import ec.mrjtools.been.EntityOi;
import ec.mrjtools.been.FittingRoom;
import ec.mrjtools.been.Monitoring;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.mine.devicemanger.DeviceBindActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceDetailsActivity;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.ToastUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class EntityDeviceFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Host activity taken from getBaseActivity(). It is used as the Context for every intent,
     * dialog, toast and Retrofit call in this class.
     */
    private Context context;
    /**
     * Category code read from the arguments. Only 1100 to 1105 have branches in initData, convert
     * and the click handlers, so any other value, including the default 0, sends no request and
     * leaves the list empty.
     */
    private int type;
    private String instanceId;
    private String instanceTitle;
    /**
     * A row offset sent to the server, not a page number: it moves in steps of pageSize. With
     * pageSize 20, the first load-more asks from 20 and the second from 40. Only the type 1100
     * load-more and failure paths change it, so for every other type it stays 0 and their empty
     * check reduces to list.size() < 1.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private static final int REQUEST_CODE = 0x1;
    /**
     * Holds every row currently shown. Load-more appends to it, while every full reload clears it
     * first.
     */
    private RecyclerAdapter<BaseEntityChild> adapter;
    /**
     * Shared buffer for the unbind request. Each tap on a monitor row's tv_next clears it and adds
     * only that row's id, so a request always carries exactly one channel.
     */
    private List<String> channelIds = new ArrayList<>();

    Unbinder unbinder;
    /**
     * Staging list for the rows of the most recent response. Callers clear it before fetching so
     * that adapter.addAll(list) appends only the new batch and does not re-add rows that are
     * already on screen.
     */
    List<BaseEntityChild> list = new ArrayList<>();

    /**
     * Unregisters here so that refreshView stops receiving posted Integers once the fragment is
     * destroyed. This balances the registration made in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }

    /**
     * Expects the bundle written by getInstance; the keys "type", "instanceId" and "title" must
     * stay in step with the keys used there. Ends by resetting the adapter, `list` and the offset,
     * so the first load starts from an empty list at offset 0.
     */
    @Override
    protected void initViews(View view) {
        // The empty view starts visible. A load hides it only when it returns rows, or when a
        // later page of type 1100 comes back empty.
        mEmptyView.setVisibility(View.VISIBLE);
        context = getBaseActivity();
        type = getArguments().getInt("type", 0);
        instanceId = getArguments().getString("instanceId");
        instanceTitle = getArguments().getString("title");

        // Guarded because EventBus rejects registering the same subscriber twice, which could
        // happen if initViews ran again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册EventBus
        }
        // Sets up the header buttons. tvNew is shown for 1101, 1102, 1103 and 1105, and tvBind is
        // hidden for 1102, 1103 and 1105. For 1100 and 1104 both keep whatever visibility the
        // layout gives them.
        switch (type) {
            case 1101://进出口

                tvNew.setVisibility(View.VISIBLE);
                break;
            case 1102://试衣间
                tvNew.setVisibility(View.VISIBLE);

                tvBind.setVisibility(View.GONE);

                break;
            case 1103://楼层

                tvNew.setVisibility(View.VISIBLE);

                tvBind.setVisibility(View.GONE);

                break;
            case 1105://员工

                tvNew.setVisibility(View.VISIBLE);

                tvBind.setVisibility(View.GONE);
                // Only for staff does the "new" button read as add. In onViewClicked this type
                // opens AddEmployeesActivity rather than AddInOutWardActivity.
                tvNew.setText(R.string.add);
                break;

            default:
                break;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // convert runs for every row that gets bound. `type` never changes after initViews, so
        // every row takes the same branch, and all click listeners are set again on each bind.
        adapter = new RecyclerAdapter<BaseEntityChild>(context, R.layout.item_base_entity_dev) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final BaseEntityChild item) {
                TextView tvShopName = (TextView) helper.getItemView().findViewById(R.id.tv_shop_name);
                TextView tvRightText = (TextView) helper.getItemView().findViewById(R.id.tv_right_text);
                // Devices are the only type whose badge color follows data: online shows blue text
                // on the green shape, offline shows gray text on the gray shape. Both states set
                // all three properties because recycled rows keep the previous row's styling.
                if (type == 1100) {//设备


                    tvRightText.setVisibility(View.VISIBLE);

                    helper.setText(R.id.tv_entity_address, "sn：" + item.getSn());
                    //判断状态


                    if (item.isOnline()) {
                        tvRightText.setText(R.string.device_status_online);
                        tvRightText.setTextColor(getResources().getColor(R.color.base_blue));
                        tvRightText.setBackgroundResource(R.drawable.shape_green_circle);
                    } else {
                        tvRightText.setText(R.string.device_status_offline);
                        tvRightText.setTextColor(getResources().getColor(R.color.gray_999));
                        tvRightText.setBackgroundResource(R.drawable.shape_gray_circle);
                    }

                    helper.setText(R.id.tv_shop_name, item.getTitle());
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_device);
                } else if (type == 1101) {//进出口
                    // In/out rows show getSn() after a code label. The value comes from the row's
                    // code field, as built in the 1101 branch of initData.
                    helper.setText(R.id.tv_entity_address, "编码：" + item.getSn());
                    helper.setText(R.id.tv_shop_name, item.getTitle());
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_io);
                } else if (type == 1102) {//试衣间
                    //隐藏sn
                    helper.setVisible(R.id.tv_entity_address, false);

                    helper.setText(R.id.tv_shop_name, item.getTitle());
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_fitting_room);
                } else if (type == 1103) {//楼层

                    //隐藏sn
                    helper.setVisible(R.id.tv_entity_address, false);

                    helper.setText(R.id.tv_shop_name, item.getTitle());
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_floor);
                } else if (type == 1104) {//监控
                    // Monitor rows pack two values into each line. For example, a row titled Door
                    // with sort 3 shows the monitor label followed by "：Door(3)". The address line
                    // shows getrId() followed by the sn in parentheses.
                    helper.setText(R.id.tv_shop_name, getResources().getString(R.string.entity_monititor) + "：" + item.getTitle() + "(" + item.getSort() + ")");
                    helper.setText(R.id.tv_entity_address, getResources().getString(R.string.entity_device) + "：" + item.getrId() + "(sn:" + item.getSn() + ")");
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_monitor);
                    // tv_next becomes a text-only unbind action, with its compound drawables
                    // removed. The tap itself is handled by the tv_next listener set further down.
                    helper.setText(R.id.tv_next, getResources().getString(R.string.unbind));
                    TextView textView = (TextView) helper.getItemView().findViewById(R.id.tv_next);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                } else if (type == 1105) {//员工


                    // Staff rows put getrId() on the address line and getSn() in the green badge.
                    // The badge gets wrap_content layout params so it sizes to its text, and the
                    // title is shrunk to 12.
                    helper.setText(R.id.tv_entity_address, item.getrId());
                    helper.setText(R.id.tv_shop_name, item.getTitle());
                    helper.setVisible(R.id.tv_right_text, true);
                    helper.setText(R.id.tv_right_text, item.getSn());
                    helper.setBackgroundRes(R.id.tv_right_text, R.drawable.shape_green_circle);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tvRightText.setLayoutParams(layoutParams);
                    tvShopName.setTextSize(12);
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_employees);
                }


                // A row tap opens the detail screen for the category. Devices, in/out points and
                // staff use startActivityForResult with 1101, so an OK result reloads the list
                // through onActivityResult. Fitting rooms and floors use plain startActivity, so
                // returning from them reloads nothing here. Monitors have no row-tap action.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        switch (type) {
                            case 1100://设备
                                Intent intent = new Intent(context, DeviceDetailsActivity.class);
                                intent.putExtra("deviceId", item.getId());
                                intent.putExtra("instanceId", instanceId);
                                intent.putExtra("sn", item.getSn());
                                startActivityForResult(intent, 1101);
                                break;
                            case 1101://进出口
                                Intent intentIO = new Intent(context, InOutWardDetailActivity.class);
                                // In/out detail receives the whole row object plus the instance
                                // title, rather than just an id.
                                intentIO.putExtra("entity", item);
                                intentIO.putExtra("instanceId", instanceId);
                                intentIO.putExtra("instanceTitle", instanceTitle);
                                startActivityForResult(intentIO, 1101);

                                break;

                            case 1105://员工

                                Intent intentStaff = new Intent(context, EmployeesDetailActivity.class);
                                intentStaff.putExtra("staffId", item.getId());
                                intentStaff.putExtra("instanceId", instanceId);
                                startActivityForResult(intentStaff, 1101);


                                break;
                            case 1102://试衣间
                                Intent intent3 = new Intent(context, FittingRoomDetailActivity.class);

                                intent3.putExtra("id", item.getId());
                                intent3.putExtra("instanceId", instanceId);
                                intent3.putExtra("title", item.getTitle());
                                intent3.putExtra("code", item.getSn());
                                startActivity(intent3);
                                break;
                            case 1103://楼层
                                Intent intent4 = new Intent(context, FloorDetailActivity.class);
                                intent4.putExtra("instanceId", instanceId);
                                intent4.putExtra("id", item.getId());
                                intent4.putExtra("title", item.getTitle());
                                intent4.putExtra("instanceTitle", instanceTitle);
                                intent4.putExtra("code", item.getSn());
                                startActivity(intent4);
                                break;
                            default:
                                break;
                        }
                    }
                });

                // This listener is attached for every type but only acts for monitors. For other
                // types the tap on tv_next is ignored.
                helper.setOnClickListener(R.id.tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type) {
                            case 1104://监控

                                // The row's getId() is sent as the channel id. It is the second
                                // constructor argument used for monitor rows in initData.
                                String channels = item.getId();
                                channelIds.clear();
                                channelIds.add(channels);

                                showUnBindDialog(channelIds);
                                break;

                            default:
                                break;
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.clear();
        list.clear();
        pageIndex = 0;
    }

    /**
     * Builds a confirmation dialog from dialog_delete_layout, where Cancel only dismisses it. The
     * argument is the shared channelIds field, passed by reference, so its contents are read when
     * Sure is tapped.
     */
    private void showUnBindDialog(final List<String> channelIds) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_layout, null, false);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        TextView tvDeleteMsg = (TextView) view.findViewById(R.id.tv_delete_msg);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvDeleteMsg.setText(getResources().getString(R.string.are_you_sure_remove));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Permission is checked on Sure, not when the dialog opens. A user lacking
                // "channelUnbind" gets a toast, and the dialog stays open with nothing sent.
                if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("channelUnbind")) {
                    Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
                    return;
                }
                AjaxParams ajaxParams = new AjaxParams();
                // The whole id list goes under the single key "channelIds" in the request
                // parameters.
                ajaxParams.put("channelIds", channelIds);
                ConcurrentHashMap<String, Object> map = ajaxParams.getUrlParams();
                Call objectCall = RetrofitFactory.getInstance(context).removeMonitor(map);
                new BaseCallback<Object>(objectCall)
                        .handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object o, String msg) {
                                // On success the dialog closes and the list reloads. pageIndex is
                                // not reset here, but for type 1104 it is always 0 anyway.
                                showToast(msg);
                                alertDialog.dismiss();
                                adapter.clear();
                                list.clear();
                                initData();

                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure only the message is shown. The dialog stays open, so
                                // the user can tap Sure again or cancel.
                                showToast(msg);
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

    /**
     * Reads `type`, so initViews must already have set it. Only the device list (1100) is paged;
     * every other type sends no paging parameters, so both gestures are switched off for them.
     */
    @Override
    protected void initEvent() {
        if (type == 1100) {
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh discards every shown row and restarts from offset 0.
                    adapter.clear();
                    list.clear();
                    pageIndex = 0;
                    initData();
                }
            });


            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more keeps the adapter's rows and clears only `list`, so the next batch
                    // is appended after what is already shown. For example, with 20 rows on screen
                    // pageIndex goes from 0 to 20, and the response rows are added after row 19.
                    pageIndex = pageIndex + pageSize;

                    list.clear();
                    initData();

                }
            });
        }else{
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }
    /**
     * Shows the empty view in the given mode; every call in this class passes 1. Tapping the view
     * does a full reload from offset 0, which makes it the retry path after a failed or empty
     * load.
     */
    private void initEmptyView(int pattern) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(pattern);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                list.clear();
                pageIndex = 0;
                initData();
            }
        });
    }
    /**
     * Sends one request for the current type, always carrying instanceId; only 1100 adds pageIndex
     * and pageSize. Types 1101, 1102 and 1103 clear `list` and the adapter themselves before
     * fetching. For 1100, 1104 and 1105 callers must clear them first, or the previous rows would
     * be shown again next to the new ones. Results arrive in BaseCallback listeners, after this
     * method has returned.
     */
    @Override
    protected void initData() {
        AjaxParams ajaxParams = new AjaxParams();
        switch (type) {
            case 1100://设备
                ajaxParams.put("instanceId", instanceId);
                ajaxParams.put("pageIndex", pageIndex);
                ajaxParams.put("pageSize", pageSize);
                ConcurrentHashMap<String, Object> map = ajaxParams.getUrlParams();
                Call baseModelCall = RetrofitFactory.getInstance(context).getEntityDeivece(map);

                new BaseCallback<EnDeviceList>(baseModelCall)
                        .handleResponse(context, new BaseCallback.ResponseListener<EnDeviceList>() {
                            @Override
                            public void onSuccess(EnDeviceList enDeviceList, String msg) {
                                // Each device becomes BaseEntityChild(alias, deviceId, sn,
                                // online). A null rows list is treated like an empty page.
                                List<EnDeviceList.RowsBean> rowsBeanList = enDeviceList.getRows();

                                if (rowsBeanList != null) {
                                    for (int i = 0; i < rowsBeanList.size(); i++) {
                                        String name = rowsBeanList.get(i).getAlias();
                                        String id = rowsBeanList.get(i).getDeviceId();
                                        String sn = rowsBeanList.get(i).getSn();

                                        boolean online = rowsBeanList.get(i).isOnline();
                                        BaseEntityChild childs = new BaseEntityChild(name, id, sn, online);

                                        list.add(childs);
                                    }

                                }

                                // Only a non-empty batch is appended to the adapter.
                                if (list.size() > 0)
                                    adapter.addAll(list);

                                // Both finish calls are made because the same callback serves
                                // refresh, load-more and plain loads, and it cannot tell which
                                // gesture started the request.
                                mSmartRefreshLayout.finishRefresh();
                                mSmartRefreshLayout.finishLoadMore();
                                // The empty view appears only when the first page is empty. An
                                // empty later page (pageIndex > 0) keeps the rows already shown
                                // and hides the empty view.
                                if (pageIndex == 0 && list.size() < 1)
                                    initEmptyView(1);
                                else
                                    mEmptyView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(String msg) {

                                ToastUtils.show(context, msg);
                                // A failed load-more undoes its offset step so the next load-more
                                // asks for the same rows again. For example, a failure at offset
                                // 40 puts pageIndex back to 20. A failed first page shows the
                                // empty view with its retry tap.
                                if (pageIndex > 0) {
                                    pageIndex = pageIndex - pageSize;
                                } else {
                                    initEmptyView(1);
                                }
                                mSmartRefreshLayout.finishRefresh();
                                mSmartRefreshLayout.finishLoadMore();

                            }
                        });
                break;
            case 1105://员工
                ajaxParams.put("instanceId", instanceId);
                ConcurrentHashMap<String, Object> mapStaff = ajaxParams.getUrlParams();
                Call includeStaffCall = RetrofitFactory.getInstance(context).getEntityEmployessList(mapStaff);
                new BaseCallback<List<EmloyessList.RowsBean>>(includeStaffCall)
                        .handleResponse(context, new BaseCallback.ResponseListener<List<EmloyessList.RowsBean>>() {

                            @Override
                            public void onSuccess(List<EmloyessList.RowsBean> rowsBeans, String msg) {

                                if (rowsBeans != null) {


                                    for (int i = 0; i < rowsBeans.size(); i++) {
                                        // Staff rows use the four-string constructor, built from
                                        // fullname, staffId, roleName and mobile.
                                        String name = rowsBeans.get(i).getFullname();
                                        String id = rowsBeans.get(i).getStaffId();
                                        String roleName = rowsBeans.get(i).getRoleName();
                                        String mobile = rowsBeans.get(i).getMobile();

                                        BaseEntityChild child = new BaseEntityChild(name, id, roleName, mobile);
                                        list.add(child);
                                    }

                                    // addAll runs only when a list came back. The empty check
                                    // below still runs when the list is null, so a null response
                                    // shows the empty view.
                                    adapter.addAll(list);
                                }

                                if (pageIndex == 0 && list.size() < 1)
                                    initEmptyView(1);
                                else
                                    mEmptyView.setVisibility(View.GONE);


                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtils.show(context, msg);
                                initEmptyView(1);
                            }
                        });
                break;
            case 1101://进出口
                // In/out points clear the old rows themselves, so a caller that forgot to clear
                // still gets no duplicates for this type.
                list.clear();
                adapter.clear();
                ajaxParams.put("instanceId", instanceId);
                ConcurrentHashMap<String, Object> mapIO = ajaxParams.getUrlParams();
                Call includeIOCall = RetrofitFactory.getInstance(context).getEntityOutIn(mapIO);
                new BaseCallback<List<EntityOi.RowsBean>>(includeIOCall)
                        .handleResponse(context, new BaseCallback.ResponseListener<List<EntityOi.RowsBean>>() {

                            @Override
                            public void onSuccess(List<EntityOi.RowsBean> rowsBeans, String msg) {

                                if (rowsBeans != null) {


                                    for (int i = 0; i < rowsBeans.size(); i++) {
                                        String name = rowsBeans.get(i).getName();
                                        String id = rowsBeans.get(i).getId();
                                        String rId = rowsBeans.get(i).getrId();
                                        String sn = rowsBeans.get(i).getCode();
                                        // This local shadows the instanceTitle field. The row
                                        // stores the server's titles, while the field passed to
                                        // the detail screens keeps the value from the arguments.
                                        String instanceTitle = rowsBeans.get(i).getInstanceTitles();

                                        String staff = rowsBeans.get(i).getBindStaff();
                                        boolean isPositive = rowsBeans.get(i).isPositive();
                                        // The bindAt timestamp is turned into a yyyy/MM/dd string
                                        // before it is stored on the row.
                                        String bindTime = DateUtil.timeStamp2Date(rowsBeans.get(i).getBindAt(), "yyyy/MM/dd");

                                        BaseEntityChild child = new BaseEntityChild(name, id, sn, rId, instanceTitle, staff, isPositive, bindTime);
                                        list.add(child);
                                    }

                                    adapter.addAll(list);
                                }

                                if (pageIndex == 0 && list.size() < 1)
                                    initEmptyView(1);
                                else
                                    mEmptyView.setVisibility(View.GONE);


                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtils.show(context, msg);
                                initEmptyView(1);
                            }
                        });
                break;
            case 1103://楼层
                list.clear();
                adapter.clear();
                ajaxParams.put("instanceId", instanceId);
                ConcurrentHashMap<String, Object> mapFloor = ajaxParams.getUrlParams();
                Call includeFloorCall = RetrofitFactory.getInstance(context).getEntityFloorList(mapFloor);
                // Floors use the FittingRoom model and the same three-argument constructor as
                // fitting rooms; they differ only in the endpoint called.
                new BaseCallback<List<FittingRoom>>(includeFloorCall)
                        .handleResponse(context, new BaseCallback.ResponseListener<List<FittingRoom>>() {

                            @Override
                            public void onSuccess(List<FittingRoom> fittingRooms, String msg) {

                                if (fittingRooms != null) {


                                    for (int i = 0; i < fittingRooms.size(); i++) {
                                        String name = fittingRooms.get(i).getTitle();
                                        String id = fittingRooms.get(i).getId();
                                        String sn = fittingRooms.get(i).getCode();
                                        BaseEntityChild child = new BaseEntityChild(name, id, sn);
                                        list.add(child);
                                    }

                                    adapter.addAll(list);
                                }

                                if (pageIndex == 0 && list.size() < 1)
                                    initEmptyView(1);
                                else
                                    mEmptyView.setVisibility(View.GONE);


                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtils.show(context, msg);
                                initEmptyView(1);
                            }
                        });
                break;
            case 1102://试衣间
                list.clear();
                adapter.clear();
                ajaxParams.put("instanceId", instanceId);
                ConcurrentHashMap<String, Object> map2 = ajaxParams.getUrlParams();
                Call includeCall = RetrofitFactory.getInstance(context).getEntityFittingRoom(map2);
                new BaseCallback<List<FittingRoom>>(includeCall)
                        .handleResponse(context, new BaseCallback.ResponseListener<List<FittingRoom>>() {

                            @Override
                            public void onSuccess(List<FittingRoom> fittingRooms, String msg) {

                                if (fittingRooms != null) {


                                    for (int i = 0; i < fittingRooms.size(); i++) {
                                        String name = fittingRooms.get(i).getTitle();
                                        String id = fittingRooms.get(i).getId();
                                        String sn = fittingRooms.get(i).getCode();
                                        BaseEntityChild child = new BaseEntityChild(name, id, sn);
                                        list.add(child);
                                    }

                                    adapter.addAll(list);
                                }

                                if (pageIndex == 0 && list.size() < 1)
                                    initEmptyView(1);
                                else
                                    mEmptyView.setVisibility(View.GONE);


                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtils.show(context, msg);
                                initEmptyView(1);
                            }
                        });

                break;
            //监控
            case 1104:
                ajaxParams.put("instanceId", instanceId);
                ConcurrentHashMap<String, Object> mapMonitor = ajaxParams.getUrlParams();
                Call listCall = RetrofitFactory.getInstance(context).getEntityMonitorList(mapMonitor);

                new BaseCallback<List<Monitoring.RowsBean>>(listCall)
                        .handleResponse(context, new BaseCallback.ResponseListener<List<Monitoring.RowsBean>>() {
                            @Override
                            public void onSuccess(List<Monitoring.RowsBean> monitoringList, String msg) {

                                if (monitoringList != null) {
                                    for (int i = 0; i < monitoringList.size(); i++) {

                                        // Each monitor row is built from alias, channelId,
                                        // deviceSn, deviceAlias and sort. The channelId becomes
                                        // the id used later for unbinding.
                                        String name = monitoringList.get(i).getAlias();
                                        String rId = monitoringList.get(i).getChannelId();
                                        String code = monitoringList.get(i).getDeviceSn();
                                        String deviceName = monitoringList.get(i).getDeviceAlias();
                                        int sort = monitoringList.get(i).getSort();

                                        BaseEntityChild child = new BaseEntityChild(name, rId, code, deviceName, sort);
                                        list.add(child);

                                    }

                                    adapter.addAll(list);
                                }

                                if (pageIndex == 0 && list.size() < 1)
                                    initEmptyView(1);
                                else
                                    mEmptyView.setVisibility(View.GONE);


                            }

                            @Override
                            public void onFailure(String msg) {
                                ToastUtils.show(context, msg);
                                // Any failure shows the empty view, even if rows from an earlier
                                // load are still in the adapter.
                                initEmptyView(1);
                            }
                        });

                break;

            default:
                break;
        }
    }


    /**
     * Factory for this fragment. The title is stored under "title", which initViews reads into
     * instanceTitle; type must be one of the handled codes for anything to load.
     */
    public static Fragment getInstance(int type, String instanceId, String instanceTitle) {
        Fragment fragment = new EntityDeviceFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("type", type);

        bundle.putString("instanceId", instanceId);
        bundle.putString("title", instanceTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entitiy;
    }


    /**
     * tv_bind opens a binding screen only for 1100, 1101 and 1104. tv_new acts only for 1101,
     * 1102, 1103 and 1105. Every screen is started with request code 1101, so an OK result reloads
     * the list, and every other type and button pair does nothing.
     */
    @OnClick({R.id.tv_bind, R.id.tv_new})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.tv_bind://绑定

                switch (type) {
                    case 1100://设备
                        Intent intent = new Intent(context, DeviceBindActivity.class);
                        intent.putExtra("instanceId", instanceId);
                        startActivityForResult(intent, 1101);
                        break;

                    case 1101://进出口

                        Intent intent2 = new Intent(context, BindInOutWardActivity.class);
                        intent2.putExtra("instanceId", instanceId);
                        startActivityForResult(intent2, 1101);

                        break;

                    case 1104://监控
                        Intent intent5 = new Intent(context, BindMonitoringActivity.class);
                        intent5.putExtra("instanceId", instanceId);
                        startActivityForResult(intent5, 1101);
                        break;

                    default:
                        break;
                }
                break;
            case R.id.tv_new://新建


                // This intent is built before the switch and reused for three types, each adding
                // its own "type" extra. Staff ignores it and starts a separate intent.
                Intent intent = new Intent(context, AddInOutWardActivity.class);
                intent.putExtra("instanceId", instanceId);
                switch (type) {
                    case 1101://进出口

                        intent.putExtra("type", 1101);
                        startActivityForResult(intent, 1101);
                        break;
                    case 1102://试衣间
                        intent.putExtra("type", 1102);
                        startActivityForResult(intent, 1101);

                        break;
                    case 1103://楼层
                        intent.putExtra("type", 1103);
                        startActivityForResult(intent, 1101);
                        break;
                    case 1105://员工

                        Intent intentEmp = new Intent(context, AddEmployeesActivity.class);
                        intentEmp.putExtra("instanceId", instanceId);
                        startActivityForResult(intentEmp, 1101);

                        break;

                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Every screen this fragment starts for a result uses request code 1101. An OK result from any
     * of them resets to offset 0 and reloads, while a cancelled result leaves the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1101) {
            pageIndex = 0;
            list.clear();
            adapter.clear();
            initData();
        }
    }

    /**
     * Any Integer posted on the default EventBus triggers a full reload from offset 0, whatever
     * its value. With the default thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    public void refreshView(Integer entity) {


        pageIndex = 0;
        list.clear();
        adapter.clear();
        initData();

    }

}
