/*
 * Shows a line chart of one customer-flow metric for one organization over a chosen period, drawn
 * in a WebView by a bundled local HTML page. initViews builds a tab row (today, yesterday, week,
 * month) and a popup list of five metrics. Selecting a tab sets startTime and endTime, picking a
 * metric sets kpi and kpiName, and both paths then call initData. initData sends organizationId,
 * the time range, kpi and a dim value chosen from the selected tab; on success it passes the
 * response as JSON to a JavaScript object named app, loads the chart page and calls
 * createLineChart once loading reaches 100.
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
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.been.SalesTrend;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.IRetrofitServer;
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
 * 客流->客流趋势
 */
public class FlowTrendFragment extends BaseFragment {
    /**
     * These four view fields are assigned by FlowTrendFragment_ViewBinding and cleared again by
     * its unbind.
     */
    TabLayout mTablaoutCustomer;
    TextView tvKpi;
    WebView mWebViewLine;
    LinearLayout llMain;
    Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * Start of the queried range, first set from DateUtils in initViews and then replaced by
     * AppAsMode.getFilterTime whenever a tab is selected.
     */
    private long startTime;
    private long endTime;
    private String organizationId;
    private UploadPopupwindow popupwindow;
    private WindowManager.LayoutParams params;
    /**
     * Index of the selected tab; initData reads it to choose the dim parameter.
     */
    private int position = 0;//筛选的时间位置
    private Context context;
    /**
     * Holds the five metric entries built in initViews, in menu order.
     */
    private List<SalesKpi> list = new ArrayList<>();
    private Adapter<SalesKpi> adapterKpi;
    /**
     * Code of the selected metric, sent as the kpi request parameter.
     */
    private int kpi;
    /**
     * Label of the selected metric, handed to the chart page as its event name.
     */
    private String kpiName;

    public FlowTrendFragment() {
    }

    /**
     * Runs when the metric label is clicked; it depends on showChoosePopWindow having created
     * popupwindow in initViews. The window is dimmed to alpha 0.7 here, and the dismiss listener
     * restores it to 1.
     */
    public void onViewClicked() {

        params = getBaseActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getBaseActivity().getWindow().setAttributes(params);
        popupwindow.showAsDropDown(tvKpi);

    }

    /**
     * Builds the metric popup once, 150 dp wide converted to pixels, and uses the context field,
     * so it must run after initViews sets context.
     */
    private void showChoosePopWindow() {

        popupwindow = new UploadPopupwindow(llMain.getContext(), R.layout.choose_area, R.id.ll_choose_entity, 650);
        popupwindow.setWidth(DisplayUtil.dip2px(context, 150));
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closes, whether by a row click or by
                // touching outside it.
                params = getBaseActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getBaseActivity().getWindow().setAttributes(params);
            }
        });
        ListView mListView = (ListView) popupwindow.getContentView().findViewById(R.id.mListView);
        // The adapter starts empty; initViews fills it from list after this method returns.
        adapterKpi = new Adapter<SalesKpi>(context, R.layout.item_area_pop_choose_type) {
            @Override
            protected void convert(AdapterHelper helper, SalesKpi item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both fields are updated before initData because initData sends kpi and
                        // its success callback reads kpiName.
                        kpi = item.getKpi();
                        kpiName = item.getName();
                        tvKpi.setText(item.getName());
                        initData();
                        popupwindow.dismiss();
                    }
                });
            }
        };
        mListView.setAdapter(adapterKpi);

    }

    @Override
    protected void initViews(View view) {
        // Must be set first, because initTablayout and showChoosePopWindow both read context.
        context = getBaseActivity();
        startTime = DateUtils.getStartTime(new Date());
        endTime = DateUtils.getnowEndTime(new Date());
        // Reads the key stored by newInstance; a fragment created without those arguments fails
        // here.
        organizationId = getArguments().getString("organizationId");
        // kpi and kpiName are assigned before initTablayout because selecting the first tab there
        // already calls initData.
        kpi = 13;
        kpiName = "过客量";
        initTablayout();
        showChoosePopWindow();

        // Two parallel lists: entry i of listStr pairs with entry i of listInt. For example, index
        // 2 yields a SalesKpi named 进店率 with kpi 14, so both lists must grow together.
        List<String> listStr = new ArrayList<>();
        List<Integer> listInt = new ArrayList<>();
        listStr.add("过客量");
        listInt.add(13);
        listStr.add("进店量");
        listInt.add(1);
        listStr.add("进店率");
        listInt.add(14);
        listStr.add("试衣人数");
        listInt.add(15);
        listStr.add("试衣率");
        listInt.add(17);

        for (int i = 0; i < listStr.size(); i++) {
            SalesKpi salesKpi = new SalesKpi();
            salesKpi.setName(listStr.get(i));
            salesKpi.setKpi(listInt.get(i));
            list.add(salesKpi);
        }
        // adapterKpi exists only because showChoosePopWindow ran above.
        adapterKpi.addAll(list);
        // Matches the default kpiName set above.
        tvKpi.setText("过客量");
    }

    private void initTablayout() {
        // The listener is registered before the tabs are added. Adding the first tab with selected
        // set to true then fires it, which triggers the first load.
        mTablaoutCustomer.addOnTabSelectedListener(new OnCustomerTabeLayoutChange());
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.today)), true);
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.yesterday)));
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.week)));
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.month)));
    }

    /**
     * Maps tab index to a filter code for AppAsMode.getFilterTime (0→4, 1→5, 2→6, 3→7). It takes
     * element 0 of the result as startTime and element 1 as endTime, then reloads.
     */
    private class OnCustomerTabeLayoutChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            position = tab.getPosition();
            Log.d("TAG", "onTabSelected: " + position);
            long[] times = new long[2];
            switch (position) {
                case 0:
                    times = AppAsMode.getFilterTime(4);
                    break;
                case 1:
                    times = AppAsMode.getFilterTime(5);
                    break;
                case 2:
                    times = AppAsMode.getFilterTime(6);
                    break;
                case 3:
                    times = AppAsMode.getFilterTime(7);
                    break;
            }
            startTime = times[0];
            endTime = times[1];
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
     * 配置webview效果
     *
     * @param view
     * @param size
     */

    private void doSettingEvent(WebView view, int size) {
        // JavaScript is needed because the chart page runs script and is later driven with
        // javascript:createLineChart().
        WebSettings settings = view.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        //设置图表的宽度
        int width = getBaseActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Allows about one seventh of the screen width per x-axis point plus 50 px, using integer
        // division. For example, a width of 1080 and 12 points gives 1080/7 = 154, then 154*12 +
        // 50 = 1898.
        int dWidth = width / 7 * size + 50;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = dWidth;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the request from the shared fields on every call. Each success replaces the chart
     * contents, while failures and null responses leave the previous chart as it was.
     */
    @Override
    protected void initData() {
        AjaxParams myParam = new AjaxParams();
        myParam.put("organizationId", organizationId);
        myParam.put("startTime", startTime);
        myParam.put("endTime", endTime);
        myParam.put("kpi", kpi);
        // Tab positions 0 and 1 send dim 3, and positions 2 and 3 send dim 4.
        Integer dimInt =3;
        if (position == 0) {
            myParam.put("dim", dimInt);
        } else if (position == 1) {
            myParam.put("dim", dimInt);
        } else if (position == 2) {
            myParam.put("dim", 4);
        } else if (position == 3) {
            myParam.put("dim", 4);
        }
        // The parameter map from AjaxParams becomes the query for getPassengTrend on the service
        // obtained with key 1103.
        ConcurrentHashMap<String, Object> paramMap = myParam.getUrlParams();
        IRetrofitServer factory = RetrofitFactory.getInstance(context, 1103);
        Call<HttpBaseBean<SalesTrend>> trendObject = factory.getPassengTrend(paramMap);
        BaseCallback<SalesTrend> callback = new BaseCallback<>(trendObject);
        callback.handleResponse(context, new BaseCallback.ResponseListener<SalesTrend>() {
            @Override
            public void onSuccess(SalesTrend response, String message) {
                if (null != response) {
                    String jsonStr = new Gson().toJson(response);
                    AreaSalesThrend trend = new AreaSalesThrend();
                    trend.setData(jsonStr);
                    trend.setEventName(kpiName);
                    // Registering under the name app before loading the page lets its scripts read
                    // the data and event name. A later success re-registers the name, and the new
                    // object replaces the old one.
                    mWebViewLine.addJavascriptInterface(trend, "app");
                    // The chart width follows the number of x-axis points in this response.
                    doSettingEvent(mWebViewLine, response.getXAxis().size());
                    mWebViewLine.loadUrl("file:///android_asset/echart/echart_sale_trend_line.html");
                    // The chart is drawn only when progress reaches 100, because calling
                    // createLineChart before the page has loaded would find no function to run.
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
            public void onFailure(String message) {

            }
        });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_sales_trend;
    }

    /**
     * Stores organizationId under the key that initViews reads back.
     */
    public static FlowTrendFragment newInstance(String organizationId) {
        FlowTrendFragment salesTrendFragment = new FlowTrendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("organizationId", organizationId);
        salesTrendFragment.setArguments(bundle);
        return salesTrendFragment;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * One metric entry in the popup, holding the label shown in the list and the kpi code sent to
     * the server.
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
