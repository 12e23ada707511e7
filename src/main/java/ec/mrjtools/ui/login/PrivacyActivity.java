/*
 * Shows the privacy statement: it sets the title text and fills the content view with the
 * privacy_policy string resource parsed as HTML, so its markup appears as styled text.
 */
package ec.mrjtools.ui.login;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;

public class PrivacyActivity extends EcBaseActivity {

    private static final String TAG = "PrivacyActivity";

    TextView base_title_tv;
    TextView content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        base_title_tv.setText("隐私申明");
        //设置为html，显示文字样式
        Spanned spanned = Html.fromHtml(getResources().getString(R.string.privacy_policy));
        content.setText(spanned);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
