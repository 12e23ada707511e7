/*
 * Lets the user pick one evaluation term from a category list fetched from the server, and hands
 * that term back to the screen that started it. initViews sets the title and shows the empty view,
 * and initData requests the list. On success the categories fill an expandable list with the first
 * group opened. Tapping a term puts its termId and termTitle into a RESULT_OK Intent and finishes.
 * A null, empty or failed response switches the empty view to a mode in which a tap re-runs
 * initData.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ec.mrjtools.R;
import ec.mrjtools.adapter.ExpandableAdapter;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.List;

import retrofit2.Call;

/**
 * 选择评估项
 */
public class EvaluationActivity extends EcBaseActivity {

    /**
     * These views are set by EvaluationActivity_ViewBinding, which is why they are
     * package-visible, and its unbind sets them back to null.
     */
    TextView baseTitleTv;
    ExpandableListView mExpandableListView;
    EmptyView mEmptyView;
    /**
     * Same object as this; the anonymous listeners and the adapter use it as their Context.
     */
    private Context context;

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        baseTitleTv.setText(getResources().getString(R.string.tesk_evaluation));
        // Stays visible as a placeholder until onSuccess gets a non-empty list.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // BaseCallback runs this raw Call and reports to the listener below, either with the
        // parsed category list or with an error message.
        Call patrolList = RetrofitFactory.getInstance(this, 1105).getPatrolList();
        new BaseCallback<>(patrolList)
                .handleResponse(this, new BaseCallback.ResponseListener<List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean>>() {
                    @Override
                    public void onSuccess(final List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> refreshBeens, String msg) {
                        // Null and empty lists both go to the no-data branch, so expandGroup(0)
                        // below always has a group to open.
                        if (refreshBeens != null && refreshBeens.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            ExpandableAdapter expandableItemAdapter = new ExpandableAdapter(context, refreshBeens);
                            mExpandableListView.setAdapter(expandableItemAdapter);
                            // Only the first category starts expanded.
                            mExpandableListView.expandGroup(0);
                            mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                    // The group and child positions index straight into
                                    // refreshBeens and that category's term list.
                                    String termId = refreshBeens.get(groupPosition).getPatrolEvaluationTermList().get(childPosition).getTermId();
                                    String termTitle = refreshBeens.get(groupPosition).getPatrolEvaluationTermList().get(childPosition).getTermTitle();
                                    Intent intent = new Intent();
                                    intent.putExtra("termId", termId);
                                    intent.putExtra("termTitle", termTitle);
                                    // The caller reads the termId and termTitle extras; returning
                                    // true marks the click as handled.
                                    setResult(RESULT_OK, intent);
                                    AppLifeManager.getAppManager().finishActivity();
                                    return true;
                                }
                            });
                        } else {
                            // Mode 1 means no data; onFailure uses mode 2.
                            initEmptyView(1);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        initEmptyView(2);
                    }
                });
    }

    /**
     * Shows the empty view in the given mode and makes a tap re-run initData; each call replaces
     * the earlier click listener.
     */
    private void initEmptyView(int involked) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(involked);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Bound to base_left_rl; leaves through AppLifeManager without setting any result.
     */
    public void onViewClicked() {
        AppLifeManager.getAppManager().finishActivity();
    }
}
