/*
 * Shows customer-group statistics for one instance over a chosen time range: VIP, new and regular
 * counts, male and female counts with their percentages, a line chart of per-time counts and an
 * age pie chart, both drawn by local HTML pages in two WebViews. initViews reads the instance from
 * the arguments, registers on the EventBus, attaches text-size watchers and builds the tabs.
 * Selecting a tab sets startTime and endTime and calls initData. That method requests the data,
 * and on success setCustomerGroupData fills the text views and hands the chart data to the pages.
 * A String posted on the EventBus replaces instanceId and reloads.
 */
package ec.mrjtools.ui.mainstore;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.gson.Gson;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.CustomerGroup;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.jsbridge.AreaSalesThrend;
import ec.mrjtools.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CustomerGroupFragment extends BaseFragment {
    Unbinder unbinder;
    TextView tvVipcount;
    TextView tvNewCount;
    TextView tvOldCount;
    WebView mWebViewLine;
    WebView mWebViewPie1;
    TabLayout mTablaoutCustomerGroup;

    TextView tvManCount;
    TextView tvWomenCount;

    TextView tvNewPercent;
    TextView tvOldPercent;
    TextView tvVipPercent;
    TextView tvManPercent;
    TextView tvWomenPercent;
    Unbinder unbinder1;
    private Context context;
    /**
     * Comes from the arguments, is replaced by EventBus posts, and is sent with every request in
     * initData.
     */
    private String instanceId;
    private String organizationId;
    /**
     * The range bounds are first set from DateUtils in initViews, then overwritten by whichever
     * tab is selected; both go into each request.
     */
    private long startTime;
    private long endTime;
    private int position;

    /**
     * initViews reads the "instanceId" and "organizationId" keys from this bundle, so the caller
     * should put them there.
     */
    public static CustomerGroupFragment newInstance(Bundle bundle) {
        CustomerGroupFragment fragment = new CustomerGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check is needed because unregistering an object that is not registered is an error
        // in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives every String posted on the default EventBus, delivered on the main thread, and
     * reloads the data for that instance with the current time range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshData(String newInstanceId) {
        instanceId = newInstanceId;
        initData();
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        Bundle arguments = getArguments();
        // When the argument is absent, a fixed default instance id is used.
        instanceId = arguments.getString("instanceId", "240707869467475968");
        organizationId = arguments.getString("organizationId");
        startTime = DateUtils.getStartTime(new Date());
        endTime = DateUtils.getnowEndTime(new Date());
        // The guard stops a second registration if the views are initialised again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Percent views shrink their font as the text grows; the MyTextWatch2 views below do the
        // same for the raw counts, with wider limits.
        tvNewPercent.addTextChangedListener(new MyTextWatch(tvNewPercent));
        tvOldPercent.addTextChangedListener(new MyTextWatch(tvOldPercent));
        tvVipPercent.addTextChangedListener(new MyTextWatch(tvVipPercent));
        tvManPercent.addTextChangedListener(new MyTextWatch(tvManPercent));
        tvWomenPercent.addTextChangedListener(new MyTextWatch(tvWomenPercent));
        tvNewCount.addTextChangedListener(new MyTextWatch2(tvNewCount));
        tvOldCount.addTextChangedListener(new MyTextWatch2(tvOldCount));
        tvVipcount.addTextChangedListener(new MyTextWatch2(tvVipcount));
        tvManCount.addTextChangedListener(new MyTextWatch2(tvManCount));
        tvWomenCount.addTextChangedListener(new MyTextWatch2(tvWomenCount));
        // The tabs are built last, because adding the first tab fires a request that needs the ids
        // and the watchers already in place.
        initTablayout();
    }

    private void initTablayout() {
        // The listener must be added before the tabs: adding tab 0 with selected set to true fires
        // onTabSelected, which sets the range and makes the first initData call.
        mTablaoutCustomerGroup.addOnTabSelectedListener(new OnCustomerGroupTabeLayoutChange());
        mTablaoutCustomerGroup.addTab(mTablaoutCustomerGroup.newTab().setText(context.getResources().getString(R.string.today)), true);
        mTablaoutCustomerGroup.addTab(mTablaoutCustomerGroup.newTab().setText(context.getResources().getString(R.string.yesterday)));
        mTablaoutCustomerGroup.addTab(mTablaoutCustomerGroup.newTab().setText(context.getResources().getString(R.string.week)));
        mTablaoutCustomerGroup.addTab(mTablaoutCustomerGroup.newTab().setText(context.getResources().getString(R.string.month)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_group;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Maps each tab position to a filter code for AppAsMode.getFilterTime, which returns the start
     * and end of the range; then it reloads the data.
     */
    private class OnCustomerGroupTabeLayoutChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            Log.d("TAG", "onTabSelected: " + position);
            // The zero-filled default only applies to a position outside 0 to 3, which the four
            // tabs never produce.
            long[] ls = new long[2];
            switch (position) {
                case 0:
                    // Tab 0 uses code 4, and each later tab adds one, up to code 7 for tab 3.
                    ls = AppAsMode.getFilterTime(4);
                    break;
                case 1:
                    ls = AppAsMode.getFilterTime(5);
                    break;
                case 2:
                    ls = AppAsMode.getFilterTime(6);
                    break;
                case 3:
                    ls = AppAsMode.getFilterTime(7);
                    break;
            }
            startTime = ls[0];
            endTime = ls[1];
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
     * Turns on file access and JavaScript so the asset page and its script can run. It also widens
     * the WebView in proportion to the number of chart points, so a long series can be scrolled
     * instead of squeezed.
     */
    private void doSettingEvent(WebView webView, int size) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        int width = getBaseActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Integer division comes first: on a 1080-pixel display, 1080 / 7 = 154, and with 24
        // points 154 * 24 = 3696, plus 50 gives a width of 3746.
        int width1 = width / 7 * size;
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.width = width1 + 50;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(layoutParams);
    }

    //图表数据
    public void setCustomerGroupData(CustomerGroup customerGroup) {
        if (customerGroup == null) {
            return;
        }
        // count, counts and countss collect the per-time values of data types 3, 4 and 5 in the
        // order of dataset, and time collects the matching labels.
        List<String> time = new ArrayList<>();
        List<Integer> count = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        List<Integer> countss = new ArrayList<>();
        List<List<Integer>> allCount = new ArrayList<>();

        if (customerGroup != null) {
            double totalCount = customerGroup.getTotalCount();//总人数

            int danceVip = customerGroup.getVIPCount();//vip人
            int recom = customerGroup.getNewGuestCount();//新增人数
            int danceEnter = customerGroup.getRegularGuestCount();//老人
            int dentityKnown = customerGroup.getMaleCount();//男
            int dentitySK = customerGroup.getFemaleCount();//女

            tvVipcount.setText(danceVip + "");
            tvNewCount.setText(recom + "");
            tvOldCount.setText(danceEnter + "");

            tvManCount.setText(dentityKnown + "");
            tvWomenCount.setText(dentitySK + "");
            // Each percentage is rounded on its own, for example a total of 200 with 37 VIP gives
            // 18.5, which is shown as "19%". For this reason, the parts need not add up to 100.
            if (totalCount != 0) {
                double danceVips = (danceVip * 100) / totalCount;
                double recoms = (recom * 100) / totalCount;
                double danceEnters = (danceEnter * 100) / totalCount;

                double menpers = dentityKnown * 100 / totalCount;
                double womenpars = dentitySK * 100 / totalCount;
                tvVipPercent.setText(Math.round(danceVips) + "%");
                tvNewPercent.setText(Math.round(recoms) + "%");
                tvOldPercent.setText(Math.round(danceEnters) + "%");

                tvManPercent.setText(Math.round(menpers) + "%");
                tvWomenPercent.setText(Math.round(womenpars) + "%");
            } else {
                tvVipPercent.setText("0%");
                tvNewPercent.setText("0%");
                tvOldPercent.setText("0%");

                tvManPercent.setText("0%");
                tvWomenPercent.setText("0%");
            }
            List<CustomerGroup.DatasBean> dataset = customerGroup.getDatas();
            for (int i = 0; i < dataset.size(); i++) {
                CustomerGroup.DatasBean customerHours = dataset.get(i);
                time.add(dataset.get(i).getTime());
                List<CustomerGroup.DatasBean.DataBean> data = customerHours.getData();

                for (int j = 0; j < data.size(); j++) {
                    CustomerGroup.DatasBean.DataBean dataBean = data.get(j);
                    // Entries whose type is not 3, 4 or 5 are dropped, so the three series can end
                    // up with different lengths.
                    if (dataBean.getType() == 3) {
                        count.add(dataBean.getCount());
                    } else if (dataBean.getType() == 4) {
                        counts.add(dataBean.getCount());
                    } else if (dataBean.getType() == 5) {
                        countss.add(dataBean.getCount());
                    }

                }
            }
        }
        allCount.clear();
        // The series order of 3, 4, 5 is the order that createLineChart receives. With toString, a
        // value such as [[1, 2], [3], []] is built as a literal string for the page.
        allCount.add(count);
        allCount.add(counts);
        allCount.add(countss);
        final String countsoke = allCount.toString();
        // The labels are serialised with Gson, so they reach the bridge object as a JSON array
        // string.
        String timeList = new Gson().toJson(time);
        AreaSalesThrend areaSalesThrend = new AreaSalesThrend();
        areaSalesThrend.setData(timeList);
        // 网页中可以通过 window.app 获取此对象
        mWebViewLine.addJavascriptInterface(areaSalesThrend, "app");
        // The width depends on time.size(), so an empty dataset still leaves the 50-pixel margin.
        doSettingEvent(mWebViewLine, time.size());
        mWebViewLine.loadUrl("file:///android_asset/echart/echart_line.html");
        // The data strings are captured as finals, and the chart call is made only once progress
        // reaches 100, so the page's script exists before it is invoked.
        mWebViewLine.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mWebViewLine.loadUrl("javascript:createLineChart('" + countsoke + "')");
                }
            }
        });
        // These six values keep this order in the values and name arrays, so each age bucket pairs
        // with its label by index.
        int under17 = customerGroup.getAgeUnder17();//17
        int the1829 = customerGroup.getAge18to24();//1824
        int the2529 = customerGroup.getAge25to29();//2529
        int the3039 = customerGroup.getAge30to39();//3039
        int the4049 = customerGroup.getAge40to49();//4049
        int the5059 = customerGroup.getAgeOver50();//50+
        String under17Format = getResources().getString(R.string.under17);
        String the1829Format = getResources().getString(R.string.age18_24);
        String the2529Format = getResources().getString(R.string.under25_29);
        String the3039Format = getResources().getString(R.string.age30_39);
        String the4049Format = getResources().getString(R.string.age40_49);
        String the5090Format = getResources().getString(R.string.age50_59);
        int[] values = {under17, the1829, the2529, the3039, the4049, the5059};
        String[] name = {under17Format, the1829Format, the2529Format, the3039Format, the4049Format, the5090Format};
        List<Bean> beanLi = new ArrayList<>();
        beanLi.clear();
        // The loop runs to 6 because the two arrays above both have exactly six entries.
        for (int i = 0; i < 6; i++) {
            Bean bean = new Bean();
            bean.setName(name[i]);
            bean.setValue(values[i]);
            beanLi.add(bean);
        }
        // ArrayList.toString joins the Bean strings, giving something like [{"value":3,
        // "name":"..."}, {...}], which the pie page receives as a JSON-like text.
        final String listStr = beanLi.toString();
        WebSettings webSettings = mWebViewPie1.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        mWebViewPie1.loadUrl("file:///android_asset/echart/echart_pie.html");
        // Like the line chart, the pie is built only after the page reports full progress.
        mWebViewPie1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mWebViewPie1.loadUrl("javascript:createPieChart('" + listStr + "')");
                }
            }
        });
    }

    /**
     * One pie slice, holding a label and a count, whose toString writes the text that the pie
     * script reads.
     */
    class Bean {
        private String name;
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * It builds the object by concatenation, for example value 5 with name "18-24" gives
         * {"value":5, "name":"18-24"}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"value\":" + value +
                    ", \"name\":\"" + name + '\"' +
                    '}';
        }
    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        Call results = RetrofitFactory.getInstance(context, 1103).getCustomerGroupList(params.getUrlParams());
        BaseCallback baseCallback = new BaseCallback<>(results);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<CustomerGroup>() {
            @Override
            public void onSuccess(CustomerGroup customerGroup, String msg) {
                // A null body leaves the views unchanged, and so does a failure, since onFailure
                // does nothing.
                if (customerGroup != null) {
                    setCustomerGroupData(customerGroup);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * It sets the font size from the length of the inserted text. When setText replaces
     * everything, count equals the new length, so "42%" gives 21 and "100%" gives 17. Longer text
     * keeps the size it already had.
     */
    private class MyTextWatch implements TextWatcher {
        private TextView tv;

        MyTextWatch(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count <= 3) {
                tv.setTextSize(21);
            } else if (count == 4) {
                tv.setTextSize(17);
            }
        }
    }

    /**
     * This is the same scheme with room for more digits for count values. Up to 6 characters gives
     * 13, 7 gives 11 and 8 gives 9, and longer text keeps the previous size.
     */
    private class MyTextWatch2 implements TextWatcher {
        private TextView tv;

        MyTextWatch2(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (count <= 6) {
                tv.setTextSize(13);
            } else if (count == 7) {
                tv.setTextSize(11);
            } else if (count == 8) {
                tv.setTextSize(9);
            }
        }
    }
}
