/*
 * Builds the customer-flow analysis screen for one organization. initViews reads organizationId,
 * organizationName and childrenList from the launching intent, sets the title, and places four
 * fragments (funnel, area performance, flow trend, top ranking) in their own containers. Each add
 * method reuses a fragment the FragmentManager already holds under its tag, otherwise creates one,
 * then shows or adds it in its own transaction. onViewClicked handles the back control and four
 * help links, each refilling the shared instructionStr list and reusing intent2 to open
 * InstructionDialogActivity.
 */
package ec.mrjtools.ui.main.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.ui.main.InstructionDialogActivity;
import ec.mrjtools.ui.mainstore.PassengerFlowFunnelFragment;
import ec.mrjtools.utils.AppLifeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客流分析
 */

public class PassengerFlowActivity extends EcBaseActivity {
    /**
     * Assigned by PassengerFlowActivity_ViewBinding before initViews uses it for the title.
     */
    TextView base_title_tv;
    // 漏斗
    private PassengerFlowFunnelFragment funnelFragment;
    private AreaPerformanceFragment areaFragment;
    // 客流趋势
    FlowTrendFragment flowTrendFragment;
    // TOP10
    private StoreTopRankFragment topRankFragment;

    /**
     * Set in initViews; every add method depends on it.
     */
    private FragmentManager fmManger;
    private String organizationId;
    private String organizationName;
    /**
     * Passed unchanged to the top-ranking fragment; null if the intent carried no childrenList
     * extra.
     */
    private List<OrganizationResp.ChildrenBean> childList;
    /**
     * Created once and reused by every help link, so extras set by one click stay on it for later
     * clicks.
     */
    private Intent intent2;
    /**
     * Shared by all help links and cleared before each refill.
     */
    private List<String> instructionStr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_passenger_flow;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // intent2 and instructionStr must exist before any help link can be clicked.
        intent2 = new Intent(this, InstructionDialogActivity.class);
        instructionStr = new ArrayList<>();

        fmManger = getSupportFragmentManager();
        organizationId = getIntent().getStringExtra("organizationId");
        organizationName = getIntent().getStringExtra("organizationName");
        // Unchecked cast of the serializable extra; a value of another type would fail only when
        // it is used.
        childList = (List<OrganizationResp.ChildrenBean>) getIntent().getSerializableExtra("childrenList");
        // The title depends on organizationName, which is read just above.
        initTableLayoutTitleString();
        initTabLayout();
        addFunnelFragment();
        addAreaFragment();
        addFlowThrendFragment();
        addTopRankFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * Called by the binding class for five controls and tells them apart by view id. The back
     * control delegates closing to AppLifeManager.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl://返回
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.tv_funnel_instuction://漏斗说明
                // Without clear, each click would append its strings to those left by the previous
                // click.
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.funnel_instuction_1));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_2));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_3));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_4));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_5));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_6));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_7));
                intent2.putExtra("title", getResources().getString(R.string.flow_funnel));
                // The cast holds because instructionStr is created as an ArrayList in initViews.
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_customer_instuction://指标说明
                instructionStr.clear();

                instructionStr.add(getResources().getString(R.string.customer_instuction_1));
                instructionStr.add(getResources().getString(R.string.customer_instuction_2));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_8));
                instructionStr.add(getResources().getString(R.string.customer_instuction_3));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_6));
                intent2.putExtra("title", getResources().getString(R.string.area_title_customer_item));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);

                break;
            // This case and the top-10 case send the same five strings as the indicator case and
            // differ only in title and subtitle.
            case R.id.tv_sales_instruction://销售趋势
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.customer_instuction_1));
                instructionStr.add(getResources().getString(R.string.customer_instuction_2));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_8));
                instructionStr.add(getResources().getString(R.string.customer_instuction_3));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_6));
                intent2.putExtra("title", getResources().getString(R.string.area_table_top_rank_item));
                intent2.putExtra("subtitle", getResources().getString(R.string.area_rank_instuction_5));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
            case R.id.tv_area_top_instruction://top10
                instructionStr.clear();
                instructionStr.add(getResources().getString(R.string.customer_instuction_1));
                instructionStr.add(getResources().getString(R.string.customer_instuction_2));
                instructionStr.add(getResources().getString(R.string.dupont_instuction_8));
                instructionStr.add(getResources().getString(R.string.customer_instuction_3));
                instructionStr.add(getResources().getString(R.string.funnel_instuction_6));
                intent2.putExtra("title", getResources().getString(R.string.area_title_top_10_item));
                intent2.putExtra("subtitle", getResources().getString(R.string.area_rank_instuction_6));
                intent2.putStringArrayListExtra("instructionStr", (ArrayList<String>) instructionStr);
                startActivity(intent2);
                break;
        }
    }

    private void initTabLayout() {
    }

    /**
     * 初始化标题
     */
    private void initTableLayoutTitleString() {
        base_title_tv.setText(organizationName);
    }

    /**
     * 添加漏斗图fragment
     */
    private void addFunnelFragment() {
        // The funnel fragment gets organizationId plus the usedIdType value.
        Bundle mBundle = new Bundle();
        mBundle.putString("organizationId", organizationId);
        // 漏斗图功能标注 1602
        mBundle.putInt("usedIdType", 1602);
        // The field check prevents a second add within this activity instance. The tag lookup
        // finds a fragment the manager already holds, and that fragment's arguments are replaced
        // with the new bundle.
        if (null == funnelFragment) {
            Fragment mFragment = fmManger.findFragmentByTag("PassengerFunnelFragment");
            if (null == mFragment) {
                funnelFragment = PassengerFlowFunnelFragment.newInstance(mBundle);
            } else {
                funnelFragment = (PassengerFlowFunnelFragment) mFragment;
                funnelFragment.setArguments(mBundle);
            }
            FragmentTransaction transaction = fmManger.beginTransaction();
            // The fragment is shown if already added, otherwise added with its tag so a later tag
            // lookup finds it.
            if (funnelFragment.isAdded()) {
                transaction.show(funnelFragment);
            } else {
                transaction.add(R.id.passenger_flow_fl, funnelFragment, "PassengerFunnelFragment");
            }
            transaction.commit();
        }
    }

    /**
     * 添加区域fragment
     */
    private void addAreaFragment() {
        // The area fragment receives organizationId, organizationName and type 3.
        Bundle mBundle = new Bundle();
        mBundle.putString("organizationId", organizationId);
        mBundle.putString("organizationName", organizationName);
        mBundle.putInt("type", 3);
        if (null == areaFragment) {
            Fragment mFragment = fmManger.findFragmentByTag("PassengerAreaLFragment");
            if (null == mFragment) {
                areaFragment = AreaPerformanceFragment.newInstance(mBundle);
            } else {
                areaFragment = (AreaPerformanceFragment) mFragment;
                areaFragment.setArguments(mBundle);
            }
            FragmentTransaction transaction = fmManger.beginTransaction();
            if (areaFragment.isAdded()) {
                transaction.show(areaFragment);
            } else {
                transaction.add(R.id.passenger_area_fl, areaFragment, "PassengerAreaLFragment");
            }
            transaction.commit();
        }

    }


    /**
     * 流量趋势
     */
    private void addFlowThrendFragment() {
        // Unlike the other add methods, a reused flow-trend fragment keeps the arguments stored by
        // newInstance, because none are set here.
        if (null == flowTrendFragment) {
            Fragment mFragment = fmManger.findFragmentByTag("FlowTrendFragment");
            if (null == mFragment) {
                flowTrendFragment = FlowTrendFragment.newInstance(organizationId);
            } else {
                flowTrendFragment = (FlowTrendFragment) mFragment;
            }
            FragmentTransaction transaction = fmManger.beginTransaction();
            if (flowTrendFragment.isAdded()) {
                transaction.show(flowTrendFragment);
            } else {
                transaction.add(R.id.passenger_sales_fl, flowTrendFragment, "FlowTrendFragment");
            }
            transaction.commit();
        }
    }

    /**
     * topN榜单
     */
    private void addTopRankFragment() {
        // Besides the ids, the top-ranking fragment receives childList as a serializable extra,
        // which may be null.
        Bundle mBundle = new Bundle();
        mBundle.putString("organizationId", organizationId);
        mBundle.putString("organizationName", organizationName);
        mBundle.putSerializable("childrenList", (Serializable) childList);
        mBundle.putInt("type", 3);
        if (null == topRankFragment) {
            Fragment mFragment = fmManger.findFragmentByTag("PassengerStoreTopRankFragment");
            if (null == mFragment) {
                topRankFragment = StoreTopRankFragment.newInstance(mBundle);
            } else {
                topRankFragment = (StoreTopRankFragment) mFragment;
                topRankFragment.setArguments(mBundle);
            }
            FragmentTransaction transaction = fmManger.beginTransaction();
            if (topRankFragment.isAdded()) {
                transaction.show(topRankFragment);
            } else {
                transaction.add(R.id.passenger_top_kpi_ll, topRankFragment, "PassengerStoreTopRankFragment");
            }
            transaction.commit();
        }
    }

}
