/*
 * Shows a filter screen hosting RecordFilterFragment, seeded with the sex id, type id and label
 * ids from the caller's Intent, and returns the fragment's selection as an activity result.
 * initViews reads the extras before adding the fragment, so the Bundle carries the incoming
 * values. Commit reads the selection back from the fragment, reset clears it there, and cancel
 * closes without calling setResult.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecordFilterActivity extends EcBaseActivity {

    private RecordFilterFragment filterFragment;
    /**
     * sexId and typeId are 0 when the caller sends no such extra, and are passed to the fragment
     * unchanged.
     */
    private int sexId;
    private int typeId;
    /**
     * 已选中的标签集合
     */
    private List<String> lableIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_filter;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initDataT();
        addFragment();
    }

    /**
     * A missing label list becomes empty, so the fragment gets no null list; if getIntent() is
     * null, lableIds stays null.
     */
    private void initDataT() {
        Intent intent = getIntent();
        if (intent != null) {
            sexId = intent.getIntExtra("sexId", 0);
            typeId = intent.getIntExtra("typeId", 0);
            // The extra must be a List, or the cast throws ClassCastException.
            lableIds = (List<String>) intent.getSerializableExtra("lableIds");
            if (lableIds == null) {
                lableIds = new ArrayList<String>();
            }
        }

    }

    @OnClick({R.id.commit_tv, R.id.reset_tv, R.id.cancle_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                // Commit does nothing without a fragment; otherwise it returns the values under
                // the same extra keys this activity reads on entry, so the caller can pass them
                // back next time.
                if (filterFragment != null) {
                    int selectSexId = filterFragment.getSelectSexId();
                    int selectTypeId = filterFragment.getSelectTypeId();
                    List<String> selectLableIds = filterFragment.getSelectLableIds();
                    Intent intent = new Intent();
                    intent.putExtra("sexId", selectSexId);
                    intent.putExtra("typeId", selectTypeId);
                    intent.putExtra("lableIds", (Serializable) selectLableIds);
                    setResult(RESULT_OK, intent);
                    AppLifeManager.getAppManager().finishActivity();
                }

                break;
            case R.id.reset_tv:
                if (filterFragment != null) {
                    filterFragment.cleanSelect();
                }
                break;
            case R.id.cancle_iv:
                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * A fragment already registered under the tag "RecordFilterFragment" is reused before a new
     * one is built, and in that case the bundle is not used.
     */
    private void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("sexId", sexId);
        bundle.putInt("typeId", typeId);
        bundle.putSerializable("lableIds", (Serializable) lableIds);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (filterFragment == null) {
            Fragment fragment = fragmentManager.findFragmentByTag("RecordFilterFragment");
            filterFragment = fragment == null ? RecordFilterFragment.getInstance(bundle) : (RecordFilterFragment) fragment;
            // 开启事务
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Show covers an attached fragment; otherwise add puts it into filter_fl under the tag
            // searched above.
            if (filterFragment.isAdded()) {
                // 如果存在则展示出来
                fragmentTransaction.show(filterFragment);
            } else {
                // 不存在则添加
                fragmentTransaction.add(R.id.filter_fl, filterFragment,"RecordFilterFragment");
            }
            fragmentTransaction.commit();
        }
    }
}
