/*
 * Shows a sales-trend line chart for one organization, switched by a time-range tab and by an
 * indicator chosen from a popup. initViews reads the organization id, builds the tabs and the
 * popup, and sets the default indicator. Picking a tab updates startTime, endTime and position;
 * picking a popup row updates kpi and kpiName. Both then call initData, which sends these fields
 * in a request. On success it passes the result as JSON to a local HTML page in the WebView, which
 * draws the chart. showChoosePopWindow must run before onViewClicked, which shows the popup it
 * builds.
 */
package ec.mrjtools.ui.main.area;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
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

import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pacific.adapter.Adapter;
import com.pacific.adapter.AdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.SalesTrend;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.jsbridge.AreaSalesThrend;
import ec.mrjtools.utils.DateUtils;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.widget.UploadPopupwindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * Description:销售趋势
 */

public class SalesTrendFragment extends BaseFragment {

    TabLayout mTablaoutCustomer;
    TextView tvKpi;
    WebView mWebViewLine;
    LinearLayout llMain;
    Unbinder unbinder;

    private Context context;
    private long startTime;
    private long endTime;
    /**
     * Index of the selected tab, 0 to 3, following the order of tabs in initTablayout; initData
     * turns it into the "dim" request value.
     */
    private int position;
    private int kpi; //指标
    private Adapter<SalesKpi> adapterKpi;
    private String kpiName;
    private List<SalesKpi> list = new ArrayList<>();
    private UploadPopupwindow popupwindow;
    Unbinder unbinder1;
    private WindowManager.LayoutParams params;
    private String organizationId;

    /**
     * Dims the activity window to 0.7 alpha and opens the popup under the label. The popup's
     * dismiss listener sets alpha back to 1, so every way of closing it restores the brightness.
     */
    public void onViewClicked() {
        params = getBaseActivity().getWindow().getAttributes();
        //设置背景颜色变暗
        params.alpha = 0.7f;
        getBaseActivity().getWindow().setAttributes(params);
        //撑开popwindow
        popupwindow.showAsDropDown(tvKpi);
    }

    /**
     * 选择指标弹窗
     */
    private void showChoosePopWindow() {
        popupwindow = new UploadPopupwindow(llMain.getContext(), R.layout.choose_area,
                R.id.ll_choose_entity, 650);
        popupwindow.setWidth(DisplayUtil.dip2px(context, 150));
        // Closing by a row click goes through dismiss() too, so this listener is the one place
        // that undoes the dimming set in onViewClicked.
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getBaseActivity().getWindow().getAttributes();
                //恢复背景亮度
                params.alpha = 1f;
                getBaseActivity().getWindow().setAttributes(params);
            }
        });
        ListView mListView = (ListView) popupwindow.getContentView().findViewById(R.id.mListView);
        adapterKpi = new Adapter<SalesKpi>(context, R.layout.item_area_pop_choose_type) {
            @Override
            protected void convert(AdapterHelper helper, final SalesKpi item) {
                helper.setText(R.id.tv_name, item.getName());
                // The listener is attached each time a row is bound and captures that row's item.
                // A click stores the item's code and name in the fields initData reads, updates
                // the label, closes the popup and reloads the chart.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        kpi = item.getKpi();
                        kpiName = item.getName();
                        tvKpi.setText(item.getName());
                        popupwindow.dismiss();
                        initData();
                    }
                });
            }
        };
        mListView.setAdapter(adapterKpi);
    }


    @Override
    protected void initEvent() {

    }


    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        startTime = DateUtils.getStartTime(new Date());
        endTime = DateUtils.getnowEndTime(new Date());
        organizationId = getArguments().getString("organizationId");
        initTablayout();
        showChoosePopWindow();
        // This local kpiName shadows the field, hence this.kpiName below. The two lists are
        // index-aligned: name i pairs with code i, e.g. the first name goes with code 5. Adding an
        // indicator means adding to both lists at the same position.
        List<String> kpiName = new ArrayList<>();
        List<Integer> kpiCode = new ArrayList<>();
        kpiName.add("销售额");
        kpiCode.add(5);
        kpiName.add("客单价");
        kpiCode.add(7);
        kpiName.add("成交笔数");
        kpiCode.add(10);
        kpiName.add("成交率");
        kpiCode.add(6);
        kpiName.add("连带率");
        kpiCode.add(8);
        kpiName.add("件单价");
        kpiCode.add(11);
        kpiName.add("会员销售额");
        kpiCode.add(16);

        for (int i = 0; i < kpiName.size(); i++) {
            SalesKpi salesKpi = new SalesKpi();
            salesKpi.setName(kpiName.get(i));
            salesKpi.setKpi(kpiCode.get(i));
            list.add(salesKpi);
        }
        adapterKpi.addAll(list);
        // The default is the first entry, code 5, matching the label text set on the next lines.
        kpi = 5;
        this.kpiName = "销售额";
        tvKpi.setText("销售额");

    }


    /**
     * 初始化今日、昨日、本周、本月切换tablayout
     */
    private void initTablayout() {
        // The listener is added before the tabs, so adding the first tab with selected=true fires
        // onTabSelected. That sets the time range and issues a request.
        mTablaoutCustomer.addOnTabSelectedListener(new OnCustomerTabeLayoutChange());
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.today)), true);
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.yesterday)));
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.week)));
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.month)));
    }

    /**
     * tablayout监听
     */
    private class OnCustomerTabeLayoutChange implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs 0 to 3 each map to a fixed AppAsMode.getFilterTime argument. The result is read
            // as [start, end]. filterTime stays {0, 0} only for a position outside 0 to 3.
            position = tab.getPosition();
            Log.d("TAG", "onTabSelected: " + position);
            long[] filterTime = new long[2];
            switch (position) {
                case 0:
                    filterTime = AppAsMode.getFilterTime(4);
                    break;
                case 1:
                    filterTime = AppAsMode.getFilterTime(5);
                    break;
                case 2:
                    filterTime = AppAsMode.getFilterTime(6);
                    break;
                case 3:
                    filterTime = AppAsMode.getFilterTime(7);
                    break;
            }
            startTime = filterTime[0];
            endTime = filterTime[1];
            initData();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * webview 设置
     *
     * @param mWebView 要设置的webview
     * @param webwidth 横轴数据个数，用于计算视图宽度
     */
    private void doSettingEvent(WebView mWebView, int webwidth) {
        WebSettings webSettings = mWebView.getSettings();
        //允许file 域访问
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        //该策略屏幕显示宽度/7 是调整基准
        int dw = getBaseActivity().getWindowManager().getDefaultDisplay().getWidth() / 7 * webwidth
                + 30;
        ViewGroup.LayoutParams vlp = mWebView.getLayoutParams();
        vlp.width = dw;
        vlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mWebView.setLayoutParams(vlp);
    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("organizationId", organizationId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("kpi", kpi); //指标
        // Positions 0 and 1 send dim 3, and positions 2 and 3 send dim 4; any other position sends
        // no dim.
        if (position == 0) {
            params.put("dim", 3);//时间粒度
        } else if (position == 1) {
            params.put("dim", 3);//时间粒度
        } else if (position == 2) {
            params.put("dim", 4);//时间粒度
        } else if (position == 3) {
            params.put("dim", 4);//时间粒度
        }

        ConcurrentHashMap<String, Object> map = params.getUrlParams();
        Call priceRange = RetrofitFactory.getInstance(context, 1103)
                .getSalesTrend(map);
        BaseCallback<SalesTrend> salesTrendCallback = new BaseCallback<>(priceRange);
        salesTrendCallback.handleResponse(context, new BaseCallback.ResponseListener<SalesTrend>() {
            @Override
            public void onSuccess(SalesTrend trend, String msg) {
                // A null result leaves the previous chart unchanged. So does a failure, since
                // onFailure is empty.
                if (trend != null) {
                    Gson gson = new Gson();
                    // The response is turned back into JSON and handed, with the indicator name,
                    // to the object the page's JavaScript sees as "app". The interface is added
                    // before loadUrl, so the freshly loaded page can reach it. Once loading
                    // reaches 100 percent, createLineChart() is run. Each successful response
                    // reloads the page and replaces the chrome client.
                    String saleParams = gson.toJson(trend);
                    AreaSalesThrend salesThrend = new AreaSalesThrend();
                    salesThrend.setData(saleParams);
                    salesThrend.setEventName(kpiName);
                    mWebViewLine.addJavascriptInterface(salesThrend, "app");
                    doSettingEvent(mWebViewLine, trend.getXAxis().size());
                    mWebViewLine.loadUrl("file:///android_asset/echart/echart_sale_trend_line.html");
                    mWebViewLine.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            if (newProgress == 100) {
                                mWebViewLine.loadUrl("javascript:createLineChart()");
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {

            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sales_trend;
    }

    /**
     * Stores the id in the arguments bundle that initViews reads. A fragment created any other way
     * has no arguments, so getArguments() returns null there.
     */
    public static SalesTrendFragment newInstance(String organizationId) {
        SalesTrendFragment fragment = new SalesTrendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("organizationId", organizationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pairs an indicator's display name with the numeric code sent as the "kpi" request parameter.
     */
    class SalesKpi {
        private int kpi;
        private String name;

        public int getKpi() {
            return kpi;
        }

        public void setKpi(int kpi) {
            this.kpi = kpi;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
