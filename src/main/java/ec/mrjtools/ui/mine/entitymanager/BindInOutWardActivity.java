/*
 * Lists the passageways that may be bound to the instanceId passed in, lets the user tick any
 * number of them, and sends the ticked ids in one bind request. initData loads or reloads the list
 * with the current keyword and shows the empty view when there are no rows or the request fails.
 * initEvent reruns initData on the keyboard search action. passagewayIds holds the selection
 * across reloads, so rows ticked before a new search stay selected and are still sent even when
 * they are no longer listed. bindInOutWard finishes with RESULT_OK and no data once the server
 * accepts.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EntityOi;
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
 * 绑定出入口：把已有的出入口绑定到门店或楼层（instanceId）
 */
public class BindInOutWardActivity extends EcBaseActivity {

    TextView baseTitleTv;
    TextView baseRightTv;
    EditText etSearch;
    RecyclerView mRecyclerView;
    EmptyView mEmptyView;

    private Context context;
    private String instanceId;
    /**
     * Null until the first search; isEmpty treats null and "" alike, so the first request leaves
     * out the keyword parameter.
     */
    private String keyword;
    private RecyclerAdapter<EntityOi.RowsBean> adapter;
    /**
     * Holds ids in tap order with no duplicates, since an id is only added when it is not already
     * present.
     */
    private List<String> passagewayIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_in_out_ward;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        instanceId = getIntent().getStringExtra("instanceId");
        baseTitleTv.setText(R.string.bind_inout_title);
        baseRightTv.setText(R.string.finish);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<EntityOi.RowsBean>(context, R.layout.item_bind_in_out_ward) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final EntityOi.RowsBean item) {
                helper.setText(R.id.tv_inout_name, item.getName());
                helper.setText(R.id.tv_inout_code, getResources().getString(R.string.inout_code) + "：" + item.getCode());
                // The tick icon is derived from passagewayIds on every bind, so a recycled row
                // shows the state of the item it now holds.
                helper.setImageResource(R.id.iv_select, passagewayIds.contains(item.getId())
                        ? R.mipmap.item_checkbox_select : R.mipmap.item_checkbox_unselect);
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the id and updates only this row's icon directly, with no
                        // full refresh.
                        if (passagewayIds.contains(item.getId())) {
                            // remove receives a String, so it removes the equal element rather
                            // than an element at an index.
                            passagewayIds.remove(item.getId());
                            helper.setImageResource(R.id.iv_select, R.mipmap.item_checkbox_unselect);
                        } else {
                            passagewayIds.add(item.getId());
                            helper.setImageResource(R.id.iv_select, R.mipmap.item_checkbox_select);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEntityAllowOutIn(urlParams);
        new BaseCallback<EntityOi>(call).handleResponse(context, new BaseCallback.ResponseListener<EntityOi>() {
            @Override
            public void onSuccess(EntityOi entityOi, String msg) {
                // Cleared on every successful response, so an empty result leaves no old rows
                // behind.
                adapter.clear();
                if (entityOi != null && entityOi.getRows() != null && entityOi.getRows().size() > 0) {
                    adapter.addAll(entityOi.getRows());
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    // Mode 1 covers both a null result and an empty row list; mode 2 is used when
                    // the request fails.
                    initEmptyView(1);
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                initEmptyView(2);
            }
        });
    }

    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        // Tapping the empty view reruns initData with the current keyword as a retry.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initEvent() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString().trim();
                    initData();
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // action still runs.
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl://完成绑定
                bindInOutWard();
                break;
        }
    }

    private void bindInOutWard() {
        // At least one id must be ticked; otherwise only a toast appears and no request is sent.
        if (passagewayIds.size() < 1) {
            showToast(getResources().getString(R.string.please_choose_inout_toast));
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        // The list itself is put as the value, holding the ids ticked in every search made on this
        // screen.
        params.put("passagewayIds", passagewayIds);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).bindEntityOutIn(urlParams);
        new BaseCallback<Object>(call).handleResponse(context, new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                showToast(msg);
                // No extras are returned; RESULT_OK alone signals that the binding succeeded.
                setResult(RESULT_OK);
                AppLifeManager.getAppManager().finishActivity();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the screen stays open with the selection intact, so the user can send
                // it again.
                showToast(msg);
            }
        });
    }
}
