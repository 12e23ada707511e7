/*
 * Shows a label picker fragment, an area picker fragment or both, chosen by intent extras.
 * initData reads three integer codes, using a default when an extra is missing. It adds the
 * matching fragments in one transaction and sets the visibility of the cancel icon, bottom bar and
 * title. A commit click gathers the area selection and label list from the fragments and returns
 * them as the activity result.
 */
package ec.mrjtools.ui.organizational;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OrganizationalStructureActivity extends EcBaseActivity {
    FrameLayout lable_fl;
    FrameLayout area_fl;
    View cancle_iv;
    RelativeLayout bottom_rl;
    private LableFragment lableFragment;
    private AreaFragment areaFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both fragments are created even when only one is shown, so onViewClicked and commit can
        // call either one without a null check.
        lableFragment = new LableFragment();
        areaFragment = new AreaFragment();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Intent intent = getIntent();
        // A missing extra yields 1701, which shows both containers; any unrecognised code also
        // falls into the default branch.
        int type = intent.getIntExtra("type", 1701);
        // A missing extra yields 1704, so the cancel icon shows; codes other than 1704 and 1705
        // leave its visibility as the layout set it.
        int showCancle = intent.getIntExtra("transparent", 1704);
        // A missing extra yields 1707: the bottom bar shows and the title bar hides. 1706 reverses
        // both and sets the title text.
        int showCommit = intent.getIntExtra("showCommit", 1707);
        switch (type) {
            case 1702://设置标签
                lable_fl.setVisibility(View.VISIBLE);
                area_fl.setVisibility(View.GONE);
                transaction.add(R.id.lable_fl, lableFragment);
                transaction.commit();
                break;
            case 1703://组织架构
                lable_fl.setVisibility(View.GONE);
                area_fl.setVisibility(View.VISIBLE);
                transaction.add(R.id.area_fl, areaFragment);
                transaction.commit();
                break;
            case 1701://显示两个
            default:
                lable_fl.setVisibility(View.VISIBLE);
                area_fl.setVisibility(View.VISIBLE);
                transaction.add(R.id.lable_fl, lableFragment);
                transaction.add(R.id.area_fl, areaFragment);
                transaction.commit();
                break;
        }
        switch (showCancle) {
            case 1704:
                cancle_iv.setVisibility(View.VISIBLE);
                break;
            case 1705:
                cancle_iv.setVisibility(View.GONE);
                break;
        }
        switch (showCommit) {
            case 1707:
                bottom_rl.setVisibility(View.VISIBLE);
                findViewById(R.id.title_i).setVisibility(View.GONE);
                findViewById(R.id.view_stub).setVisibility(View.VISIBLE);
                break;
            case 1706:
                bottom_rl.setVisibility(View.GONE);
                findViewById(R.id.title_i).setVisibility(View.VISIBLE);
                findViewById(R.id.view_stub).setVisibility(View.GONE);
                TextView tv_top_title = (TextView) findViewById(R.id.base_title_tv);
                tv_top_title.setText(getResources().getString(R.string.organization_title));
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.reset_tv:
                // In the area-only mode (1703) the label fragment is never added, so this guard
                // skips clearing its selection.
                if (lableFragment.isAdded()) {
                    lableFragment.cleanSelectData();
                }
                break;
            case R.id.commit_tv:
                commit();
                break;
            case R.id.cancle_iv:
                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    private void commit() {
        String organizationalId = areaFragment.getSelectId();
        String organizationalName = areaFragment.getSelectName();
        List<HashMap<String, String>> lableList = lableFragment.getLableList();

        Intent data = new Intent();
        // An empty id is sent as "0": "" becomes "0", while "12" passes through unchanged. The
        // name is sent as it is.
        data.putExtra("organizationalId", organizationalId.equals("") ? "0" : organizationalId);
        data.putExtra("organizationalName", organizationalName);
        // The cast selects the Serializable overload of putExtra, so the returned list object must
        // implement Serializable or the cast throws at runtime.
        data.putExtra("lableList", (Serializable) lableList);
        // The caller receives RESULT_OK and this intent once the activity finishes on the next
        // line.
        setResult(RESULT_OK, data);
        AppLifeManager.getAppManager().finishActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
