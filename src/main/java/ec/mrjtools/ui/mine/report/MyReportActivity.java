/*
 * Shows the report menu. It sets the screen title and sends each of four tapped rows to the
 * matching report activity through the base class's gotoActivity. Tapping the left bar area closes
 * the screen. The binding class fills the view fields and wires every listed click id to
 * onViewClicked.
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

/**
 * description: 我的报告的界面
 */
public class MyReportActivity extends EcBaseActivity {
    @BindView(R.id.tv_sruise_num)
    TextView tvSruiseNum;
    @BindView(R.id.tv_spotcheck_num)
    TextView tvSpotcheckNum;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;

    /**
     * The binding class wires each listed id to this one method. A new row needs its id added here
     * and a matching case below; a listed id with no case falls into the default branch and does
     * nothing.
     */
    @OnClick({R.id.base_left_rl, R.id.ll_sruise_shop, R.id.ll_spot_reprot, R.id.diagnosis_report_ll, R.id.analysis_report_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.ll_sruise_shop:
                //巡店报告
                gotoActivity(VisitShopReportActivity.class);
                break;
            case R.id.ll_spot_reprot:
                //sop查看报告
                gotoActivity(SpotCheckReportActivity.class);
                break;
            case R.id.diagnosis_report_ll:
                //门店诊断
                gotoActivity(DiagnosisReportActivity.class);
                break;
            case R.id.analysis_report_ll:
                //门店分析
                gotoActivity(AnalysisReportActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_report;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only the title is set here; the two count views keep whatever text the layout gives
        // them.
        baseTitleTv.setText(getResources().getString(R.string.my_report));
    }
}
