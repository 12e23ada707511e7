/*
 * Shows the store analysis report screen. initViews sets the title from a string resource, and
 * onViewClicked closes the screen through AppLifeManager when the left bar area is tapped. The
 * companion binding class fills base_title_tv and routes that click here.
 */
package ec.mrjtools.ui.mine.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;

public class AnalysisReportActivity extends EcBaseActivity {
    @BindView(R.id.base_title_tv)
    TextView base_title_tv;


    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain base_title_tv and base_left_rl, because the binding class
        // requires both views.
        return R.layout.activity_diagnosis_report;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
    }

    private void initDataT() {
        // Needs base_title_tv to be bound already, or this call throws a NullPointerException.
        base_title_tv.setText(getResources().getString(R.string.report_analysis));
    }


    @OnClick({R.id.base_left_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }
}
