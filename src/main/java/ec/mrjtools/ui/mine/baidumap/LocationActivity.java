/*
 * Lets the user pick a place on a Baidu map and returns its address and coordinates to the caller.
 * Once location permissions are granted, initUI wires up the map, the location client, a reverse
 * geocoder and a suggestion search. The first location fix centers the map. After that, every user
 * drag, list pick, keyword search or back-to-origin tap moves the map. Drags, searches and
 * back-to-origin taps each end in a reverse geocode that refills the shared datas list behind the
 * adapter. The isTouch flag separates moves the user makes from moves the code animates. The
 * confirm button sends back mLocationValue, latitude and longitude, which hold the values from the
 * last reverse geocode result or list pick.
 */
package ec.mrjtools.ui.mine.baidumap;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces itself, so list clicks, geocode results, map status changes
 * and view clicks all arrive at this activity.
 */
public class LocationActivity extends EcBaseActivity implements AdapterView.OnItemClickListener,
        OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener, View.OnClickListener {

    private Context mContext;
    private RelativeLayout fl_back;
    private TextView tv_send;
    /**
     * Reads the datas list, so changes to datas appear only after notifyDataSetChanged.
     */
    private LocationAdapter locatorAdapter;
    private ProgressBar pb_location_load_bar;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    protected MapView bmapView;
    private ImageView img_location_back_origin;
    private ListView lv_location_position;
    private List<PoiInfo> datas;
    private GeoCoder mSearch;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Address text handed back to the caller; set only by a list pick or a successful reverse
     * geocode.
     */
    private String mLocationValue;
    /**
     * Starts as the initial map target and is replaced by every device fix; the back-to-origin
     * button recenters the map here.
     */
    private LatLng mLoactionLatLng;

    /**
     * City of the latest fix, passed to the suggestion search to limit keyword results.
     */
    private String city;
    /**
     * Only the first fix moves the map; later fixes just update the location layer and
     * mLoactionLatLng.
     */
    private boolean isFirstLoc = true;
    /**
     * True while map moves come from the user; onMapStatusChange only reloads the list when this
     * is set.
     */
    private boolean isTouch = true;

    /**
     * Coordinates returned by the confirm button.
     */
    private double longitude;
    private double latitude;

    private MyLocationListener myLocationListener = new MyLocationListener();

    /**
     * Screen point at the map center, captured in initUI; searchPoi does nothing while it is null.
     */
    private Point mCenterPoint = null;
    /**
     * onActivityResult only acts on results carrying this request code.
     */
    private static final int REQUEST_CODE = 0x123;
    /**
     * 地图触摸事件
     */
    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        // Any touch marks later map moves as user driven. On finger lift it searches around the
        // new center and resets the back-to-origin icon, since the map no longer sits on the
        // device location.
        @Override
        public void onTouch(MotionEvent motionEvent) {
            isTouch = true;
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                searchPoi();
                img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        lv_location_position = (ListView) findViewById(R.id.lv_location_position);
        pb_location_load_bar = (ProgressBar) findViewById(R.id.pb_location_load_bar);
        img_location_back_origin = (ImageView) findViewById(R.id.img_location_back_origin);
        fl_back = (RelativeLayout) findViewById(R.id.base_left_rl);
        tv_send = (TextView) findViewById(R.id.base_right_tv);
        bmapView = (MapView) findViewById(R.id.bmapView);

        // Runtime permission checks exist from API 23 (M); on older devices the permissions come
        // with the install, so the UI is built directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showPermission();
        } else {
            initUI();
        }
    }

    /**
     * Collects the location permissions not yet granted. If none are missing it builds the UI at
     * once; otherwise it requests them with code 200 and continues in onRequestPermissionsResult.
     */
    public void showPermission() {
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        if (mPermissionList.isEmpty()) {
            //未授予的权限为空，表示都授予了
            initUI();
        } else {
            //请求权限方法
            String[] permissionsq = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            ActivityCompat.requestPermissions(LocationActivity.this, permissionsq, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks each requested permission with checkSelfPermission instead of reading
        // grantResults. If any is still missing, a dialog is shown and initUI is not called, so
        // the map stays unset.
        if (requestCode == 200) {
            mPermissionList.clear();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.isEmpty()) {
                initUI();
            } else {
                showMissPermissionDialog();
            }
        }
    }

    @Override
    protected void initEvent() {
        /**
         * 软键盘搜索
         */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Empty text shows a toast; otherwise
                // suggestions are requested within the current city and arrive in
                // mSuggestionResultListener. The keyboard closes in both cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String string = etSearch.getText().toString();
                    if (TextUtils.isEmpty(string)) {
                        showToast(getResources().getString(R.string.please_edit_address));
                    } else {
                        mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                                .keyword(string).city(city));
                    }
                    SystemUtils.closeKeyBoard(LocationActivity.this);
                }
                // Returning false leaves the default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The geocoder and map listeners are set up before mLocClient.start, so the fix callback,
     * which calls mSearch.reverseGeoCode, finds them ready.
     */
    private void initUI() {
        mContext = LocationActivity.this;
        mBaiduMap = bmapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        bmapView.setPadding(10, 0, 0, 10);
        bmapView.showZoomControls(false);

        // Zoom is set before reading the map status, so the captured center and target reflect
        // zoom level 19.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(19);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        mBaiduMap.setOnMapTouchListener(touchListener);
        // searchPoi converts this fixed screen point back to coordinates after each drag.
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;           //屏幕中心点
        mLoactionLatLng = mBaiduMap.getMapStatus().target;

        // 地址监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        mBaiduMap.setOnMapStatusChangeListener(this);
        // 声明LocationClient类实例并配置定位参数
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myLocationListener);
        LocationClientOption locOption = new LocationClientOption();
        locOption.setOpenGps(true); // 打开gps
        locOption.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix about every 5000 ms until onDestroy stops the client.
        locOption.setScanSpan(5000);
        locOption.setIsNeedAddress(true);        //设置定位同时需要地址信息
        mLocClient.setLocOption(locOption);
        mLocClient.start();                      // 开始定位

        // Enables the location layer that setMyLocationData feeds.
        mBaiduMap.setMyLocationEnabled(true);

        //lv_location_position显示数据的ListView
        datas = new ArrayList<>();
        // The adapter keeps this list object; later code clears and refills it rather than
        // replacing it.
        locatorAdapter = new LocationAdapter(LocationActivity.this, datas);
        lv_location_position.setAdapter(locatorAdapter);
        lv_location_position.setOnItemClickListener(this);
        img_location_back_origin.setOnClickListener(this);
        fl_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);

        /**
         * 搜索监听
         */
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionResultListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);

        // A valid result must carry a "LatLng" extra. The map animates there with row 0 selected,
        // and a reverse geocode refills the list. The icon reset above happens for every result.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                //设置地图中心点
                locatorAdapter.setSelectItemIndex(0);

                LatLng location = data.getParcelableExtra("LatLng"); //获取坐标对象

                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(location);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_location_back_origin:
                if (mLoactionLatLng != null) {
                    // The selected icon marks that the map sits at the device location; a touch,
                    // list pick or activity result resets it to normal.
                    img_location_back_origin.setImageResource(R.drawable.back_origin_select);

                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
                    mBaiduMap.animateMapStatus(mapStatusUpdate);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
                }
                break;
            case R.id.base_left_rl:
                finish();
                break;
            case R.id.base_right_tv:
                // Extras read by the caller: address text plus latitude and longitude as doubles.
                Intent intentOk = new Intent();
                intentOk.putExtra("position", mLocationValue);
                intentOk.putExtra("latitude", latitude);
                intentOk.putExtra("longitude", longitude);
                setResult(RESULT_OK, intentOk);

                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * 根据中心点经纬度进行搜索
     */
    public void searchPoi() {
        if (mCenterPoint == null) {
            return;
        }
        // Turns the screen center into map coordinates for the reverse geocode. The progress bar
        // stays visible until a successful result hides it.
        LatLng location = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(location));
        pb_location_load_bar.setVisibility(View.VISIBLE);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // bmapView is nulled in onDestroy, so fixes arriving afterwards are dropped here.
            if (location == null || bmapView == null)
                return;
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locationData);
            // These locals shadow the activity fields, so a device fix never changes the
            // coordinates returned by the confirm button.
            Double latitude = location.getLatitude();   //获取纬度信息
            Double longitude = location.getLongitude();    //获取经度信息
            city = location.getCity();

            LatLng latLng = new LatLng(latitude, longitude);
            mLoactionLatLng = new LatLng(latitude, longitude);

            // 第一次定位时把地图移到当前位置
            if (isFirstLoc) {
                // Cleared before animating, so the 5-second updates that follow leave the map
                // where the user moves it.
                isFirstLoc = false;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }
        }

        /**
         * Left empty; only onReceiveLocation is used.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops fixes and the location layer before the map view is destroyed and nulled below.
        if (mLocClient != null) {
            mLocClient.stop();
            mBaiduMap.setMyLocationEnabled(false);
        }
        bmapView.onDestroy();
        bmapView = null;
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume and pause forwarded to it.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Clearing isTouch before the animation keeps onMapStatusChange from wiping the list and
        // geocoding the new center. The tapped row stays highlighted.
        isTouch = false;
        locatorAdapter.setSelectItemIndex(position);
        locatorAdapter.notifyDataSetChanged();
        mBaiduMap.clear();

        PoiInfo poiInfo = (PoiInfo) locatorAdapter.getItem(position);
        LatLng location = poiInfo.location;
        // The picked row's address and coordinates become the values returned on confirm.
        mLocationValue = poiInfo.address;
        latitude = poiInfo.location.latitude;
        longitude = poiInfo.location.longitude;

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(location);

        mBaiduMap.animateMapStatus(mapStatusUpdate);
        img_location_back_origin.setImageResource(R.drawable.back_origin_normal);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward geocoding is never requested here; the result is ignored.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null or failed result is ignored, leaving the list unchanged and the progress bar
        // visible.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        } else {
            // Row 0 is built from the reverse-geocoded address, followed by the nearby POIs. For
            // example, a non-empty address with 3 POIs gives 4 rows with the address first. An
            // empty address gives only the POIs.
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.address = result.getAddress();
            poiInfo.location = result.getLocation();
            poiInfo.name = result.getAddress();
            mLocationValue = result.getAddress();
            if (result.getLocation() != null) {
                latitude = result.getLocation().latitude;
                longitude = result.getLocation().longitude;
            }

            // Clears before refilling, so earlier results never pile up.
            datas.clear();

            if (!TextUtils.isEmpty(mLocationValue)) {
                datas.add(poiInfo);
            }
            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                datas.addAll(result.getPoiList());
            }

            locatorAdapter.notifyDataSetChanged();
            pb_location_load_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Runs only for user-driven moves. Each status change during a drag empties the list,
        // issues a new reverse geocode and reselects row 0.
        if (isTouch) {
            datas.clear();
            locatorAdapter.notifyDataSetChanged();
            mSearch.reverseGeoCode((new ReverseGeoCodeOption().location(mapStatus.target)));
            lv_location_position.setSelection(0);
            locatorAdapter.setSelectItemIndex(0);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }

    OnGetSuggestionResultListener mSuggestionResultListener = new OnGetSuggestionResultListener() {
        // These fields shadow the activity's latitude and longitude, so a search only moves the
        // map. The returned values change when the reverse geocode result arrives.
        private double longitude;
        private double latitude;

        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // A null result or a null suggestion list only shows a toast.
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                showToast(getResources().getString(R.string.search_no_data));
                return;
            }

            if (datas != null) {
                datas.clear();
                List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
                // Takes the first suggestion that has a point. If none has one, these fields keep
                // the previous search's coordinates, or 0.0 before any search.
                for (int i = 0; i < allSuggestions.size(); i++) {
                    if (allSuggestions.get(i).pt != null) {
                        longitude = allSuggestions.get(i).pt.longitude;
                        latitude = allSuggestions.get(i).pt.latitude;
                        break;
                    }
                }

                LatLng mLatLng = new LatLng(latitude, longitude);
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(mLatLng);
                mBaiduMap.animateMapStatus(mapStatusUpdate);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));
                // datas was just cleared, so the list shows empty until the reverse geocode result
                // refills it.
                locatorAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Search box whose keyboard search action initEvent listens for.
     */
    EditText etSearch;

    /**
     * Reused buffer of permissions still missing; cleared before each check.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Both coarse and fine location must be granted before initUI runs.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

}
