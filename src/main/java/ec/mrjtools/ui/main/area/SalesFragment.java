/*
 * Shows area sales as summary figures plus a chart page in a WebView. Four tabs (today, yesterday,
 * week, month) pick a dimension and a time range, and GetSalesListTask fetches a SalesResp for
 * them. doSuccess toggles the no-data view, fills the three summary text views, and passes the
 * response as JSON to PassengerFlowBridge. The WebView's local chart page reaches that bridge
 * through a JavaScript interface. initViews must create the bridge and inflate the stub before the
 * request starts and the page loads. initEvent relies on initViewStub having set the three summary
 * text views.
 */
package ec.mrjtools.ui.main.area;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.area.SalesResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.jsbridge.PassengerFlowBridge;
import ec.mrjtools.task.area.GetSalesListTask;

public class SalesFragment extends BaseFragment {

    /**
     * The chart page is loaded from the app's assets.
     */
    private static final String WEB_URL = "file:///android_asset/echart/area_sales_stack.html";
    private static final String TAG = "MainTActivity";
    private Context mContext;
    TabLayout title_tl;
    WebView mWebView;
    private WebSettings webSettings;
    private PassengerFlowBridge bridge;
    private GetSalesListTask getSalesListTask;
    ViewStub sales_stub;
    LinearLayout filter_ll;
    TextView filter_tv;
    HorizontalScrollView webview_hsv;
    /**
     * This is set true in onPageFinished. initData reloads only when it is true, then clears it,
     * so each reload waits for its own page finish.
     */
    private boolean isLoadSuccess = false;
    private int dim;                      //维度
    /**
     * Index 0 is passed to the task as the range start and index 1 as the range end.
     */
    private long[] timeArr;                 //时间段
    private TextView salse_tv;
    private TextView customer_price_tv;
    private TextView turnover_rate_tv;
    LinearLayout root_ll;

    private static final String COLOR_SALES = "#1DE9B6";              //销售额
    private static final String COLOR_CUSTOMER_PRICE = "#F5C22B";     //客单价
    private static final String COLOR_TURNOVER_RATE = "#A682EB";      //周转率
    private static final String COLOR_END = "#FFFFFF";                //结束

    /**
     * This stays empty until initColorJson runs. initData treats empty as "colours and series
     * names not yet sent", so they are pushed to the bridge once.
     */
    private String toJsonColor = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_area;
    }

    @Override
    protected void initViews(View view) {
        mContext = getBaseActivity();
        webSettings = mWebView.getSettings();
        bridge = new PassengerFlowBridge();
        // The first request uses these starting values, while tab changes set dim to 3 or 4
        // directly.
        dim = AppAsMode.getDimByName("小时");
        timeArr = AppAsMode.getFilterTime(4);
        String fragmentTag = "0";
        if (getArguments() != null) {
            // If arguments exist but lack this key, Bundle.getString returns null, so the task
            // gets null rather than "0".
            fragmentTag = getArguments().getString("organizationId");
        }
        initTableLayoutTitle();
        initViewStub();
        initPostRequest(fragmentTag, timeArr);
        initView();
    }

    public static SalesFragment newInstance(Bundle args) {
        SalesFragment sf = new SalesFragment();
        sf.setArguments(args);
        return sf;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        title_tl.addOnTabSelectedListener(new OnMyTabSelectChange());
        salse_tv.addTextChangedListener(new MyTextWatch(salse_tv));
        customer_price_tv.addTextChangedListener(new MyTextWatch(customer_price_tv));
        turnover_rate_tv.addTextChangedListener(new MyTextWatch(turnover_rate_tv));
    }

    private void initTableLayoutTitle() {
        //初始化title
        String[] titles = new String[]{mContext.getResources().getString(R.string.today),
                mContext.getResources().getString(R.string.yesterday)
                , mContext.getResources().getString(R.string.week)
                , mContext.getResources().getString(R.string.month)};
        // Tab positions 0 to 3 follow this array order, and onTabSelected maps those positions to
        // dim and time range.
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i];
            if (i == 0) {
                title_tl.setSelected(true);
            }
            title_tl.addTab(title_tl.newTab().setText(title));
        }
    }

    private void initViewStub() {
        filter_ll.setVisibility(View.GONE);
        // A ViewStub can be inflated only once, so this must run once per fragment view.
        View viewStub = sales_stub.inflate();
        salse_tv = viewStub.findViewById(R.id.salse_tv);
        customer_price_tv = viewStub.findViewById(R.id.customer_price_tv);
        turnover_rate_tv = viewStub.findViewById(R.id.turnover_rate_tv);
    }

    private class OnMyTabSelectChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int index = tab.getPosition();
            // Today and yesterday (positions 0 and 1) use dim 3. Week and month (positions 2 and
            // 3) use dim 4, so tapping "week" gives dim 4 with the range for index 2. Reselecting
            // the current tab sends no request, because onTabReselected is empty.
            if (index == 0 || index == 1) {
                dim = 3;      //按小时
            } else {
                dim = 4;   //按天
            }
            timeArr = AppAsMode.getFilterTime(AppAsMode.getTimeFilter(index));
            // This reuses the existing task with a new dim and range. The organization stays the
            // one the task was built with.
            getSalesListTask.onPostExecute(dim, timeArr[0], timeArr[1]);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    private void initPostRequest(String fragmentTag, final long[] timeArr) {
        // Each call builds a new task and replaces the stored one, and onDestroy cancels only the
        // task held here.
        getSalesListTask = new GetSalesListTask(mContext, fragmentTag, dim, timeArr[0], timeArr[1]) {
            @Override
            public void doSuccess(SalesResp salesResp, String msg) {
                if (webview_hsv != null) {
                    webview_hsv.scrollTo(0, 0);
                }
                // A null response or an empty x axis counts as no data. The summary and bridge are
                // still updated, and a null response shows zeros.
                if (salesResp == null || salesResp.getXAxis() == null || salesResp.getXAxis().size() == 0) {
                    SalesFragment.this.view.findViewById(R.id.no_data_i).setVisibility(View.VISIBLE);
                    webview_hsv.setVisibility(View.GONE);
                } else {
                    SalesFragment.this.view.findViewById(R.id.no_data_i).setVisibility(View.GONE);
                    webview_hsv.setVisibility(View.VISIBLE);
                }
                initStubData(salesResp);
                initData(salesResp);
            }
        };
        // Starts the request at once, using the values given to the constructor.
        getSalesListTask.onPostExecute();
    }

    /**
     * 按机构重新请求数据
     */
    public void requestPost(String fragmentTag) {
        // The new request keeps the selected range, and it keeps dim too, because the field is
        // read when the task is built.
        initPostRequest(fragmentTag, timeArr);
    }

    /**
     * 初始化webview数据
     */
    public void initData(SalesResp salesResp) {
        Gson gson = new Gson();
        // A null response serializes to the string "null", which is what the chart page then
        // receives.
        String s1 = gson.toJson(salesResp);
        bridge.setData(s1);
        if (toJsonColor.equals("")) {
            initColorJson();
            bridge.setGraphicColor(toJsonColor);
            bridge.setAmountName(getResources().getString(R.string.area_title_salse));
            bridge.setPriceName(getResources().getString(R.string.area_title_customer_price));
            bridge.setBuyRateName(getResources().getString(R.string.area_title_turnover_rate));
        }
        if (isLoadSuccess) {
            isLoadSuccess = false;
            // If the first page load has not finished yet, no reload happens. The bridge already
            // holds this data when that load finishes and loadOption() runs.
            mWebView.reload();
        }

    }

    /**
     * 初始化汇总数据
     */
    private void initStubData(SalesResp salesResp) {
        if (salesResp == null) {
            // A null response shows "0", "0" and "0%", because getStringByDouble turns 0.00 into
            // "0".
            salse_tv.setText(getStringByDouble(0.00));
            customer_price_tv.setText(getStringByDouble(0.00));
            turnover_rate_tv.setText(String.format("%s%s", getStringByDouble(0.00), "%"));
        } else {
            // This uses the plain string form of each sum; for example, 1234.5 shows as "1234.5"
            // and a rate of 12.5 as "12.5%".
            salse_tv.setText(salesResp.getSumAmount() + "");
            customer_price_tv.setText(salesResp.getSumPerCustomerTransaction() + "");
            turnover_rate_tv.setText(String.format("%s%s", salesResp.getSumConversionRate(), "%"));
        }
    }

    private String getStringByDouble(double data) {
        // Zero becomes "0" instead of "0.0". Other values use their default string form, so 2.5
        // gives "2.5".
        return data == 0.00 ? "0" : String.format("%s", data);
    }

    public void initColorJson() {
        // Each series fades from its own colour to COLOR_END.
        PassengerFlowBridge.GraphicColorBean colorBean = new PassengerFlowBridge.GraphicColorBean();
        colorBean.setSalesStartColor(COLOR_SALES);
        colorBean.setSalesEndColor(COLOR_END);
        colorBean.setCustomerPriceStartColor(COLOR_CUSTOMER_PRICE);
        colorBean.setCustomerPriceEndColor(COLOR_END);
        colorBean.setTurnoverRateStartColor(COLOR_TURNOVER_RATE);
        colorBean.setTurnoverRateEndColor(COLOR_END);
        Gson gson = new Gson();
        toJsonColor = gson.toJson(colorBean);
    }

    protected void initView() {
        // JavaScript must be on for the chart page and for the bridge calls.
        webSettings.setJavaScriptEnabled(true);                         //设置可以执行JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);     //设置支持弹出窗口
        // The interface must be added before loadUrl. An injected object only appears to page
        // scripts on the next page load.
        mWebView.addJavascriptInterface(bridge, "app_passenger_data");//提供js调用接口
        mWebView.setWebChromeClient(new MyChromeClient());
        mWebView.setWebViewClient(new MyWebClient());
        mWebView.loadUrl(WEB_URL);
    }

    private class MyChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebClient extends WebViewClient {
        @Override      //加载完成
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            isLoadSuccess = true;
            // Runs after every load, including the reloads from initData, and the returned value
            // is only logged.
            mWebView.evaluateJavascript("loadOption()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i(TAG, "initView: ." + value);
                }
            });
        }
    }

    private class MyTextWatch implements TextWatcher {

        private TextView tv;

        MyTextWatch(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //根据不同的数字，设置字体的大小
            if (i2 <= 6) {
                tv.setTextSize(21f);
            } else if (i2 == 7) {
                tv.setTextSize(19f);
            } else if (i2 == 8) {
                tv.setTextSize(17f);
            } else if (i2 == 9) {
                tv.setTextSize(15f);
            } else if (i2 == 10) {
                tv.setTextSize(13f);
            } else if (i2 == 11) {
                tv.setTextSize(11f);
            } else if (i2 == 12) {
                tv.setTextSize(10f);
            } else {
                tv.setTextSize(9f);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getSalesListTask != null) {
            // Cancels the pending request so its callback does not touch views after the fragment
            // is destroyed.
            getSalesListTask.cancleExecute();
        }
    }

}
