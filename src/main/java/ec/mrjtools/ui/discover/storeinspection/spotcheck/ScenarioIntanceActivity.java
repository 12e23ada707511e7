/*
 * Lets the user pick several spot-check scene instances from a list fetched from the server, then
 * returns their ids and titles to the caller. initViews reads the scene id from the launching
 * intent and creates the two selection lists and the adapter. initData then uses both to load the
 * instances, or shows an empty view that reloads when tapped. Tapping a row toggles its checkbox
 * and updates both lists together, and the confirm button packs the lists into the result.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.SpotInstance;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 场景实例选择
 */
public class ScenarioIntanceActivity extends EcBaseActivity {

  TextView baseTitleTv;
  EmptyView mEmptyView;
  RecyclerView mRecyclerView;
  TextView baseRightTv;
  private Context context;
  private String spotSceneId;
  /**
   * Kept parallel with instanceTitles: index i of each list describes the same selected instance,
   * in the order the rows were tapped.
   */
  private List<String> instanceIds;
  private List<String> instanceTitles;

  @Override
  protected void initEvent() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_scenario_instance;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    context = this;
    baseTitleTv.setText(getResources().getString(R.string.device_entity_title));
    baseRightTv.setText(getResources().getString(R.string.sure));
    baseRightTv.setVisibility(View.VISIBLE);
    spotSceneId = getIntent().getStringExtra("spotSceneId");
    instanceIds = new ArrayList<String>();
    instanceTitles = new ArrayList<String>();
    // Stays visible until a successful load hides it, so the screen is never blank while the
    // request runs.
    mEmptyView.setVisibility(View.VISIBLE);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new RecyclerAdapter<SpotInstance>(context, R.layout.item_base_entity_dev) {
      @Override
      protected void convert(final RecyclerAdapterHelper helper, final SpotInstance item) {
        helper.setVisible(R.id.tv_next, false);
        helper.setVisible(R.id.iv_select, true);
        // The icon comes from the item's own flag rather than from the view, so a recycled row
        // shows the state of the item now bound to it.
        helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context,
            item.isSelete() ? R.mipmap.item_checkbox_select : R.mipmap.item_checkbox_unselect));
        helper.setText(R.id.tv_shop_name, item.getInstanceTitle());
        String instanceAddress = item.getInstanceAddress();
        if (!TextUtils.isEmpty(instanceAddress)) {
          helper.setText(R.id.tv_entity_address, instanceAddress);
        } else {
          helper.setText(R.id.tv_entity_address, getResources().getString(R.string.no_address));
        }
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (!item.isSelete()) {
              item.setSelete(true);
              helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_select));
              // Id and title are appended together so both lists keep the same length and order.
              instanceIds.add(item.getInstanceId());
              instanceTitles.add(item.getInstanceTitle());
            } else {
              item.setSelete(false);
              helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_unselect));
              // The lookup matches by id, and the entry is removed at the same index from both
              // lists so the pairing holds.
              for (int i = 0; i < instanceTitles.size(); i++) {
                if (instanceIds.get(i).equals(item.getInstanceId())) {
                  instanceIds.remove(i);
                  instanceTitles.remove(i);
                }
              }
            }
          }
        });
      }
    };
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Assigned in initViews, and both initData and the empty-view retry use it, so views must be set
   * up before data is loaded.
   */
  private RecyclerAdapter<SpotInstance> adapter;

  @Override
  protected void initData() {
    AjaxParams params = new AjaxParams();
    params.put("spotSceneId", spotSceneId);
    ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
    Call spotInstance = RetrofitFactory.getInstance(context, 1105).getSpotInstance(urlParams);
    new BaseCallback<>(spotInstance).handleResponse(context,
        new BaseCallback.ResponseListener<List<SpotInstance>>() {
          @Override
          public void onSuccess(List<SpotInstance> refreshBeens, String msg) {
            // A null list shows empty mode 1. A non-null list hides the empty view, even when it
            // has no entries.
            if (refreshBeens != null) {
              adapter.addAll(refreshBeens);
              mEmptyView.setVisibility(View.GONE);
            } else {
              initEmptyView(1);
            }
          }

          @Override
          public void onFailure(String errMsg) {
            showToast(errMsg);
            // Failure uses empty mode 2, after the error message is shown.
            initEmptyView(2);
          }
        });
  }


  /**
   * The mode is passed straight to the empty view. Tapping it clears the adapter before reloading,
   * so a retry does not append a second copy of the rows.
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
   * The back button finishes without setting a result. The confirm button returns the current
   * selection with RESULT_OK.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.base_left_rl:
        AppLifeManager.getAppManager().finishActivity();
        break;
      case R.id.base_right_rl:
        Intent intent = new Intent();
        // The casts hold because initViews creates both lists as ArrayList.
        intent.putStringArrayListExtra("instanceIds", (ArrayList<String>) instanceIds);
        intent.putStringArrayListExtra("instanceTitles", (ArrayList<String>) instanceTitles);
        setResult(RESULT_OK, intent);
        AppLifeManager.getAppManager().finishActivity();
        break;
    }
  }
}
