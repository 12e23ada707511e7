/*
 * Draws a doughnut chart of sex ratios in a WebView from a local HTML page and exposes a
 * DataQueryRatioBridge to the page script as sApp. reLoad serializes the ratio list and a fixed
 * two-colour palette to JSON with Gson and stores them on the bridge with a name. It reloads only
 * when a page load has already completed. Each finished load calls the page's loadOption()
 * function.
 */
package ec.mrjtools.ui.discover.dataquery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import butterknife.BindView;
import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.query.FaceSexRatioResp;
import ec.mrjtools.jsbridge.DataQueryRatioBridge;

import java.util.List;

/**
 * Describe : 性别占比
 */
public class SexRatioFragment extends BaseFragment {

    private static final String TAG = "SexRatioFragment";

    private static final String WEB_URL = "file:///android_asset/echart/query_doughnut.html";

    @BindView(R.id.web_view)
    WebView mWebView;

    private DataQueryRatioBridge bridge;

    private WebSettings webSettings;

    //饼状图的颜色选项
    private String[] optionColors;

    //网页是否加载成功
    private boolean isLoadSuccess = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query_sex_ratio_chart;
    }

    public static SexRatioFragment newInstance(Bundle bundle) {
        SexRatioFragment fragment = new SexRatioFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {

        webSettings = mWebView.getSettings();
        bridge = new DataQueryRatioBridge();

        // Serialized by Gson on every reLoad to a JSON array, here ["#FFC600","#1DDBB7"].
        optionColors = new String[]{"#FFC600", "#1DDBB7"};

        loadWebView();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * If the page is still loading, the new name, data and colours are only stored on the bridge,
     * and the pending load picks up the stored state when it calls loadOption().
     */
    public void reLoad(List<FaceSexRatioResp> list, String name){

        String data = new Gson().toJson(list);
        String colors = new Gson().toJson(optionColors);

        bridge.setName(name);
        bridge.setData(data);
        bridge.setColors(colors);

        // Cleared before the reload so a second reLoad before onPageFinished only updates the
        // bridge and does not start another reload.
        if(isLoadSuccess){
            isLoadSuccess = false;
            mWebView.reload();
        }

    }

    @Override
    protected void initData() {

    }


    private void loadWebView(){

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Registered before loadUrl so the page script can reach sApp on its first load.
        mWebView.addJavascriptInterface(bridge, "sApp");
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

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Set after every finished load, including each reload, which enables the reload path
            // in reLoad again.
            isLoadSuccess = true;

            mWebView.evaluateJavascript("loadOption()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i(TAG, "initView: ." + value);
                }
            });
        }
    }
}
