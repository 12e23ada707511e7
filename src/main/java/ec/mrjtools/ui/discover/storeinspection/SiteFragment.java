/*
 * Locates the device with the Baidu location SDK, passes the coordinate to a store-list task, and
 * shows the nearby stores it returns in a vertical list, with a persisted grid of recently chosen
 * stores. initViews binds the title bar, builds both adapters, creates the task and then starts
 * location. The listener stops the client on the first fix and hands longitude and latitude to the
 * task, whose success callback fills or empties the list. A list tap, a history tap and a result
 * from the store picker all go through gotoEvaluationProject, which records the store in history
 * before opening the evaluation screen. The location client and the task live in fields and are
 * released in onDestroy.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.adapter.SiteStoreAddressAdapter;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.site.SiteStoreAddressResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.constant.UserInfo;
import ec.mrjtools.task.site.GetStoreListTask;
import ec.mrjtools.ui.discover.storeinspection.site.EvaluationProjectActivity;
import ec.mrjtools.ui.mine.devicemanger.DeviceFilterByEntityActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.HashMap;
import java.util.List;

public class SiteFragment extends BaseFragment implements SiteStoreAddressAdapter.OnRecyclerItemClickListener {

    /**
     * Request code for the store picker; onActivityResult handles only replies that carry this
     * code.
     */
    private static final int REQUEST_ORGANIZATION = 1302;

    /**
     * None of these views is assigned in this class, so they must be bound before initViews runs.
     */
    ImageView base_left_iv;
    TextView baseTieleTv;
    ImageView baseRightIv;
    TextView address_tv;
    TextView re_locate_tv;
    RecyclerView address_rv;
    TextView no_store_tv;
    LinearLayout history_ll;
    RecyclerView history_rv;

    private Context mContext;
    /**
     * Stays null until initLocaFun runs; the relocate click checks it to choose between restarting
     * this client and building a new one.
     */
    private LocationClient lc = null;
    private SiteStoreAddressAdapter addressAdapter;
    private GetStoreListTask storeTask;
    /**
     * Cap on saved history entries, enforced in addHistory by dropping the oldest entry.
     */
    private static final int MAX_HISTORY_NUM = 6;

    @Override
    protected void initViews(View view) {
        // initDataT must run first because it sets mContext, which the next three calls pass to
        // their constructors. initRecyclerView and initStorePost must both run before initLocaFun,
        // since a location result uses storeTask and the task's callback uses addressAdapter.
        initDataT();
        initRecyclerView();
        // 创建获取附近门店列表的任务
        initStorePost();
        // 设置定位相关的内容
        initLocaFun();
    }

    private void initDataT() {
        mContext = getBaseActivity();
        base_left_iv.setImageResource(R.mipmap.ic_home_back);
        baseTieleTv.setText(getResources().getString(R.string.site_title));
        baseRightIv.setImageResource(R.mipmap.ic_white_choose);
        baseRightIv.setVisibility(View.VISIBLE);
        // The history header is shown only when saved history is non-empty; otherwise it keeps the
        // visibility the layout gives it.
        if (SharedPreUtil.getInstance().getUser().getSiteHistorys().size() > 0) {
            history_ll.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.re_locate_tv:// 重定位，重新获取地址即可
                // A client that already exists keeps its listener and options, so starting it
                // again is enough to get a new fix.
                if (lc != null) {
                    address_tv.setText(getResources().getString(R.string.site_locaing));
                    re_locate_tv.setVisibility(View.GONE);
                    lc.start();
                } else {
                    initLocaFun();
                }
                break;
            case R.id.base_right_rl:// 跳转门店列表界面选择门店
                Intent intent = new Intent(mContext, DeviceFilterByEntityActivity.class);
                intent.putExtra("hasAll", false);
                intent.putExtra("isShowAddress", true);
                // The picker's reply comes back through onActivityResult under
                // REQUEST_ORGANIZATION.
                startActivityForResult(intent, REQUEST_ORGANIZATION);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a reply without data is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_ORGANIZATION:
                        try {
                            String title = data.getStringExtra("title");
                            String entityId = data.getStringExtra("instanceId");
                            // A null or non-numeric id makes parseLong throw, and the catch then
                            // opens the evaluation screen with title "-1" and id -1, which
                            // addHistory also records.
                            long instanceId = Long.parseLong(entityId);
                            gotoEvaluationProject(title, instanceId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            gotoEvaluationProject("-1", -1);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onRecyclerItemClick(int position, SiteStoreAddressResp resp) {
        // Tap on a nearby-store row; the title and id come straight from the server response.
        gotoEvaluationProject(resp.getInstanceTitle(), resp.getInstanceId());
    }

    // 跳转评价项目界面
    private void gotoEvaluationProject(String instanceName, long instanceId) {
        // 添加到历史记录
        addHistory(instanceName, instanceId);
        Intent intentGo = new Intent(mContext, EvaluationProjectActivity.class);
        intentGo.putExtra("instanceName", instanceName);
        intentGo.putExtra("instanceId", instanceId);
        startActivity(intentGo);
    }

    /**
     * Removes duplicates by name only, so a store whose name is already saved is not added even if
     * its id differs. For history [A, B] and name C: at i=0 A does not match, at i=1 (the last
     * index) B does not match, so C is appended and the list becomes [A, B, C]. For name B the
     * loop breaks at i=1 and nothing is added.
     */
    private void addHistory(String name, long id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("id", id + "");
        UserInfo user = SharedPreUtil.getInstance().getUser();
        List<HashMap<String, String>> siteHistorys = user.getSiteHistorys();
        if (siteHistorys.size() == 0) {
            siteHistorys.add(map);
        } else {
            for (int i = 0; i < siteHistorys.size(); i++) {
                HashMap<String, String> stringStringHashMap = siteHistorys.get(i);
                String str = stringStringHashMap.get("name");
                //已存在相同的则不添加
                if (str.equals(name)) {
                    break;
                }
                if (i == siteHistorys.size() - 1 && !stringStringHashMap.get("name").equals(name)) {//最后一个
                    siteHistorys.add(map);
                    break;
                }

            }

        }

        //大于6删除第一个
        if (siteHistorys.size() > MAX_HISTORY_NUM) {
            siteHistorys.remove(0);
        }
        // The list from getUser is changed in place and then written back through putUser, so the
        // change persists.
        user.setSiteHistorys(siteHistorys);
        SharedPreUtil.getInstance().putUser(user);
    }

    // 定位相关的内容
    private void initLocaFun() {
        address_tv.setText(getResources().getString(R.string.site_locaing));
        re_locate_tv.setVisibility(View.GONE);
        // The client is created, the listener is registered and the options are applied before
        // start; setLocaMode reads lc, so it must run after this assignment.
        lc = new LocationClient(mContext);
        MyBaidulistener baidulistener = new MyBaidulistener();
        lc.registerLocationListener(baidulistener);
        setLocaMode();
        lc.start();
    }

    /*
     * 定位成功显示门店列表的逻辑
     */
    private void initStorePost() {
        // The success callback overrides doSuccess. A null or empty result shows the "no store"
        // text, hides the list and clears the adapter, so stores from an earlier fix are not left
        // on screen.
        storeTask = new GetStoreListTask(mContext) {
            @Override
            public void doSuccess(List<SiteStoreAddressResp> resps, String msg) {
                if (resps != null && resps.size() != 0) {
                    no_store_tv.setVisibility(View.GONE);
                    address_rv.setVisibility(View.VISIBLE);
                    addressAdapter.replaceAll(resps);
                } else {
                    no_store_tv.setVisibility(View.VISIBLE);
                    address_rv.setVisibility(View.GONE);
                    addressAdapter.clear();
                }
            }
        };
    }

    /**
     * 定位结果回调，定位成功后发送网络请求获取附近的门店列表
     */
    public class MyBaidulistener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location is treated as a failure and shows the relocate message.
            if (bdLocation != null) {
                getLocaSuccess(bdLocation);
            } else {
                getLocaFail();
            }
        }
    }

    private void getLocaSuccess(BDLocation bdLocation) {
        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();
        re_locate_tv.setVisibility(View.VISIBLE);
        // The options ask for a fix every 5000 ms, so stopping the client here limits each start
        // to one fix and one store request; the relocate button shown just above restarts it.
        if (lc != null && lc.isStarted()) {
            lc.stop();
        }
        // 发送网络请求获取，附近此地址门店，显示最近的
        no_store_tv.setVisibility(View.GONE);
        address_tv.setText(AppAsMode.getStringByString((bdLocation.getAddress().address)));
        // Longitude is passed before latitude, in the parameter order the task's onPostExecute
        // takes.
        storeTask.onPostExecute(longitude, latitude);
    }

    private void getLocaFail() {
        address_tv.setText(getResources().getString(R.string.site_re_locate_n));
        no_store_tv.setVisibility(View.VISIBLE);
        address_rv.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        address_rv.setLayoutManager(layoutManager);
        addressAdapter = new SiteStoreAddressAdapter(mContext, R.layout.item_site_store_address);
        address_rv.setAdapter(addressAdapter);

        // History names are shown in a three-column grid.
        GridLayoutManager ll = new GridLayoutManager(mContext, 3);
        history_rv.setLayoutManager(ll);
        HistoryAdapter historyAdapter = new HistoryAdapter(mContext, R.layout.item_tree_data);
        history_rv.setAdapter(historyAdapter);

        // The grid is filled once from saved history when the views are built.
        if (SharedPreUtil.getInstance().getUser().getSiteHistorys().size() > 0) {
            historyAdapter.addAll(SharedPreUtil.getInstance().getUser().getSiteHistorys());
        }

    }

    /**
     * Must be called after lc is constructed, because the options are applied to it at the end.
     */
    public void setLocaMode() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置定位模式，默认高精度
        // LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        // 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(5000);
        // 可选，设置发起定位请求的间隔，int类型，单位ms
        // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        // 如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);
        // 可选，设置是否需要地址信息

        option.setOpenGps(true);
        // 可选，设置是否使用gps，默认false
        // 使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(true);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIsNeedLocationDescribe(true);
        // 可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”，默认为false，不需要

        option.setIsNeedLocationPoiList(true);
        // 可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        // 可选，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);
        // 可选，设置是否收集Crash信息，默认收集，即参数为false

        lc.setLocOption(option);
        // 将配置好的LocationClientOption对象传递给LocationClient对象使用
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending store request and stops the location client if it is still running, so
        // neither works after the fragment is destroyed.
        if (storeTask != null) {
            storeTask.cancleExecute();
        }
        if (lc != null && lc.isStarted()) {
            lc.stop();
        }
    }

    /**
     * Binds each saved history map to a cell that shows its "name" entry.
     */
    private class HistoryAdapter extends RecyclerAdapter<HashMap<String, String>> {

        HistoryAdapter(Context mContext, int resId) {
            super(mContext, resId);
        }

        @Override
        protected void convert(RecyclerAdapterHelper helper, final HashMap<String, String> historyBean) {

            helper.setText(R.id.item_tv, historyBean.get("name"));
            helper.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String title = historyBean.get("name");
                        String entityId = historyBean.get("id");
                        // Unlike onActivityResult, a bad stored id here is only logged and no
                        // screen is opened.
                        long instanceId = Long.parseLong(entityId);
                        gotoEvaluationProject(title,instanceId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patrol_site;
    }

    @Override
    protected void initEvent() {
        // addressAdapter is created in initRecyclerView, so this needs initViews to have run
        // first.
        addressAdapter.setOnRecyclerItemClickListener(SiteFragment.this);
    }

    @Override
    protected void initData() {

    }
}
