/*
 * Lets the user pick a scene from a list loaded from the server and returns its id and title to
 * the caller. initViews builds a RecyclerAdapter over SpotList rows. Each row shows the scene
 * title, and a tap sets RESULT_OK with sceneId and sceneTitle, then finishes. initData fetches the
 * list and adds it to that adapter. A null result or a failure puts the empty view into a retry
 * mode, where a tap clears the adapter and requests the list again.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.SpotList;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.List;

import retrofit2.Call;

/**
 * 选择场景
 */
public class ScenarioActivity extends EcBaseActivity {
    /**
     * These views are set by ScenarioActivity_ViewBinding, and its unbind sets them to null.
     */
    TextView baseTitleTv;
    EmptyView mEmptyView;
    RecyclerView mRecyclerView;
    private Context context;

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenario;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // Placeholder shown until onSuccess gets a non-null list.
        mEmptyView.setVisibility(View.VISIBLE);
        baseTitleTv.setText(getResources().getString(R.string.task_scenes));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // convert runs for each bound row, and each run attaches a new listener that holds that
        // row's item.
        adapter = new RecyclerAdapter<SpotList>(context, R.layout.item_spot) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final SpotList item) {
                helper.setText(R.id.tv_name, item.getSceneTitle());
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sceneId = item.getSceneId();
                        String sceneTitle = item.getSceneTitle();
                        Intent intent = new Intent();
                        intent.putExtra("sceneId", sceneId);
                        intent.putExtra("sceneTitle", sceneTitle);
                        // The caller receives the sceneId and sceneTitle extras.
                        setResult(RESULT_OK, intent);
                        AppLifeManager.getAppManager().finishActivity();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Created once in initViews and reused by every load, so initViews must run before initData's
     * callback arrives.
     */
    private RecyclerAdapter<SpotList> adapter;

    @Override
    protected void initData() {
        Call spotList = RetrofitFactory.getInstance(context, 1105).getSpotList();
        new BaseCallback<>(spotList).handleResponse(context, 
                new BaseCallback.ResponseListener<List<SpotList>>() {
                    @Override
                    public void onSuccess(List<SpotList> refreshBeens, String msg) {
                        // Only null goes to the no-data state; a non-null empty list is still
                        // added, and the empty view is hidden.
                        if (refreshBeens != null) {
                            adapter.addAll(refreshBeens);
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            initEmptyView(1);

                        }
                    }
                    @Override
                    public void onFailure(String errMsg) {
                        // The error text is shown as a toast before switching to mode 2.
                        showToast(errMsg);
                        initEmptyView(2);
                    }
                });
    }

    /**
     * Mode 1 means no data and mode 2 a failed request; on a tap the adapter is emptied before
     * initData fills it again.
     */
    private void initEmptyView(int involked) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(involked);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                initData();
            }
        });
    }

    /**
     * Bound to base_left_rl; finishes through AppLifeManager without a result.
     */
    public void onViewClicked() {
        AppLifeManager.getAppManager().finishActivity();
    }
}
