/*
 * Shows customer-group figures for one organization and time range: five counters (new, regular,
 * VIP, male, female) in text views inflated from a ViewStub, plus a chart drawn by a local HTML
 * page in a WebView. initViews stores the context, bridge, default time range and organization id,
 * builds the four time tabs, inflates the counters, starts the request and loads the page. On
 * success the counts go to the text views, and the result is turned into JSON and placed on the
 * bridge. If the page has already loaded, it is reloaded so the chart shows the new data. Tab
 * changes and the two requestPost overloads run the request again with new filters.
 */
package ec.mrjtools.ui.main.area;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.BindView;
import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.CustomerGroup;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.jsbridge.UserGroupBarBridge;
import ec.mrjtools.task.area.GetCustomerGroupListTask;

import java.util.ArrayList;

/**
 * 客群
 */

public class CustomerGroupFragment extends BaseFragment {
    private static final String WEB_URL = "file:///android_asset/echart/user_group_bar_l.html";
    private static final String TAG = "MainTActivity";
    private TextView new_customer_tv;
    private TextView old_customer_tv;
    private TextView vip_tv;
    private TextView man_tv;
    private TextView woman_tv;

    public static CustomerGroupFragment newInstance(Bundle bundle) {

        CustomerGroupFragment fragment = new CustomerGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.filter_ll)
    LinearLayout filter_ll;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.title_tl)
    TabLayout title_tl;
    @BindView(R.id.area_wv)
    WebView mWebView;
    @BindView(R.id.user_group_stub)
    ViewStub user_group_stub;

    private WebSettings webSettings;
    private UserGroupBarBridge bridge;
    /**
     * True once onPageFinished has run for the current load. initData uses it to decide whether
     * the page must reload, and clears it before reloading so the next onPageFinished sets it
     * again.
     */
    private boolean isLoadSuccess = false;
    private Context mContext;
    private long[] timeArr;
    private GetCustomerGroupListTask customerTask;
    /**
     * Empty until getColorJson fills it, so the color JSON is built and given to the bridge only
     * on the first non-null result.
     */
    private String toJsColor = "";
    private String organizationId;

    @Override
    protected void initViews(View view) {
        // Taken first because initTableLayoutTitle and initPostRequest both read mContext.
        mContext = getBaseActivity();
        webSettings = mWebView.getSettings();
        bridge = new UserGroupBarBridge();
        timeArr = AppAsMode.getFilterTime(4);
        // With no arguments the id falls back to "0". If there are arguments but no such key,
        // Bundle.getString gives null.
        organizationId = getArguments() == null ? "0" : getArguments().getString("organizationId");
        initTableLayoutTitle();
        // Must run before initPostRequest, because the success callback writes to the text views
        // this step finds.
        initViewStub();
        initPostRequest(organizationId, timeArr);
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_area;
    }

    @Override
    protected void initEvent() {
        title_tl.addOnTabSelectedListener(new OnMyTabSelectChange());
    }

    @Override
    protected void initData() {

    }

    private void initPostRequest(String organizationId, final long[] timeArr) {
        // Each call builds a new task from the given filters. Its doSuccess fills the counters
        // first, then passes the same result to the chart.
        customerTask = new GetCustomerGroupListTask(mContext, organizationId, timeArr[0], timeArr[1]) {
            @Override
            public void doSuccess(CustomerGroup o, String msg) {
                initTitleData(o);
                initData(o);
            }
        };
        customerTask.onPostExecute();
    }

    public void requestPost(String organizationId) {
        // Each overload replaces one stored filter and keeps the other, so changing the
        // organization keeps the last time range set through requestPost.
        this.organizationId = organizationId;
        initPostRequest(organizationId, timeArr);
    }

    public void requestPost(long[] timeArr) {
        this.timeArr = timeArr;
        initPostRequest(organizationId, timeArr);
    }

    private void initTitleData(CustomerGroup customerGroup) {
        // A null result shows "0" in all five counters, while initData leaves the chart as it was.
        if (customerGroup == null) {
            new_customer_tv.setText(getStringByInt(0));
            old_customer_tv.setText(getStringByInt(0));
            vip_tv.setText(getStringByInt(0));
            man_tv.setText(getStringByInt(0));
            woman_tv.setText(getStringByInt(0));
        } else {
            new_customer_tv.setText(getStringByInt(customerGroup.getNewGuestCount()));
            old_customer_tv.setText(getStringByInt(customerGroup.getRegularGuestCount()));
            vip_tv.setText(getStringByInt(customerGroup.getVIPCount()));
            man_tv.setText(getStringByInt(customerGroup.getMaleCount()));
            woman_tv.setText(getStringByInt(customerGroup.getFemaleCount()));
        }
    }

    private String getStringByInt(int count) {

        // Zero takes the shortcut; any other count is formatted through %s, for example 42 gives
        // "42".
        return count == 0 ? "0" : String.format("%s", count);
    }


    public void initData(CustomerGroup customerGroup) {
        if (customerGroup == null)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(customerGroup);
        // The bridge is added to the page as app_customer_data, so the data is in place before
        // loadOption runs, whether the page finishes loading now or later.
        bridge.setData(json);
        if (toJsColor.equals("")) {
            getColorJson();
            bridge.setBarColorArr(toJsColor);
        }

        // If the page has not finished loading yet, onPageFinished will run loadOption itself, so
        // no reload is needed.
        if (isLoadSuccess) {
            isLoadSuccess = false;
            mWebView.reload();
        }
    }

    public void getColorJson() {
        UserGroupBarBridge.ColorBean bean = new UserGroupBarBridge.ColorBean();
        ArrayList<String> list = new ArrayList<>();
        // Six fixed hex colors are wrapped in a ColorBean and serialized with Gson into toJsColor.
        list.add("#1DE9B6");
        list.add("#A682EB");
        list.add("#FE9016");
        list.add("#FFC600");
        list.add("#1DDBB7");
        list.add("#04A9F5");
        bean.setColorList(list);
        Gson gson = new Gson();
        toJsColor = gson.toJson(bean);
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

    private void initViewStub() {
        filter_ll.setVisibility(View.GONE);
        // ViewStub.inflate works only once, because the stub leaves the layout afterwards, so this
        // method must run only once per view.
        View view = user_group_stub.inflate();
        new_customer_tv = (TextView) view.findViewById(R.id.new_customer_tv);
        old_customer_tv = (TextView) view.findViewById(R.id.old_customer_tv);
        vip_tv = (TextView) view.findViewById(R.id.vip_tv);
        man_tv = (TextView) view.findViewById(R.id.man_tv);
        woman_tv = (TextView) view.findViewById(R.id.woman_tv);
    }


    protected void initView() {
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 与JS交互的桥梁
        mWebView.addJavascriptInterface(bridge, "app_customer_data");

        mWebView.setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new MyWebClient());

        // Loaded last because an added JavaScript interface becomes visible to the page only from
        // the next load.
        mWebView.loadUrl(WEB_URL);
    }


    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position is mapped by AppAsMode to a filter and then to a time pair. The
            // current task reruns with that pair, while the stored timeArr stays unchanged.
            long[] filterTime = AppAsMode.getFilterTime(AppAsMode.getTimeFilter(tab.getPosition()));
            customerTask.onPostExecute(filterTime[0], filterTime[1]);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoadSuccess = true;
            // Runs the page's loadOption, which can then read the bridge. Its return value is only
            // logged.
            mWebView.evaluateJavascript("loadOption()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i(TAG, "initView: ." + value);
                }
            });
        }
    }

    private class MyChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // customerTask is still null if the fragment is destroyed before initViews has run.
        if (customerTask!=null)
            customerTask.cancleExecute();
    }
}
