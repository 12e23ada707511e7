/*
 * Shows the app name and the version label followed by the installed version name, with the title
 * taken from string resources. The back area in the title bar closes the screen through
 * AppLifeManager.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.AppUtils;

/**
 * 关于我们：应用名称与版本
 */
public class AboutUsActivity extends EcBaseActivity {

    TextView baseTitleTv;
    TextView tvAppName;
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        baseTitleTv.setText(getResources().getString(R.string.about_us_title));
        tvAppName.setText(getResources().getString(R.string.app_name));
        // AppUtils returns "" when the version cannot be read, so in that case only the label is
        // shown.
        tvVersion.setText(getResources().getString(R.string.about_us_version) + AppUtils.getAppVersionName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Only base_left_rl is handled; clicks from any other view id do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // Finishes whichever activity was pushed onto AppLifeManager's stack last, which
                // may not be this one.
                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }
}
