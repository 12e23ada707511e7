/*
 * Shows an area's passenger-flow summary as three totals in text views inflated from a ViewStub
 * and a chart drawn by a bundled HTML page in a WebView. initViews sets the default dim and time
 * window, builds the tabs and the stub, creates and starts a GetPassengerFlowListTask, then loads
 * the page. The task's doSuccess fills the totals and hands Gson JSON of the result to a
 * PassengerFlowBridge, which is exposed to JavaScript as "app_passenger_data". Selecting a tab
 * recomputes dim and timeArr and passes them to the same task. The isLoadSuccess flag, set when
 * the page finishes loading, decides whether new data reloads the page.
 */
package ec.mrjtools.ui.main.area;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.BindView;
import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.Customer;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.jsbridge.PassengerFlowBridge;
import ec.mrjtools.task.area.GetPassengerFlowListTask;

public class PassengerFlowFragment extends BaseFragment {

    private static final String TAG = "MainTActivity";
    /**
     * Chart page from the app's assets; loaded once in initView and reloaded by initData whenever
     * new data arrives after a finished load.
     */
    private static final String WEB_URL ="file:///android_asset/echart/area_stack.html";
    @BindView(R.id.passenger_flow_stub)
    ViewStub passenger_flow_stub;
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
    @BindView(R.id.webview_hsv)
    HorizontalScrollView webview_hsv;

    private TextView passenger_volume_tv,passenger_flow_tv,number_fittings_tv;

    private WebSettings webSettings;
    private PassengerFlowBridge bridge;
    /**
     * True only after onPageFinished; initData reloads the page only when it is true and clears it
     * first, so the next onPageFinished sets it again.
     */
    private boolean isLoadSuccess = false;
    private GetPassengerFlowListTask passengerFlowListTask;
    /**
     * Query dimension sent to the task: 3 for the today and yesterday tabs, 4 for week and month.
     */
    private int dim;
    /**
     * Start/end pair from AppAsMode.getFilterTime; index 0 and 1 go to the task as the query
     * window.
     */
    private long [] timeArr;
    private Context mContext;
    /**
     * Stays empty until initColorJson runs; initData uses the empty check so that colours and
     * series names are pushed to the bridge only once.
     */
    private String toJsonColor = "";
    /**
     * Start colours of the three chart series; all three fade to COLOR_END, white.
     */
    private static final String COLOR_PASSENGER_VOLUME = "#04A9F5";
    private static final String COLOR_PASSENGER_FLOW = "#1DE9B6";
    private static final String COLOR_NUMBER_PEOPLE = "#A682EB";
    private static final String COLOR_END = "#FFFFFF";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_area;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        mContext = getBaseActivity();
        webSettings = mWebView.getSettings();
        bridge = new PassengerFlowBridge();
        // 默认查询维度
        dim = 3;
        //默认查询周期
        timeArr = AppAsMode.getFilterTime(4);

        // "0" is used only when there is no arguments bundle at all; a bundle without the key
        // yields null from getString, and that null goes to the task.
        String organizationId = "0";
        if (getArguments() != null) {
            organizationId = getArguments().getString("organizationId");
        }
        // initViewStub must run before the request so the three text views exist when doSuccess
        // and initEvent use them; initView loads the page last.
        initTableLayoutTitle();
        initViewStub();
        // 请求数据
        initPostRequest(organizationId,timeArr);
        initView();
    }



    /**
     * The bundle's "organizationId" string is read back in initViews.
     */
    public static PassengerFlowFragment newInstance(Bundle bundle) {
        PassengerFlowFragment passengerFlowFragment = new PassengerFlowFragment();
        passengerFlowFragment.setArguments(bundle);
        return passengerFlowFragment;
    }



    @Override
    protected void initEvent() {

        // initEvent needs the text views created in initViewStub, so it relies on initViews having
        // run first; the watchers shrink the font as the numbers get longer.
        title_tl.addOnTabSelectedListener(new OnMyTabSelectChange());
        passenger_volume_tv.addTextChangedListener(new MyTextWatch(passenger_volume_tv));
        passenger_flow_tv.addTextChangedListener(new MyTextWatch(passenger_flow_tv));
        number_fittings_tv.addTextChangedListener(new MyTextWatch(number_fittings_tv));
    }


    /**
     * 设置四个tablayout标题
     */
    private void initTableLayoutTitle(){
        // Tab order today, yesterday, week, month; onTabSelected maps positions 0 to 3 back to
        // these periods.
        String [] titleArr = new String[]{
                mContext.getResources().getString(R.string.today),
                mContext.getResources().getString(R.string.yesterday),
                mContext.getResources().getString(R.string.week),
                mContext.getResources().getString(R.string.month)};
        for (int i = 0;i<titleArr.length;i++) {
            String title = titleArr[i];
            if(i==0){
                title_tl.setSelected(true);
            }
            title_tl.addTab(title_tl.newTab().setText(title));
        }
    }

    /**
     * 加载数据视图
     */
    private void initViewStub() {
        filter_ll.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, because it leaves its parent when it inflates, so
        // initViewStub must not run twice on the same view.
        View inflate = passenger_flow_stub.inflate();
        passenger_volume_tv = inflate.findViewById(R.id.passenger_volume_tv);
        passenger_flow_tv = inflate.findViewById(R.id.passenger_flow_tv);
        number_fittings_tv = inflate.findViewById(R.id.number_fittings_tv);
    }




    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // 设置查询dim
            int position = tab.getPosition();
            // Today and yesterday query with dim 3, week and month with dim 4; for example tab 2
            // (week) gives dim 4.
            if (position == 0 || position == 1) {
                dim = 3;
            }else{
                dim = 4;
            }
            int timeFilter = AppAsMode.getTimeFilter(position);
            timeArr = AppAsMode.getFilterTime(timeFilter);
            // Reuses the task built in initPostRequest, passing it the new dim and window instead
            // of creating another task.
            passengerFlowListTask.onPostExecute(dim,timeArr[0],timeArr[1]);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


    private void initPostRequest(String organizationId,long [] timeArr){
        // Each call replaces passengerFlowListTask, so later tab changes and onDestroy act on the
        // newest task.
        passengerFlowListTask = new GetPassengerFlowListTask(mContext,organizationId,dim,timeArr[0],timeArr[1]) {
            @Override
            public void doSuccess(Customer customer, String message) {
                if(webview_hsv!=null){
                    // Resets the horizontally scrolling chart to its left edge for the new data
                    // set.
                    webview_hsv.scrollTo(0,0);
                }
                // 判断是否有数据
                if(customer == null || customer.getXAxis() == null || customer.getXAxis().size() == 0){
                    PassengerFlowFragment.this.view.findViewById(R.id.no_data_i).setVisibility(View.VISIBLE);
                    webview_hsv.setVisibility(View.GONE);
                }else{
                    PassengerFlowFragment.this.view.findViewById(R.id.no_data_i).setVisibility(View.GONE);
                    webview_hsv.setVisibility(View.VISIBLE);
                }
                // initStubData turns a null result into three zeros; initData serializes whatever
                // arrived.
                initStubData(customer);
                initData(customer);
            }
        };
        // The no-argument call starts the task with the values given to its constructor.
        passengerFlowListTask.onPostExecute();
    }
    /**
     * Keeps the current tab's dim and window and only swaps the organization.
     */
    public void requestPost(String organizationId){
        initPostRequest(organizationId,timeArr);
    }

    public void initData(Customer customer) {
        // Gson writes a null customer as "null", so the page receives that text when there is no
        // result.
        String dataJson = new Gson().toJson(customer);
        bridge.setData(dataJson);
        if("".equals(toJsonColor)){
            initColorJson();
            bridge.setGraphicColor(toJsonColor);
            // 设置名称
            bridge.setAmountName(getResources().getString(R.string.area_title_passenger_volume));
            bridge.setPriceName(getResources().getString(R.string.area_title_passenger_flow));
            bridge.setBuyRateName(getResources().getString(R.string.area_title_number_fittings));
        }
        // Before the first load finishes no reload is needed, because that load still ends in
        // onPageFinished, which calls loadOption() while the bridge already holds the new data.
        if(isLoadSuccess) {
            isLoadSuccess = false;
            mWebView.reload();
        }
    }

    /**
     * 设置3个TextView
     * @param customer
     */
    private void initStubData(Customer customer) {
        if(customer == null){
            passenger_volume_tv.setText(getStringByInt(0));
            passenger_flow_tv.setText(getStringByInt(0));
            number_fittings_tv.setText(getStringByInt(0));
        }else{
            passenger_volume_tv.setText(getStringByInt(customer.getSumPassing()));
            passenger_flow_tv.setText(getStringByInt(customer.getSumIn()));
            number_fittings_tv.setText(getStringByInt(customer.getSumFitting()));
        }
    }
    /**
     * Zero short-circuits to "0"; any other value is formatted as plain decimal digits, so 1234
     * gives "1234".
     */
    private String getStringByInt(int i){
        if(i == 0){
            return "0";
        }
        return String.format("%s", i);
    }

    /**
     * Each series fades from its own colour to white; storing the JSON in toJsonColor makes it
     * non-empty, which stops initData from repeating this.
     */
    public void initColorJson() {
        // 设置图表颜色
        PassengerFlowBridge.GraphicColorBean graphicColorBean = new PassengerFlowBridge.GraphicColorBean();
        graphicColorBean.setSalesStartColor(COLOR_PASSENGER_VOLUME);
        graphicColorBean.setSalesEndColor(COLOR_END);
        graphicColorBean.setCustomerPriceStartColor(COLOR_PASSENGER_FLOW);
        graphicColorBean.setCustomerPriceEndColor(COLOR_END);
        graphicColorBean.setTurnoverRateStartColor(COLOR_NUMBER_PEOPLE);
        graphicColorBean.setTurnoverRateEndColor(COLOR_END);
        toJsonColor = new Gson().toJson(graphicColorBean);
    }

    @SuppressLint("AddJavascriptInterface")
    protected void initView() {
        //设置支持javaScript
        webSettings.setJavaScriptEnabled(true);
        //设置允许通过js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is added before loadUrl because an injected JavaScript object becomes visible
        // to the page only from the next page load on.
        mWebView.addJavascriptInterface(bridge, "app_passenger_data");
        mWebView.setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.loadUrl(WEB_URL);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the current request task through cancleExecute when the fragment is destroyed.
        if(passengerFlowListTask!=null){
            passengerFlowListTask.cancleExecute();
        }
    }

    private class MyChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoadSuccess = true;
            // Calls the page's loadOption() function once the page has loaded; the value it
            // returns is only logged.
            mWebView.evaluateJavascript("loadOption()", value -> {
                Log.i(TAG, "initView: ." + value);
            });
        }

    }
    /**
     * Resizes its TextView from the new text length; after setText, onTextChanged gets the whole
     * new text as count.
     */
    private class MyTextWatch implements TextWatcher {

        private TextView tv;
        MyTextWatch(TextView tv){
            this.tv = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Up to 6 characters use 21sp, then each extra character shrinks the size, down to 9sp
            // from 13 characters on; for example "12345678" (8 characters) is shown at 17sp.
            if(count <= 6){
                tv.setTextSize(21);
            }else if(count == 7){
                tv.setTextSize(19);
            }else if(count == 8){
                tv.setTextSize(17);
            }else if(count == 9){
                tv.setTextSize(15);
            }else if(count == 10){
                tv.setTextSize(13);
            }else if(count == 11){
                tv.setTextSize(11);
            }else if(count == 12){
                tv.setTextSize(10);
            }else{
                tv.setTextSize(9);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
