/*
 * Shows visitor counts for one instance: three totals in text views and a bar chart drawn by a
 * local HTML page in a WebView. initViews reads the instance id, sets a range covering today,
 * registers for EventBus String events and adds four tabs. Selecting a tab sets the position and
 * the start and end of the range, then calls initData, which posts a request and hands the
 * Customer result to setCustomerData. A posted String replaces the instance id and reloads with
 * the current range. A text watcher shrinks each total's font as it grows longer.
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
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.Customer;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

//到访成交
public class CustomerFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_pass_customer_num)
    TextView tvPassCustomerNum;
    @BindView(R.id.tv_in_num)
    TextView tvInNum;
    @BindView(R.id.tv_fitting_num)
    TextView tvFittingNum;
    @BindView(R.id.mWebView_bar)
    WebView mWebViewBar;
    @BindView(R.id.mTablaout_customer)
    TabLayout mTablaoutCustomer;
    private Context context;
    private String instanceId;
    /**
     * Query range sent as startTime and endTime; it is replaced on every tab selection.
     */
    private long startTime;
    private long endTime;
    /**
     * Index of the selected tab; initData maps it to the dim parameter.
     */
    private int position;

    /**
     * The bundle must not be null, because initViews reads from it directly; an instanceId string
     * in it is optional.
     */
    public static CustomerFragment newInstance(Bundle bundle) {
        CustomerFragment fragment=new CustomerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews so the destroyed fragment stops receiving
        // String events.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Every String posted on the default bus is taken as a new instance id. Delivery on the main
     * thread lets initData and the later view updates run there. The current tab and range are
     * kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reFreshData(String data){
        instanceId=data;
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    protected void initViews(View view) {
        context=getBaseActivity();
        Bundle arguments = getArguments();
        // Falls back to a built-in id when the arguments carry none.
        instanceId=arguments.getString("instanceId","240707869467475968");
        // Until a tab is selected, the range covers the current day.
        startTime=DateUtils.getStartTime(new Date());
        endTime=DateUtils.getnowEndTime(new Date());
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initTablayout();

        // Each total's view gets its own watcher, so its size follows its own text.
        tvPassCustomerNum.addTextChangedListener(new MyTextWatch(tvPassCustomerNum));
        tvInNum.addTextChangedListener(new MyTextWatch(tvInNum));
        tvFittingNum.addTextChangedListener(new MyTextWatch(tvFittingNum));
    }

    private void initTablayout() {
        // The listener is attached before the tabs, so adding the first tab as selected fires
        // onTabSelected and starts the first load. Tab order 0 to 3 must match the switch in
        // onTabSelected and the branches in initData.
        mTablaoutCustomer.addOnTabSelectedListener(new OnCustomerTabeLayoutChange());
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.today)),true);
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.yesterday)));
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.week)));
        mTablaoutCustomer.addTab(mTablaoutCustomer.newTab().setText(context.getResources().getString(R.string.month)));

    }

    /**
     * 设置控件的宽高
     */
    private void doSettingEvent(WebView webView, int n) {
        // 设置可以访问文件
        webView.getSettings().setAllowFileAccess(true);
        // 设置支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        WindowManager wm = getBaseActivity().getWindowManager();
        // The integer division runs before the multiply. For example, a 1080-pixel display and 10
        // x-axis labels give 1080/7=154, times 10 is 1540, plus 50 is 1590. The chart grows by
        // about a seventh of the screen per label, and the page then scrolls sideways.
        int width = wm.getDefaultDisplay().getWidth() / 7 * n+50;
        ViewGroup.LayoutParams layoutParams1 = webView.getLayoutParams();
        layoutParams1.width = width;
        // -1 is MATCH_PARENT, so the height fills the parent.
        layoutParams1.height = -1;
        webView.setLayoutParams(layoutParams1);
    }

    public void setCustomerData(Customer customer){
            // A null result leaves the previous totals and chart unchanged.
            if (customer==null){
                  return;
            }
        long passCustomerNum = customer.getSumPassing();
        long inNum = customer.getSumIn();
        long fittingNum = customer.getSumFitting();

        tvPassCustomerNum.setText(""+passCustomerNum);
        tvInNum.setText(""+inNum);
        tvFittingNum.setText(""+fittingNum);

        List<String> xAxis = customer.getXAxis();
        List<Integer> passing = customer.getPassing();
        List<Integer> in = customer.getIn();
        List<Integer> fitting = customer.getFitting();

        //拼接数据
        final List<List<String>> listData=new ArrayList<List<String>>();
        listData.clear();
        List<String> data1=new ArrayList<String>();
        data1.add("\"product\"");
        data1.add("\""+getResources().getString(R.string.pass_customer_num)+"\"");
        data1.add("\""+getResources().getString(R.string.trafic_num)+"\"");
        data1.add("\""+getResources().getString(R.string.fitting_num)+"\"");
        listData.add(data1);
        // Data rows are added only when fitting and xAxis have the same length; otherwise the
        // chart gets the header row alone. passing and in are indexed by the same i, so they must
        // be at least that long.
        if (fitting.size()==xAxis.size()) {
            for (int i = 0; i < xAxis.size(); i++) {
                List<String> data2=new ArrayList<String>();
                data2.clear();
                data2.add("\""+xAxis.get(i)+"\"");
                data2.add(""+passing.get(i));
                data2.add(""+in.get(i));
                data2.add(""+fitting.get(i));
                listData.add(data2);
            }
        }
        // 转义后放入单引号包裹的 JS 字符串
         final String json = listData.toString().replace("\\", "\\\\").replace("'", "\\'");
        // 设置显示网页的相关属性
        doSettingEvent(mWebViewBar,xAxis.size());
        // 加载需要展示柱状图的网页
        mWebViewBar.loadUrl("file:///android_asset/echart/echart_bar.html");

        // The chart is drawn only when loading reaches 100, so createBarChart exists once the page
        // scripts have loaded. Each result reloads the page and installs a new client that
        // captures its own json.
        mWebViewBar.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mWebViewBar.loadUrl("javascript:createBarChart('" + json + "')");
                }
            }
        });

    }

    @Override
    protected void initData() {
        AjaxParams params=new AjaxParams();
        params.put("instanceId",instanceId);
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        // Tabs 0 and 1 (today and yesterday) send dim 3, and tabs 2 and 3 (week and month) send
        // dim 4. Any other position sends no dim.
        if (position==0){
            params.put("dim",3);
        }else if (position==1){
            params.put("dim",3);
        }else if (position==2) {
            params.put("dim",4);
        }else if (position==3){
            params.put("dim",4);
        }
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // BaseCallback unwraps the HttpBaseBean response and passes its Customer to onSuccess.
        Call<HttpBaseBean<Customer>> call = RetrofitFactory.getInstance(context, 1103).getCustomerList(urlParams);
        new BaseCallback<Customer>(call).handleResponse(context, new BaseCallback.ResponseListener<Customer>() {
            @Override
            public void onSuccess(Customer customer, String data) {
                setCustomerData(customer);
            }

            // Failures are ignored, so the previous totals and chart stay on screen.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }
    private class OnCustomerTabeLayoutChange implements TabLayout.OnTabSelectedListener {


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Stored so that initData, which runs next, picks the matching dim.
            position = tab.getPosition();
            Log.d("TAG", "onTabSelected: " + position);
            long[] filterTime = new long[2];
            switch (position) {
                case 0:
                    // Codes 4 to 7 go to tabs 0 to 3; each call returns a start and end pair read
                    // from indexes 0 and 1 below.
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

    private class MyTextWatch implements TextWatcher {
        private TextView tv;

        MyTextWatch(TextView textView) {
            tv = textView;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters just inserted. setText replaces the whole text, so
            // here it equals the new length: "1234567" gives 7 and 19sp, empty text gives 21sp,
            // and 13 or more characters give 9sp.
            if (count <= 6) {
                tv.setTextSize(21);
            } else if (count == 7) {
                tv.setTextSize(19);
            } else if (count == 8) {
                tv.setTextSize(17);
            } else if (count == 9) {
                tv.setTextSize(15);
            } else if (count == 10) {
                tv.setTextSize(13);
            } else if (count == 11) {
                tv.setTextSize(11);
            }
            else if (count == 12) {
                tv.setTextSize(10);
            } else {
                tv.setTextSize(9);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
