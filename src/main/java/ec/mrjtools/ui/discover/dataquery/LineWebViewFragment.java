/*
 * Shows a line chart in a WebView by loading a local HTML page and exposing a
 * DataQueryLineChrtsBridge to its script under the name sApp. Callers push data through one of
 * three reLoad overloads. Each overload serializes the response to JSON with Gson and stores it on
 * the bridge with a name and the fixed line colour. When a page load finishes, the web client
 * marks the page loaded and calls its loadOption() function. reLoad triggers a reload only while a
 * loaded page is present.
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
import android.widget.HorizontalScrollView;

import com.google.gson.Gson;

import butterknife.BindView;
import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.query.FaceEchrtsResp;
import ec.mrjtools.been.query.PassengerFlowQueryDataResp;
import ec.mrjtools.been.query.SalesQueryDataResp;
import ec.mrjtools.jsbridge.DataQueryLineChrtsBridge;

public class LineWebViewFragment extends BaseFragment {

    private static final String TAG = "LineWebViewFragment";

    private static final String WEB_URL = "file:///android_asset/echart/query_echart_line.html";

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.webview_hsv)
    HorizontalScrollView webview_hsv;

    //网页是否加载成功
    private boolean isLoadSuccess = false;

    private static final String LINE_COLOR = "#17e5c3";

    private DataQueryLineChrtsBridge bridge;

    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query_line_chart;
    }

    public static LineWebViewFragment newInstance(Bundle bundle) {
        LineWebViewFragment fragment = new LineWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The bridge has to exist before loadWebView registers it, and webSettings must be read first
     * because loadWebView configures it.
     */
    @Override
    protected void initViews(View rootView) {

        webSettings = mWebView.getSettings();
        bridge = new DataQueryLineChrtsBridge();

        loadWebView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * Example: if this is called before the first page load finishes, the bridge gets the new
     * data, name and colour, but the reload is skipped. The pending load then calls loadOption()
     * when it completes.
     */
    public void reLoad(PassengerFlowQueryDataResp resp, String name){

        String data = new Gson().toJson(resp);
        bridge.setData(data);

        bridge.setName(name);
        bridge.setColor(LINE_COLOR);

        if(isLoadSuccess){
            isLoadSuccess = false;
            // Scrolls back to the left edge so the redrawn chart starts at its beginning; the null
            // check covers a call after the binding was cleared.
            if(webview_hsv != null){
                webview_hsv.scrollTo(0,0);
            }
            mWebView.reload();
        }

    }

    /**
     * Same flow as the passenger flow overload, with a sales response serialized instead.
     */
    public void reLoad(SalesQueryDataResp resp, String name){

        String data = new Gson().toJson(resp);
        bridge.setData(data);

        bridge.setName(name);
        bridge.setColor(LINE_COLOR);

        if(isLoadSuccess){
            isLoadSuccess = false;
            if(webview_hsv != null){
                webview_hsv.scrollTo(0,0);
            }
            mWebView.reload();
        }

    }

    /**
     * Same flow again, for a face chart response.
     */
    public void reLoad(FaceEchrtsResp resp, String name){

        String data = new Gson().toJson(resp);
        bridge.setData(data);

        bridge.setName(name);
        bridge.setColor(LINE_COLOR);

        if(isLoadSuccess){
            isLoadSuccess = false;
            if(webview_hsv != null){
                webview_hsv.scrollTo(0,0);
            }
            mWebView.reload();
        }

    }

    private void loadWebView(){

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Registered before loadUrl, so sApp is present for the page's first run. The same bridge
        // object is kept, so later reLoad calls change its contents without registering it again.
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

        /**
         * Runs after the first load and after each reload, so loadOption() runs again each time.
         * The callback only logs whatever the script returns.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            isLoadSuccess = true;

            // Guards against the load completing after the binding set mWebView to null.
            if(mWebView != null){
                mWebView.evaluateJavascript("loadOption()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i(TAG, "initView: ." + value);
                    }
                });
            }
        }
    }
}
