/*
 * Shows one organization's data in three fragment containers: a customer-group panel, an area
 * performance panel and a top-ranking panel. initViews reads organizationId and organizationName
 * from the launching Intent first, then sets the title and period labels, and then attaches each
 * fragment, so the extras must be read before any add step. Each add step looks up an existing
 * fragment by tag before creating one, so a fragment the FragmentManager restored is reused
 * instead of being added twice. The left header button closes the screen through AppLifeManager.
 */
package ec.mrjtools.ui.main.area;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.ui.mainstore.CustomerGroupFragment;
import ec.mrjtools.utils.AppLifeManager;

/**
 * 客群标签
 */
public class UserGroupActivity extends EcBaseActivity {


    TextView base_title_tv;//标题
    CustomerGroupFragment customerGroupFragment; //客群标签
    /**
     * Filled with four labels in a fixed order: today, yesterday, week, month, all read from
     * string resources.
     */
    private String[] titleArr;//指标名称

    private FragmentManager fmManger;
    private Context mContext;
    private String organizationId;//组织id
    private String organizationName;//组织名称


    private AreaPerformanceFragment areaFragment;// 区域经营
    private StoreTopRankFragment topRankFragment;//kpi top10

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_user_group;
    } @Override
    protected void initData() {
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        fmManger = getSupportFragmentManager();
        // getStringExtra returns null when the extra is absent, and the fragments then receive a
        // null id.
        organizationId = getIntent().getStringExtra("organizationId");
        organizationName = getIntent().getStringExtra("organizationName");
        // Must run after organizationName is read, because the title text comes from it.
        initTableLayoutTitleString();
        addGroupFragment();
        addAreaFragment();
        addTopRankFragment();
    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * 设置标题及tablelayout 文本内容
     */
    private void initTableLayoutTitleString() {
        base_title_tv.setText(organizationName);
        titleArr = new String[]{
                mContext.getResources().getString(R.string.today),
                mContext.getResources().getString(R.string.yesterday),
                mContext.getResources().getString(R.string.week),
                mContext.getResources().getString(R.string.month)
        };
    }

    /**
     * Adds one tab per label in array order; an empty array adds no tabs.
     */
    private void addTableTitle(TabLayout tabView, String[] itemArr) {
        for (String s : itemArr) {
            tabView.addTab(tabView.newTab().setText(s));
        }

    }



    private void addGroupFragment() {
        // The null check means this runs at most once per activity instance.
        if (customerGroupFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag("CustomerGroupFragment");
            // A fragment found by tag, for example one restored after recreation, is reused;
            // otherwise a new one is built with a null argument.
            customerGroupFragment = (f == null) ? CustomerGroupFragment.newInstance(null) : (CustomerGroupFragment) f;
            // 添加到Activity中
            if (f == null) {
                fm.beginTransaction().add(R.id.area_user_group__fl, customerGroupFragment, "CustomerGroupFragment").commitAllowingStateLoss();
            }
            // Arguments are set on both the new and the reused fragment, and they carry only
            // organizationId.
            Bundle bundle = new Bundle();
            bundle.putString("organizationId", organizationId);
            customerGroupFragment.setArguments(bundle);
        }
    }
    private class OnMyTabeLayoutChange implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

    }
    private void addAreaFragment() {
        // The bundle is built before the null check so the same id and name go to either a new or
        // a found fragment.
        Bundle bundle = new Bundle();
        bundle.putString("organizationId", organizationId);
        bundle.putString("organizationName", organizationName);
        if (areaFragment == null) {
            // This tag must match the one used in the add call below, or a restored fragment is
            // not found and a second copy is added.
            areaFragment = (AreaPerformanceFragment) fmManger.findFragmentByTag("UsetGroupFragment");
            if (areaFragment == null) {
                areaFragment = AreaPerformanceFragment.newInstance(bundle);
            } else {
                areaFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = fmManger.beginTransaction();
            // A fragment found by tag is already added and only needs showing; a new one is added
            // into its container.
            if (areaFragment.isAdded()) {
                transaction.show(areaFragment);
            } else {
                transaction.add(R.id.uset_group_area_fl, areaFragment, "UsetGroupFragment");
            }
            // Unlike commitAllowingStateLoss used for the group fragment, commit throws if the
            // activity state has already been saved.
            transaction.commit();
        }

    }
    private void addTopRankFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("organizationId", organizationId);
        if (topRankFragment == null) {
            // Same lookup-then-create pattern as the area fragment; this tag must match the one in
            // the add call below.
            topRankFragment = (StoreTopRankFragment) fmManger.findFragmentByTag("UsetGroupStoreTopRankFragment");
            if (topRankFragment == null) {
                topRankFragment = StoreTopRankFragment.newInstance(bundle);
            } else {
                topRankFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = fmManger.beginTransaction();
            if (topRankFragment.isAdded()) {
                transaction.show(topRankFragment);
            } else {
                transaction.add(R.id.user_group_top_kpi_fl, topRankFragment, "UsetGroupStoreTopRankFragment");
            }
            transaction.commit();
        }
    }

}
