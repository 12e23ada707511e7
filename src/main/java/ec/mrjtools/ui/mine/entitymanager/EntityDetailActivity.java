/*
 * Shows one entity's details in a header and, below it, one tab per category, each an
 * EntityDeviceFragment for the same instanceId. initData fetches the detail and then builds the
 * tabs whether the fetch succeeds, returns null or fails. It passes the title along when it is
 * known, because the fragments take it as an argument. The edit action opens AddEntityActivity
 * with the loaded detail. A successful edit reloads the header and sets this screen's own result
 * to OK.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EntityDetail;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 门店详情：门店信息，及其设备、出入口、试衣间、楼层、监控、员工
 */
public class EntityDetailActivity extends EcBaseActivity {

    TextView baseTitleTv;
    TextView baseRightTv;
    TextView tvEntityName;
    TextView tvEntityCode;
    TextView tvEntityGroup;
    TextView tvEntityTime;
    TextView tvDetailAddress;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    /**
     * Request code for the edit screen; only a result for this code that also carries RESULT_OK
     * triggers a reload.
     */
    private static final int REQUEST_EDIT_ENTITY = 1102;
    //EntityDeviceFragment 的类型：设备、出入口、试衣间、楼层、监控、员工
    private static final int[] TYPES = {1100, 1101, 1102, 1103, 1104, 1105};
    /**
     * Fragments are built from TYPES and getPageTitle reads TITLES by the same position, so the
     * two arrays must keep the same length and order.
     */
    private static final int[] TITLES = {R.string.entity_tab_device, R.string.entity_tab_inout,
            R.string.entity_tab_fitting_room, R.string.entity_tab_floor, R.string.entity_tab_monitor,
            R.string.entity_tab_employees};

    private Context context;
    private String instanceId;
    /**
     * Null until a detail has loaded; the edit action does nothing while it is null.
     */
    private EntityDetail entity;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entity_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        instanceId = getIntent().getStringExtra("instanceId");
        baseTitleTv.setText(R.string.entity_detail_title);
        baseRightTv.setText(R.string.user_edit);
        baseRightTv.setVisibility(View.VISIBLE);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEntityDetail(urlParams);
        new BaseCallback<EntityDetail>(call).handleResponse(context, new BaseCallback.ResponseListener<EntityDetail>() {
            @Override
            public void onSuccess(EntityDetail detail, String msg) {
                // A null detail also overwrites any earlier entity, which disables editing again.
                entity = detail;
                if (detail != null) {
                    setEntityView(detail);
                    initFragments(detail.getTitle());
                } else {
                    initFragments(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                // Tabs are still built on failure, with a null title, so the page is not left
                // without content.
                initFragments(null);
            }
        });
    }

    private void setEntityView(EntityDetail detail) {
        tvEntityName.setText(getNullDataHint(detail.getTitle()));
        tvEntityCode.setText(getResources().getString(R.string.entity_detail_code) + getNullDataHint(detail.getCode()));
        tvEntityGroup.setText(getResources().getString(R.string.entity_detail_group) + getNullDataHint(detail.getOrganizationName()));
        // Each missing part falls back on its own; for example, an open time of 09:00 with no
        // close time shows "09:00 - --".
        tvEntityTime.setText(getResources().getString(R.string.entity_detail_time) + getNullDataHint(detail.getOpenTime())
                + " - " + getNullDataHint(detail.getCloseTime()));
        String address = detail.getAddress();
        tvDetailAddress.setText(getResources().getString(R.string.entity_detail_address)
                + (TextUtils.isEmpty(address) ? getResources().getString(R.string.no_address) : address));
    }

    private String getNullDataHint(String str) {
        // Null and "" both become "--".
        return TextUtils.isEmpty(str) ? "--" : str;
    }

    /**
     * 门店名称取到后再建各分类页（出入口、楼层详情要显示所属门店名称）
     */
    private void initFragments(String title) {
        // Tabs are built at most once; a reload after an edit refreshes only the header, and the
        // fragments keep the title from the first load.
        if (fragments.size() > 0) {
            return;
        }
        for (int type : TYPES) {
            // Fragments are added in TYPES order, which is also the tab order.
            fragments.add(EntityDeviceFragment.getInstance(type, instanceId, title));
        }
        mViewPager.setAdapter(new EntityPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates the tabs from the adapter's pages and their titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl://编辑门店
                if (entity != null) {
                    Intent intent = new Intent(context, AddEntityActivity.class);
                    // The loaded detail object itself is passed as the extra, so the edit screen
                    // starts from the last loaded values.
                    intent.putExtra("entity", entity);
                    startActivityForResult(intent, REQUEST_EDIT_ENTITY);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_ENTITY) {
            //门店已修改，返回列表时刷新
            setResult(RESULT_OK);
            initData();
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Serves the fragments list by position; FragmentPagerAdapter keeps each created fragment in
     * the FragmentManager and only detaches its view when the page leaves the screen.
     */
    private class EntityPagerAdapter extends FragmentPagerAdapter {

        EntityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes TITLES by position, which matches the fragments only while both follow TYPES
            // order.
            return getResources().getString(TITLES[position]);
        }
    }
}
