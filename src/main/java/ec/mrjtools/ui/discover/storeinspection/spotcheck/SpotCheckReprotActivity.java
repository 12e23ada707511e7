/*
 * Shows a spot-check report as an expandable list. The base class calls getLayoutId, then
 * initViews, then initData. initViews reads the task id from the launching intent, and initData
 * needs it to build the request. On success, each report's tasks are split into qualified,
 * unqualified and unfinished lists. The reports are then given to the adapter, and the first group
 * is expanded.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.content.Context;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.SpotPlanReprot;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class SpotCheckReprotActivity extends EcBaseActivity {

    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.mExpandableListView)
    ExpandableListView mExpandableListView;
    private Context context;
    /**
     * Read from the intent extra "taskId" and sent to the server as "spotId"; it stays null if the
     * extra is absent.
     */
    private String taskId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spot_check_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        baseTitleTv.setText(getResources().getString(R.string.spot_check_reprot));
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("spotId", taskId);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // The request is built from the URL parameter map of params, so the spotId entry is its
        // only argument.
        Call spotPlanReprot = RetrofitFactory.getInstance(context, 1105).getSpotPlanReprot(urlParams);
        BaseCallback<List<SpotPlanReprot>> baseCallback = new BaseCallback<List<SpotPlanReprot>>(spotPlanReprot);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<List<SpotPlanReprot>>() {
            @Override
            public void onSuccess(List<SpotPlanReprot> result, String msg) {
                for (int i = 0; i < result.size(); i++) {
                    // New lists are made for each report, so no report shares task lists with
                    // another.
                    List<SpotPlanReprot.SpotTaskVoListBean> spotListQualified = new ArrayList<>();
                    List<SpotPlanReprot.SpotTaskVoListBean> spotListUnQualified = new ArrayList<>();
                    List<SpotPlanReprot.SpotTaskVoListBean> spotListUnFinised = new ArrayList<>();

                    List<SpotPlanReprot.SpotTaskVoListBean> spotTaskVoList = result.get(i).getSpotTaskVoList();
                    for (int j = 0; j < spotTaskVoList.size(); j++) {
                        SpotPlanReprot.SpotTaskVoListBean spotTaskVoListBean = spotTaskVoList.get(j);
                        int taskState = spotTaskVoListBean.getTaskState();
                        int taskTermState = spotTaskVoListBean.getTaskTermState();
                        // A state of 1 or 3 marks a task unfinished whatever its term state;
                        // otherwise a term state of 1 means qualified and 2 means unqualified, and
                        // any other term state puts the task in no list. For example, state 2 with
                        // term 2 goes to unqualified, and state 3 with term 1 goes to unfinished.
                        if (taskState == 1 || taskState == 3) {
                            spotListUnFinised.add(spotTaskVoListBean);
                        } else {
                            if (taskTermState == 1) {
                                spotListQualified.add(spotTaskVoListBean);
                            } else if (taskTermState == 2) {
                                spotListUnQualified.add(spotTaskVoListBean);
                            }
                        }
                    }
                    // Lists are stored on the report objects themselves, so the adapter reads the
                    // split groups straight from result.
                    result.get(i).setSpotListQualified(spotListQualified);
                    result.get(i).setSpotListUnQualified(spotListUnQualified);
                    result.get(i).setSpotListUnFinised(spotListUnFinised);
                }
                SpotCheckExpandableAdapter spotCheckExpandableAdapter = new SpotCheckExpandableAdapter(context, result);
                mExpandableListView.setAdapter(spotCheckExpandableAdapter);
                // Opens only the first report's group, and the other groups start collapsed.
                mExpandableListView.expandGroup(0);

            }

            // On failure nothing is shown and the list keeps no adapter.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * The title bar's back area closes this activity through the app-wide activity manager.
     */
    @OnClick(R.id.base_left_rl)
    public void onViewClicked() {
        AppLifeManager.getAppManager().finishActivity();
    }

    @Override
    protected void initEvent() {

    }
}
