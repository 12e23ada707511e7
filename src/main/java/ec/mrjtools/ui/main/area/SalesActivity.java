/*
 * Shows an organization's sales performance: a title, a row of four period tabs, and four child
 * fragments (DuPont chart, sales trend, area ranking, store Top 10) placed into their containers.
 * initViews reads organizationId, organizationName and childrenList from the launching Intent,
 * adds the fragments, then starts a GetDoPondListTask whose result is handed to the DuPont
 * fragment through its arguments. Selecting a tab sends a new time window to that same task. The
 * instruction buttons share one Intent and one list to open InstructionDialogActivity with a
 * title, a subtitle and lines of help text.
 */
package ec.mrjtools.ui.main.area;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.been.store.DoPondResp;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.task.area.GetDoPondListTask;
import ec.mrjtools.ui.main.InstructionDialogActivity;
import ec.mrjtools.ui.mainstore.DoPondFragment;
import ec.mrjtools.utils.AppLifeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售业绩活动
 */
public class SalesActivity extends EcBaseActivity {
    @BindView(R.id.base_title_tv)
    TextView base_title_tv;
    @BindView(R.id.dopond_tb)
    TabLayout dopond_tb;
    SalesTrendFragment salesTrendFragment;
    private DoPondFragment doPondFragment;
    private AreaPerformanceFragment areaFragment;
    private StoreTopRankFragment topRankFragment;

    private Context mContext;
    private String organizationId,organizationName;
    private List<OrganizationResp.ChildrenBean> childList;
    private FragmentManager fmManger;
    private GetDoPondListTask doPondListTask;
    /**
     * One Intent reused by every instruction click; each click overwrites the title, subtitle and
     * instructionStr extras.
     */
    private Intent intent2;
    /**
     * Created as an ArrayList, which is why the casts in putStringArrayListExtra succeed.
     */
    private List<String> instructionStr;
    private String [] titleArr;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_performance;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        dopond_tb.addOnTabSelectedListener(new OnMyTabeLayoutChange());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        intent2 = new Intent(this, InstructionDialogActivity.class);
        instructionStr = new ArrayList<>();
        fmManger = getSupportFragmentManager();
        organizationId = getIntent().getStringExtra("organizationId");
        organizationName = getIntent().getStringExtra("organizationName");
        // Unchecked cast of the Intent extra; a missing extra gives null, which is later passed on
        // to the top-rank fragment.
        childList = (List<OrganizationResp.ChildrenBean>) getIntent().getSerializableExtra("childrenList");
        // The title strings must exist before initTabLayout, and the DuPont fragment must be
        // created before initDoPondData, whose doSuccess writes into it.
        initTableLayoutTitleString();
        initTabLayout();
        addDuPondFragment();
        addSalesFragment();
        addAreaFragment();
        addTopRankFragment();
        initDoPondData();
    }

    @OnClick({R.id.base_left_rl,
            R.id.tv_dupond_instruction,R.id.tv_sale_instruction,
            R.id.tv_area_instruction,R.id.tv_area_top_instruction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // The back area closes the screen through AppLifeManager.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.tv_dupond_instruction://杜邦图
                // The list is shared between all four buttons, so it is cleared before each fill.
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.dupont_instuction_1));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_2));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_3));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_4));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_5));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_6));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_7));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_8));
                intent2.putExtra("title", getResources().getString(R.string.dupont));
                // The DuPont and sales-trend dialogs get an empty subtitle; the two ranking
                // dialogs get a subtitle string.
                intent2.putExtra("subtitle", "");
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_sale_instruction://销售趋势
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_1));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_2));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_3));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_4));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_5));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_6));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_7));
                intent2.putExtra("title", getResources().getString(R.string.area_title_sales_item));
                intent2.putExtra("subtitle", "");
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_area_instruction://片区排名
                instructionStr.clear();
                // The area ranking reuses items 1, 2, 4 and 5 of the sales-trend help text.
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_1));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_2));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_4));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_5));
                intent2.putExtra("title", getResources().getString(R.string.area_table_top_rank_item));
                intent2.putExtra("subtitle", getResources().getString(R.string.area_rank_instuction_3));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_area_top_instruction://门店Top10
                // The store Top 10 dialog shows the same four lines as the area ranking and
                // differs only in title and subtitle.
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_1));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_2));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_4));
                instructionStr.add(getResources().getString(R.string.area_sales_instuction_5));
                intent2.putExtra("title", getResources().getString(R.string.area_title_top_10_item));
                intent2.putExtra("subtitle", getResources().getString(R.string.area_rank_instuction_4));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
        }
    }

    /**
     * 初始化四个tablayout字符串
     */
    private void initTableLayoutTitleString(){
        base_title_tv.setText(organizationName);
        // Same four periods in the same order as the tab positions that AppAsMode.getTimeFilter
        // receives in OnMyTabeLayoutChange.
        titleArr = new String []{mContext.getResources().getString(R.string.today),
                mContext.getResources().getString(R.string.yesterday),
                mContext.getResources().getString(R.string.week),
                mContext.getResources().getString(R.string.month)};
    }

    /**
     * 设置杜邦图的tablayout
     */
    private void initTabLayout(){
        addTableTitle(dopond_tb,titleArr);
    }

    private void addTableTitle(TabLayout tl, String[] titleArr) {
        for (String title : titleArr) {
            tl.addTab(tl.newTab().setText(title));
        }
    }
    /**
     * 销售趋势
     */
    private void addSalesFragment() {
        // A fragment already held by the manager under this tag, for example after the activity is
        // recreated, is reused; it is shown if already added and otherwise added to its container
        // under the tag.
        if (salesTrendFragment == null) {
            Fragment salesF = fmManger.findFragmentByTag("SalesTrendFragment");
            salesTrendFragment = salesF == null ? SalesTrendFragment.newInstance(organizationId) : (SalesTrendFragment) salesF;
            FragmentTransaction salesTransaction = fmManger.beginTransaction();
            if (salesTrendFragment.isAdded()) {
                salesTransaction.show(salesTrendFragment);
            } else {
                salesTransaction.add(R.id.sales_sales_fl, salesTrendFragment, "SalesTrendFragment");
            }
            salesTransaction.commit();
        }
    }


    /**
     * 加载杜邦图
     */
    private void addDuPondFragment() {
        if (doPondFragment == null) {
            Fragment dpF = fmManger.findFragmentByTag("SalesDoPondFragment");
            // Created with no data; its data arrives later through setArguments in the doSuccess
            // of initDoPondData.
            doPondFragment = dpF == null ? DoPondFragment.newInstance(null) : (DoPondFragment) dpF;
            FragmentTransaction dpTransaction = fmManger.beginTransaction();
            if (doPondFragment.isAdded()) {
                dpTransaction.show(doPondFragment);
            } else {
                dpTransaction.add(R.id.sales_dupond_fl, doPondFragment, "SalesDoPondFragment");
            }
            dpTransaction.commit();
        }
    }


    private void addAreaFragment() {
        // The bundle is built on every call, but it is used only when areaFragment is still null;
        // a fragment found by tag gets it through setArguments.
        Bundle bundle = new Bundle();
        bundle.putString("organizationId", organizationId);
        bundle.putString("organizationName",organizationName);
        bundle.putInt("type", 2);
        if (areaFragment == null) {
            Fragment are_f = fmManger.findFragmentByTag("SalseAreaLFragment");
            if (are_f == null) {
                areaFragment = AreaPerformanceFragment.newInstance(bundle);
            }else{
                areaFragment = (AreaPerformanceFragment) are_f;
                areaFragment.setArguments(bundle);
            }
            FragmentTransaction are_ft = fmManger.beginTransaction();
            if (areaFragment.isAdded()) {
                are_ft.show(areaFragment);
            } else {
                are_ft.add(R.id.sales_area_fl, areaFragment, "SalseAreaLFragment");
            }
            are_ft.commit();
        }
    }

    private void addTopRankFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("organizationId", organizationId);
        bundle.putString("organizationName",organizationName);
        // The organization's child list is passed on as Serializable and may be null.
        bundle.putSerializable("childrenList", (Serializable) childList);
        bundle.putInt("type", 2);
        if (topRankFragment == null) {
            Fragment stf = fmManger.findFragmentByTag("SalseStoreTopRankFragment");
            if (stf == null) {
                topRankFragment = StoreTopRankFragment.newInstance(bundle);
            }else{
                topRankFragment = (StoreTopRankFragment) stf;
                topRankFragment.setArguments(bundle);
            }
            FragmentTransaction stft = fmManger.beginTransaction();
            if (topRankFragment.isAdded()) {
                stft.show(topRankFragment);
            } else {
                stft.add(R.id.salse_top_kpi_ll, topRankFragment, "SalseStoreTopRankFragment");
            }
            stft.commit();
        }
    }

    private class OnMyTabeLayoutChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab position becomes a time filter and then a start/end pair; index 0 is the start
            // and 1 the end.
            long[] timeArr = AppAsMode.getFilterTime(AppAsMode.getTimeFilter(tab.getPosition()));
            // Relies on initDoPondData having created the task during initViews.
            doPondListTask.onPostExecute(timeArr[0], timeArr[1]);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    private void initDoPondData() {
        // Default window for the first query, before any tab is selected.
        long[] timeArr = AppAsMode.getFilterTime(4);
        doPondListTask = new GetDoPondListTask(mContext, 1602,organizationId, timeArr[0], timeArr[1]) {
            @Override
            public void doSuccess(DoPondResp doPondResp, String s) {
                Bundle doPondBundle = new Bundle();
                // The response travels to the DuPont fragment through its arguments under
                // "DoPondResp", and setDoPondData is then called so the fragment applies it.
                doPondBundle.putSerializable("DoPondResp", doPondResp);
                doPondFragment.setArguments(doPondBundle);
                doPondFragment.setDoPondData();
            }
        };
        // The no-argument call starts the task with the values given to its constructor.
        doPondListTask.onPostExecute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the DuPont request task through cancleExecute when the activity is destroyed.
        if(doPondListTask!=null){
            doPondListTask.cancleExecute();
        }
    }
}
