/*
 * Shows per-area KPI figures as a bar chart in a WebView that loads a bundled HTML page, with tabs
 * for the time range and a popup list for choosing the KPI. initViews first reads the fragment
 * arguments to set the organization, the KPI names offered and a default time range. It then
 * builds the tabs, creates and starts a GetAreaKpiListTask, and loads the page. On success the
 * task's handler sizes the WebView by row count and passes JSON, colours and a percent flag to an
 * AreaBridge, which the page reaches as "app_area_data". Tab and popup choices rerun the same task
 * with a new time range or KPI, and onDestroy cancels it.
 */
package ec.mrjtools.ui.main.area;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.area.AreaKpiResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.jsbridge.AreaBridge;
import ec.mrjtools.task.area.GetAreaKpiListTask;
import ec.mrjtools.widget.UploadPopupwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域业绩
 */

public class AreaPerformanceFragment extends BaseFragment {
    /**
     * Chart page from the app's assets; after each load MyWebClient calls its loadOption()
     * function so it draws from the bridge's current values.
     */
    private static final String WEB_URL = "file:///android_asset/echart/area_bar.html";
    /**
     * Gradient start and end colours, passed unchanged to the bridge on every data update.
     */
    private static final String GRAPHIC_COLOR = "{\"startColor\":\"#15c3e5\",\"endColor\":\"#17e5c3\"}";
    private static final String TAG = "AreaLFragment";
    @BindView(R.id.title_tl)
    TabLayout title_tl;
    @BindView(R.id.area_wv)
    WebView mWebView;
    @BindView(R.id.filter_ll)
    LinearLayout filter_ll;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.filter_tv)
    TextView filter_tv;

    private WebSettings webSettings;
    private AreaBridge bridge;
    /**
     * Set by onPageFinished. initData reloads the page only when this is true and then clears it,
     * so data that arrives before the first load finishes is read by that first load rather than
     * by a reload.
     */
    private boolean isLoadSuccess = false;
    private Context mContext;
    /**
     * The request task is created in initPostRequest; tab and popup selections reuse it through
     * onPostExecute overloads, and onDestroy cancels it.
     */
    private GetAreaKpiListTask task;
    private String organizationId;
    /**
     * These codes, read from the "type" argument, choose which KPI name list the popup offers; any
     * other value falls back to the area list.
     */
    public static final int TYPE_CLASS_AREA = 1;
    public static final int TYPE_CLASS_SALES = 2;
    public static final int TYPE_CLASS_PASSENGER_FLOW = 3;
    private int popwindowWidth;
    private int popwindowHeight;
    /**
     * Start and end of the current time range, in elements 0 and 1; tab changes replace it so
     * requestPost reuses the latest range.
     */
    private long[] timeArr;
    /**
     * Request code of the selected KPI; it is -1 if a name has no case in getKpiByName.
     */
    private int kpi;
    private List<String> popItemNameArr;

    public static AreaPerformanceFragment newInstance(Bundle bundle) {

        AreaPerformanceFragment fragment = new AreaPerformanceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters: initDataT must run first because the tab titles need mContext, the request
     * needs kpi, organizationId and timeArr, and initView needs webSettings and bridge.
     */
    @Override
    protected void initViews(View view) {
        initDataT();
        initTableLayoutTitle();
        initPostRequest(organizationId, timeArr);
        initView();

    }

    private void initDataT() {
        mContext = getBaseActivity();
        webSettings = mWebView.getSettings();
        bridge = new AreaBridge();
        timeArr = AppAsMode.getFilterTime(4);
        // Without arguments the organization is "0" and the type is 1, which selects the area
        // list.
        organizationId = getArguments() == null ? "0" : getArguments().getString("organizationId");
        int type = getArguments() == null ? 1 : getArguments().getInt("type");
        popItemNameArr = getKpiNameByType(type);
        // The first name in the list becomes both the initial KPI and the filter label.
        kpi = getKpiByName(popItemNameArr.get(0));
        filter_tv.setText(popItemNameArr.get(0));
        popwindowWidth = AppAsMode.dip2px(mContext, 125);
        // The four-item sales list gets a 185dp popup and every other list gets 230dp; for
        // example, type 3 has five names and so gets 230dp.
        popwindowHeight = AppAsMode.dip2px(mContext, popItemNameArr.size() == 4 ? 185 : 230);

    }

    @Override
    protected void initEvent() {
        title_tl.addOnTabSelectedListener(new OnMyTabSelectChange());
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_area_p;
    }

    @OnClick({R.id.filter_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filter_ll:
                // Places the popup just below the filter row: a row whose top is at 300px and
                // whose height is 120px gives a y offset of 420.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                showChoosePopWindow(location[1] + view.getHeight());
                break;
        }
    }

    private void initTableLayoutTitle() {
        String[] t = new String[4];
        t[0] = mContext.getResources().getString(R.string.today);
        t[1] = mContext.getResources().getString(R.string.yesterday);
        t[2] = mContext.getResources().getString(R.string.week);
        t[3] = mContext.getResources().getString(R.string.month);

        for (int i = 0; i < t.length; i++) {
            String tabText = t[i];
            if (i == 0)
                title_tl.setSelected(true);
            title_tl.addTab(title_tl.newTab().setText(tabText));
        }
    }

    private void initPostRequest(String organizationId, long[] timeArr) {
        // Builds a new task on each call. Its handler shows the no-data view for a null or empty
        // list; otherwise it shows the WebView sized to the rows and pushes the rows to the
        // bridge.
        task = new GetAreaKpiListTask(mContext, organizationId, kpi, timeArr[0], timeArr[1]) {
            @Override
            public void doSuccess(List<AreaKpiResp> o, String msg) {
                if (o == null || o.size() == 0) {
                    view.findViewById(R.id.no_data_i).setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.no_data_i).setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setWebViewHeight(o.size());
                    initData(o);
                }

            }
        };
        // Called right after construction; the overloads used further down pass a new kpi or time
        // range to this same task.
        task.onPostExecute();
    }

    /**
     * The height is one row per entry at 34dp each, so 5 rows give 5 × dip2px(34) pixels.
     */
    private void setWebViewHeight(int count) {
        // Copies the current params so the other layout values are kept while only the height
        // changes.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mWebView.getLayoutParams());
        int dip2px = AppAsMode.dip2px(mContext, 34f);
        lp.height = count * dip2px;
        mWebView.setLayoutParams(lp);
    }

    /**
     * Lets a caller query another organization with the current time range and KPI.
     */
    public void requestPost(String organizationId) {
        initPostRequest(organizationId, timeArr);
    }

    /**
     * The page reads these values through the bridge. If a load has already finished, the page is
     * reloaded so loadOption runs again with the new data.
     */
    public void initData(List<AreaKpiResp> data) {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // Row height goes to the page as the decimal string of the pixel value for 8dp.
        bridge.setItemHeight(String.format("%s", AppAsMode.dip2px(mContext, 8f)));
        bridge.setGraphicColor(GRAPHIC_COLOR);
        bridge.setData(json);
        // The chart shows percentages only for the rate KPIs picked out by getShowPercentByKpi.
        bridge.setShowPercent(getShowPercentByKpi(kpi));
        if (isLoadSuccess) {
            isLoadSuccess = false;
            mWebView.reload();
        }
    }

    /**
     * JavaScript and the bridge are set up before loadUrl so the page can reach app_area_data
     * during its first load.
     */
    protected void initView() {
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 与JS交互的桥梁
        mWebView.addJavascriptInterface(bridge, "app_area_data");

        mWebView.setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new MyWebClient());

        mWebView.loadUrl(WEB_URL);
    }

    /**
     * upHeight is the popup's y offset from the top of the window.
     */
    private void showChoosePopWindow(int upHeight) {


        // Used as the x offset; with Gravity.END it is measured from the right edge.
        int right_height = AppAsMode.dip2px(mContext, 40f);
        final UploadPopupwindow popupwindow = new UploadPopupwindow(root_ll.getContext(), R.layout.choose_area,
                R.id.ll_choose_entity, 0);

        popupwindow.setWidth(popwindowWidth);
        popupwindow.setHeight(popwindowHeight);
        // 允许PopupWindow超出屏幕范围显示
        popupwindow.setClippingEnabled(false);
        // Dims the activity window to 70% alpha while the popup is open; the dismiss listener
        // below restores it to 1.
        setWinBackground((Activity) mContext, 0.7f);
        popupwindow.showAtLocation(filter_ll, Gravity.END | Gravity.TOP, right_height, upHeight);
        ListView listView = (ListView) popupwindow.getContentView().findViewById(R.id.mListView);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWinBackground((Activity) mContext, 1f);
            }
        });
        setListviewUi(listView, popupwindow);
    }

    /**
     * Each row click closes the popup, updates the label and the kpi field, and requeries the same
     * task with the new code.
     */
    private void setListviewUi(ListView listView, final PopupWindow popupWindow) {
        listView.setAdapter(new Adapter<String>(mContext, R.layout.item_area_pop_choose_type, popItemNameArr) {
            @Override
            protected void convert(AdapterHelper adapterHelper, final String item) {
                // Hides the divider under the last row only.
                if (adapterHelper.getPosition() == popItemNameArr.size() - 1)
                    adapterHelper.getItemView().findViewById(R.id.line).setVisibility(View.GONE);
                else
                    adapterHelper.getItemView().findViewById(R.id.line).setVisibility(View.VISIBLE);
                adapterHelper.setText(R.id.tv_name, item);
                adapterHelper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        filter_tv.setText(item);
                        kpi = getKpiByName(item);
                        task.onPostExecute(kpi);
                    }
                });
            }
        });
    }

    private void setWinBackground(Activity activity, float bgAlpha) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Maps a display name to its request code; every name in the three lists below has a case, and
     * any other text gives -1.
     */
    private int getKpiByName(String item) {

        int kpi = -1;
        switch (item) {
            case "销售额":
                kpi = 5;
                break;
            case "进店量":
                kpi = 1;
                break;
            case "成交率":
                kpi = 6;
                break;
            case "客单价":
                kpi = 7;
                break;
            case "连带率":
                kpi = 8;
                break;
            case "试衣人数":
                kpi = 15;
                break;
            case "过客量":
                kpi = 13;
                break;
            case "进店率":
                kpi = 14;
                break;
            case "试衣率":
                kpi = 17;
                break;
        }
        return kpi;
    }

    /**
     * Unknown types fall back to the area list, so the popup list is never empty.
     */
    private List<String> getKpiNameByType(int type) {

        List<String> popItemNameArr;
        switch (type) {
            case TYPE_CLASS_AREA:
                popItemNameArr = getNamesByArea();
                break;
            case TYPE_CLASS_SALES:
                popItemNameArr = getNamesBySales();
                break;
            case TYPE_CLASS_PASSENGER_FLOW:
                popItemNameArr = getNamesByPassengerName();
                break;
            default:
                popItemNameArr = getNamesByArea();
                break;
        }
        return popItemNameArr;

    }

    private List<String> getNamesByArea() {
        List<String> names = new ArrayList<>();
        names.add("销售额");
        names.add("进店量");
        names.add("成交率");
        names.add("客单价");
        names.add("连带率");
        names.add("试衣人数");
        return names;
    }

    private List<String> getNamesBySales() {
        List<String> names = new ArrayList<>();
        names.add("销售额");
        names.add("成交率");
        names.add("客单价");
        names.add("连带率");
        return names;
    }

    private List<String> getNamesByPassengerName() {
        List<String> names = new ArrayList<>();
        names.add("过客量");
        names.add("进店量");
        names.add("进店率");
        names.add("试衣人数");
        names.add("试衣率");
        return names;
    }

    /**
     * The tab position is turned into a filter code and then into a time range, which is stored in
     * timeArr before the task is rerun.
     */
    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            timeArr = AppAsMode.getFilterTime(AppAsMode.getTimeFilter(tab.getPosition()));
            task.onPostExecute(timeArr[0], timeArr[1]);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Marks the page as loaded, which lets later data updates reload it, and then runs
     * loadOption().
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoadSuccess = true;
            // mWebView is null once the view bindings are cleared, so a toast is shown instead of
            // calling into the page.
            if (mWebView == null) {
                showToast(getResources().getString(R.string.base_no_data));
            } else {
                mWebView.evaluateJavascript("loadOption()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i(TAG, "initView: ." + value);
                    }
                });
            }
        }
    }

    private class MyChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Returns true only for codes 14, 17 and 6, which getKpiByName assigns to 进店率, 试衣率 and 成交率.
     */
    private boolean getShowPercentByKpi(int kpi) {
        boolean is = false;
        if (kpi == 14
                || kpi == 17
                || kpi == 6) {
            is = true;
        }
        return is;
    }

    /**
     * Cancels the request task if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null)
            task.cancleExecute();
    }
}
