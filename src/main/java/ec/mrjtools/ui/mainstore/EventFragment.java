/*
 * Shows a store's event (holiday) performance chart for one instance and year, with three popup
 * pickers for year, event type and event. initData loads the year's events, groups their type
 * names and selects the first event. getEventDataList then fetches that event's KPI series and
 * passes it as JSON through a JavaScript bridge to a local ECharts page in mEmptyView's sibling
 * WebView. Choosing a year reloads everything; choosing a type, an event or a KPI tab only
 * re-fetches the chart. The picker selections share state through the fields nowYear, kpi,
 * valueName, eventName, startTime and endTime.
 */
package ec.mrjtools.ui.mainstore;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.EventData;
import ec.mrjtools.been.EventList;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.jsbridge.AreaSalesThrend;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.utils.asnew.AnimUtils;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.UploadPopupwindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class EventFragment extends BaseFragment {
    /**
     * Fallback instance id, replaced by the "instanceId" argument in initViews and by any String
     * posted to the EventBus.
     */
    private String instanceId = "240707869467475968";
    TextView tvYear;
    TextView tvType;
    TextView tvHoliday;
    WebView mWebViewEvent;
    WebView mWebViewInfuence;
    TabLayout mTablaout;
    LinearLayout llTitle;
    LinearLayout llMain;
    /**
     * Window attributes reused by every popup to dim the activity to 0.7 alpha on show and restore
     * it to 1 on dismiss.
     */
    private WindowManager.LayoutParams params;
    private UploadPopupwindow popupwindow;
    private UploadPopupwindow popupwindow2;
    private UploadPopupwindow popupwindow3;
    private Context context;
    /**
     * Start and end of the selected event exactly as returned by EventData; sent unchanged to the
     * server and later formatted by DateUtil.timeStamp2Date.
     */
    private String startTime;
    private String endTime;
    private String eventName;
    /**
     * Position (0 to 5) of the selected KPI tab; getEventDataList maps it to the server's kpi
     * code.
     */
    private int kpi;
    /**
     * Width in dp of the type and event popups; the year popup uses a fixed 100 dp instead.
     */
    private float popwindowWidth = 150;
    /**
     * Label of the selected KPI passed to the chart page; kept in step with kpi by the tab
     * listener, starting at tab 0's label.
     */
    private String valueName = "过客量";
    private Adapter<EventData> adapterName;
    private Adapter<String> adapterYear;
    private Adapter<String> adapterType;
    /**
     * Distinct event type names in first-seen order, rebuilt on each initData call.
     */
    List<String> typeList = new ArrayList<>();
    private List<String> yearList;
    private List<String> year;
    /**
     * 当前选中的年份
     */
    private String nowYear;
    /**
     * 节假日集合
     */
    public List<EventData> eventDatas;
    EmptyView mEmptyView;

    public static EventFragment newInstance(Bundle bundle) {
        EventFragment fragment = new EventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives String events from the default EventBus on the main thread and treats the payload
     * as a new instance id, reloading the whole year.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshData(String instanceId){
        this.instanceId = instanceId;
        initData();
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        // Guarded so that recreating the views does not register twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Empty view stays visible until a chart response succeeds.
        mEmptyView.setVisibility(View.VISIBLE);
        instanceId = getArguments().getString("instanceId", "240707869467475968");
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.pass_customer_num)), true);
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.in_customer_num)));
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.sale)));
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.unit_price)));
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.joint_rate)));
        mTablaout.addTab(mTablaout.newTab().setText(context.getResources().getString(R.string.turnover_ratio)));
        // The three popups must be built here because they create adapterYear, adapterType and
        // adapterName, which the code below and initData use.
        showChoosePopWindow();
        showChoosePopWindow2();
        showChoosePopWindow3();
        Date nowdate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        // nowYear must be set before initData runs, since initData builds its time window from it.
        nowYear = simpleDateFormat.format(nowdate);
        tvYear.setText(nowYear);
        int year1 = Integer.parseInt(nowYear);
        List<String> year = new ArrayList<>();
        // Lists the current year down to 2015, newest first; a current year of 2015 gives a single
        // entry.
        for (int i = year1; i > 2014; i--) {
            year.add(i + "");
        }
        adapterYear.addAll(year);
    }


    /**
     * Sizes the WebView to one seventh of the display width per x-axis point so the chart scrolls
     * horizontally. For example, a 1080 px display and 10 points give (1080 / 7) * 10 = 154 * 10 =
     * 1540 px, with integer division.
     */
    private void doSettingEvent(WebView webView, int devide) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        Display display = getBaseActivity().getWindowManager().getDefaultDisplay();
        int dv = (display.getWidth() / 7) * devide;
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.width = dv;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(params);
    }

    @Override
    protected void initEvent() {
        // Tab changes trigger a new chart request with the current event.
        mTablaout.addOnTabSelectedListener(new OnEventTabeLayoutChange());
    }

    private class OnEventTabeLayoutChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab positions follow the order the tabs were added in initViews.
            kpi = tab.getPosition();
            Log.d("TAG", "onTabSelected: " + kpi);
            switch (kpi) {
                case 0:
                    valueName = "过客量";
                    break;
                case 1:
                    valueName = "进店量";
                    break;
                case 2:
                    valueName = "销售额";
                    break;
                case 3:
                    valueName = "客单价";
                    break;
                case 4:
                    valueName = "连带率";
                    break;
                case 5:
                    valueName = "成交率";
                    break;
                default:
                    break;
            }
            // Re-fetches with the current event; if no event has been loaded yet, the times are
            // empty and getEventDataList shows the empty view.
            getEventDataList(startTime, endTime, eventName);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Linear scan with equals; a null targetValue returns false, but a null element in arr would
     * throw.
     */
    public static boolean contains(List<String> arr, String targetValue) {
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i).equals(targetValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initData() {
        // Clears old types and both type and event pickers before the request, so they stay empty
        // if the request fails.
        typeList.clear();
        adapterType.clear();
        adapterName.clear();
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        // Covers the whole of nowYear, converted by DateUtil to timestamps.
        String start = nowYear + "-01-01 00:00:00";
        String end = nowYear + "-12-31 23:59:59";
        params.put("startTime", DateUtil.date2TimeStamp(start, "yyyy-MM-dd HH:mm:ss"));
        params.put("endTime", DateUtil.date2TimeStamp(end, "yyyy-MM-dd HH:mm:ss"));
        ConcurrentHashMap<String, Object> para = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1103).getEventData(para);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener<List<EventData>>() {
            @Override
            public void onSuccess(List<EventData> been, String description) {
                if (been != null) {
                    eventDatas = been;
                    // Collects each distinct type name once, keeping the order of the first event
                    // of each type.
                    for (int i = 0; i < been.size(); i++) {
                        String event_type_name = been.get(i).getEvent_type_name();
                        if (!contains(typeList, event_type_name)) {
                            typeList.add(event_type_name);
                        }
                    }
                    if (typeList.size() > 0) {
                        tvType.setText(typeList.get(0));
                        // Fills the event picker with events of the first type only.
                        for (int j = 0; j < eventDatas.size(); j++) {
                            if (eventDatas.get(j).getEvent_type_name().equals(typeList.get(0))) {
                                adapterName.add(eventDatas.get(j));
                            }
                        }
                        // The first event always has the first type, because typeList.get(0) came
                        // from been.get(0), so it is the default selection.
                        EventData eventData = eventDatas.get(0);
                        eventName = eventData.getEvent_name();
                        tvHoliday.setText(eventName);
                        startTime = eventData.getEvent_start_time();
                        endTime = eventData.getEvent_end_time();
                        mWebViewEvent.invalidate();
                        getEventDataList(startTime, endTime, eventName);
                    }else {
                        // Mode 1 is used when there is no data and mode 2 on request failure,
                        // matching initEmptyView.
                        mEmptyView.setMode(1);
                    }
                    // Filled only after eventDatas is set, so a non-empty type picker implies
                    // eventDatas is non-null.
                    adapterType.addAll(typeList);
                } else {
                    mEmptyView.setMode(1);
                }
            }
            @Override
            public void onFailure(String errorMessage) {
                mEmptyView.setMode(2);
            }
        });
    }


    private void getEventDataList(String startTime, String endTime, final String eventName) {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        // Translates the tab position to the server's kpi code: 0 to 13, 1 to 1, 2 to 5, 3 to 7, 4
        // to 8, 5 to 6; other positions send no kpi.
        switch (kpi) {
            case 0:
                params.put("kpi", 13);
                break;
            case 1:
                params.put("kpi", 1);
                break;
            case 2:
                params.put("kpi", 5);
                break;
            case 3:
                params.put("kpi", 7);
                break;
            case 4:
                params.put("kpi", 8);
                break;
            case 5:
                params.put("kpi", 6);
                break;
            default:
                break;
        }
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("dim", 4);
        final ConcurrentHashMap<String, Object> stringObjectConcurrentHashMap1 = params.getUrlParams();
        Call eventList = RetrofitFactory.getInstance(context, 1103).getEventDataList(stringObjectConcurrentHashMap1);
        new BaseCallback<EventList>(eventList).handleResponse(context, new BaseCallback.ResponseListener<EventList>() {
            @Override
            public void onSuccess(EventList baseBeen, String description) {
                if (baseBeen != null) {
                    // Hidden only on a successful response; each failure path reopens it through
                    // initEmptyView.
                    mEmptyView.setVisibility(View.GONE);
                    List<String> xAxis = baseBeen.getXAxis();
                    // The whole response is serialized, and the page reads it through the bridge's
                    // data field.
                    String json = new Gson().toJson(baseBeen);
                    AreaSalesThrend areaSalesThrend = new AreaSalesThrend();
                    areaSalesThrend.setData(json);
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        String start = DateUtil.timeStamp2Date(startTime, "yyyy-MM-dd");
                        String end = DateUtil.timeStamp2Date(endTime, "yyyy-MM-dd");
                        // substring(5) drops the leading "yyyy-" of a "yyyy-MM-dd" string, so the
                        // page shows only "MM-dd".
                        areaSalesThrend.setStartTime(start.substring(5, start.length()));
                        areaSalesThrend.setEndTime(end.substring(5, start.length()));
                        areaSalesThrend.setEventName(eventName);
                        areaSalesThrend.setValueName(valueName);
                        areaSalesThrend.setTabPostion(kpi);
                        doSettingEvent(mWebViewEvent, xAxis.size());
                        // Exposes the bridge object to page scripts as window.app; it is re-added
                        // on every request with the new values.
                        mWebViewEvent.addJavascriptInterface(areaSalesThrend, "app");
                        mWebViewEvent.loadUrl("file:///android_asset/echart/echart_event.html");
                        mWebViewEvent.setWebChromeClient(new WebChromeClient() {
                            @Override
                            public void onProgressChanged(WebView view, int newProgress) {
                                // Draws the chart only once the page has fully loaded, so
                                // createEventChart exists when it is called.
                                if (newProgress == 100) {
                                    mWebViewEvent.loadUrl("javascript:createEventChart()");
                                }
                            }
                        });
                    } else {
                        // Reached when no event is selected, so there is no time range to chart.
                        initEmptyView(1);
                    }
                } else {
                    initEmptyView(1);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                initEmptyView(2);
            }
        });
    }

    /**
     * 初始化emptyView
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }


    /**
     * Target of the three header text views' click bindings; each shows its popup under the view
     * and dims the window, which the popup's dismiss listener restores.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_year:
                params = getBaseActivity().getWindow().getAttributes();
                params.alpha = 0.7f;
                getBaseActivity().getWindow().setAttributes(params);
                llMain.setAnimation(AnimUtils.getTopToBottomAnim(300));
                popupwindow.showAsDropDown(tvYear, -DisplayUtil.dip2px(context, 50), 0);
                break;
            case R.id.tv_type:
                // Type and event pickers open only once initData has filled them; otherwise a "no
                // data" toast is shown.
                if (adapterType.getAll().size() > 0) {
                    params = getBaseActivity().getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getBaseActivity().getWindow().setAttributes(params);
                    llMain.setAnimation(AnimUtils.getTopToBottomAnim(300));
                    popupwindow2.showAsDropDown(tvType, -DisplayUtil.dip2px(context, 75), 0);
                } else {
                    showToast(this.getResources().getString(R.string.not_data));
                }
                break;
            case R.id.tv_holiday:
                if (adapterName.getAll().size() > 0) {
                    params = getBaseActivity().getWindow().getAttributes();
                    params.alpha = 0.7f;
                    getBaseActivity().getWindow().setAttributes(params);
                    llMain.setAnimation(AnimUtils.getTopToBottomAnim(300));
                    popupwindow3.showAsDropDown(tvHoliday, -DisplayUtil.dip2px(context, 75), 0);
                } else {
                    showToast(this.getResources().getString(R.string.not_data));
                }
                break;
        }
    }

    private void showChoosePopWindow() {
        // Builds the year picker and creates adapterYear, which initViews fills afterward.
        popupwindow = new UploadPopupwindow(llMain.getContext(), R.layout.choose_area, R.id.ll_choose_entity, 650);
        popupwindow.setWidth(DisplayUtil.dip2px(context, 100));
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getBaseActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getBaseActivity().getWindow().setAttributes(params);
            }
        });
        View inflate = popupwindow.getContentView();
        ListView listView = (ListView) inflate.findViewById(R.id.mListView);
        listView.setAdapter(adapterYear = new Adapter<String>(context, R.layout.item_area_pop_choose_type) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                helper.setText(R.id.tv_name, item);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new year resets the type and event labels to the "choose" text and
                        // reloads the year's events, which selects the first type and event again.
                        tvYear.setText(item);
                        tvType.setText(getResources().getString(R.string.choose));
                        tvHoliday.setText(getResources().getString(R.string.choose));
                        nowYear = item;
                        initData();
                        popupwindow.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Builds the event type picker and creates adapterType, filled by initData.
     */
    private void showChoosePopWindow2() {
        popupwindow2 = new UploadPopupwindow(llMain.getContext(), R.layout.choose_area, R.id.ll_choose_entity, 650);
        popupwindow2.setWidth(DisplayUtil.dip2px(context, popwindowWidth));
        popupwindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getBaseActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getBaseActivity().getWindow().setAttributes(params);
            }
        });
        View inflate = popupwindow2.getContentView();
        ListView listView = (ListView) inflate.findViewById(R.id.mListView);
        listView.setAdapter(adapterType = new Adapter<String>(context, R.layout.item_area_pop_choose_type) {
            @Override
            protected void convert(AdapterHelper helper, String item) {
                helper.setText(R.id.tv_name, item);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText(item);
                        // Rebuilds the event list for the chosen type from eventDatas; this popup
                        // is opened only when adapterType has items, which means eventDatas is
                        // already set.
                        adapterName.clear();
                        for (int i = 0; i < eventDatas.size(); i++) {
                            if (eventDatas.get(i).getEvent_type_name().equals(item)) {
                                adapterName.add(eventDatas.get(i));
                            }
                        }
                        // If the type matches no event, only the label changes and the previous
                        // chart and times stay.
                        if (adapterName.getAll().size() > 0) {
                            EventData eventData1 = adapterName.getAll().get(0);
                            eventName = eventData1.getEvent_name();
                            tvHoliday.setText(eventName);
                            startTime = eventData1.getEvent_start_time();
                            endTime = eventData1.getEvent_end_time();
                            getEventDataList(startTime, endTime, eventName);
                        }
                        popupwindow2.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Builds the event picker and creates adapterName, filled by initData or by a type choice.
     */
    private void showChoosePopWindow3() {
        popupwindow3 = new UploadPopupwindow(llMain.getContext(), R.layout.choose_area, R.id.ll_choose_entity, 650);
        popupwindow3.setWidth(DisplayUtil.dip2px(context, popwindowWidth));
        popupwindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getBaseActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getBaseActivity().getWindow().setAttributes(params);
            }
        });
        View inflate = popupwindow3.getContentView();
        ListView listView = (ListView) inflate.findViewById(R.id.mListView);
        listView.setAdapter(adapterName = new Adapter<EventData>(context, R.layout.item_area_pop_choose_type) {
            @Override
            protected void convert(AdapterHelper helper, final EventData item) {
                helper.setText(R.id.tv_name, item.getEvent_name());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvHoliday.setText(item.getEvent_name());
                        // Picking an event replaces the time range and name, then re-fetches the
                        // chart with the current KPI.
                        startTime = item.getEvent_start_time();
                        endTime = item.getEvent_end_time();
                        eventName = item.getEvent_name();
                        getEventDataList(startTime, endTime, eventName);
                        popupwindow3.dismiss();
                    }
                });
            }
        });
    }
}
