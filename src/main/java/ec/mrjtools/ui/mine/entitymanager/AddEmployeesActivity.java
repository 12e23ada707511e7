/*
 * Shows a paged list of staff who can be added to an instance, lets the user tick several of them,
 * and submits the ticked ids. initViews builds the adapter, initEvent wires pull-to-refresh,
 * load-more and keyboard search, and each of these calls initData to fetch one page and append its
 * rows. The staffIds list is shared by row binding, row taps and submission. It is kept through
 * refreshes and searches, so ticks made on earlier pages or searches are still sent. Submission
 * first checks a locally stored permission, then posts the selection and closes the screen on
 * success.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.EmloyessList;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.SharedPreUtil;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

//选择员工
public class AddEmployeesActivity extends EcBaseActivity {
    @BindView(R.id.base_title_tv)
    TextView           baseTitleTv;
    @BindView(R.id.base_right_tv)
    TextView           baseRightTv;
    @BindView(R.id.et_search)
    EditText           etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView       mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mEmptyView)
    EmptyView          mEmptyView;
    @BindView(R.id.base_left_tv)            TextView     baseLeftTv;
    @BindView(R.id.base_left_iv)            ImageView    baseLeftIv;
    private Context                          context;
    private String                           instanceId;
    private int                              pageIndex;
    private int                              pageSize;
    private RecyclerAdapter<EmloyessList.RowsBean> adapter;
    private String           keyword;//关键字
    /**
     * Holds the ids of the ticked staff. It is never cleared by refresh, search or the empty-view
     * retry, and convert reads it to restore each row's tick after a reload.
     */
    private List<String> staffIds = new ArrayList<>();

    /**
     * Each request asks for 20 rows, and pageIndex moves in steps of this size (0, 20, 40…), so it
     * works as a row offset rather than a page number.
     */
    public AddEmployeesActivity(){
        pageSize=20;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_employees;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        baseTitleTv.setText(R.string.employees_list);
        baseRightTv.setText(R.string.finish);
        mEmptyView.setVisibility(View.VISIBLE);
        baseLeftIv.setVisibility(View.GONE);
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftTv.setText(getResources().getString(R.string.cancel));
        context = this;
        // This id goes into both the list request and the add request, and is null if the caller
        // did not put the extra.
        instanceId = getIntent().getStringExtra("instanceId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<EmloyessList.RowsBean>(context, R.layout.item_employees_list) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final EmloyessList.RowsBean item) {
                helper.setText(R.id.tv_employees_name, item.getFullname());
                helper.setText(R.id.tv_right_text, item.getRoleName());
                helper.setText(R.id.tv_phone, item.getMobile());
                // The tick is rebuilt from staffIds on every bind, because recycled views and
                // freshly fetched row objects would otherwise show a stale tick or lose one.
                item.setIscheck(staffIds.contains(item.getStaffId()));
                helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context,
                        item.isIscheck() ? R.mipmap.item_checkbox_select : R.mipmap.item_checkbox_unselect));

                // The listener is set again on every bind, so it always acts on the item and
                // helper currently bound to this view.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.isIscheck()){
                            item.setIscheck(true);
                            helper.setImageDrawable(R.id.iv_select,ContextCompat.getDrawable(context,R.mipmap.item_checkbox_select));
                            // An id is added only when the row was unticked, and the tick state
                            // comes from staffIds, so the same id is not normally added twice.
                            staffIds.add(item.getStaffId());

                        }else{
                            item.setIscheck(false);
                            helper.setImageDrawable(R.id.iv_select,ContextCompat.getDrawable(context,R.mipmap.item_checkbox_unselect));
                            // Untick removes the entry whose id matches this row's staff id.
                            for (int i = 0 ; i < staffIds.size() ; i++){
                                if (staffIds.get(i).equals(item.getStaffId())){
                                    staffIds.remove(i);
                                }
                            }
                        }
                    }
                });

            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh empties the list and restarts from offset 0, but the current keyword and
                // the selection are kept.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the offset by one page, for example from 20 to 40; onFailure moves it
                // back if that page fails.
                pageIndex += pageSize;
                initData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. The keyword is stored, so
                // later refreshes and load-mores keep the same filter. Returning false leaves the
                // editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etSearch.getText().toString();
                    pageIndex = 0;
                    adapter.clear();
                    initData();
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // An empty search string is stored as "" and skipped here, so searching with an empty box
        // removes the filter.
        if (keyword != null && !TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);        //查询关键字
        }
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getAllowAddEmployessList(urlParams);
        new BaseCallback<EmloyessList>(call).handleResponse(context, new BaseCallback.ResponseListener<EmloyessList>() {
            @Override
            public void onSuccess(EmloyessList bean, String message) {
                // Rows are appended, not replaced, so callers must clear the adapter first when
                // they want a fresh list.
                List<EmloyessList.RowsBean> rows = bean.getRows();
                if (rows != null)
                    adapter.addAll(rows);
                // Both loading states are finished, because this callback cannot tell whether
                // refresh or load-more started the request.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                // The empty view appears only when the first page comes back empty. An empty later
                // page leaves the rows already shown.
                if (pageIndex == 0 && (rows == null || rows.size() < 1)) {
                    initEmptyView(1);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                // A failed later page undoes the offset step, so the next load-more asks for the
                // same page again. For example, 20 goes back to 0, and the next load-more returns
                // to 20.
                if (pageIndex > 0) {
                    pageIndex -= pageSize;
                } else {
                    initEmptyView(1);
                }
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Shows the empty view in the given mode. Tapping it clears the list and reloads from offset 0
     * with the current keyword.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }

    @OnClick({R.id.base_left_rl, R.id.base_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // Cancel closes the screen without setting a result, so nothing is added.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_tv:
                requestAddEmployess();
                break;
        }
    }

    private void requestAddEmployess() {
        // The check uses the user saved in local preferences. Without the "staffCreate"
        // permission, a toast is shown and no request is made.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("staffCreate")) {
            Toast.makeText(context, context.getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("instanceId", instanceId);
        // Sends the whole selection, including ids ticked on other pages or under earlier
        // searches. The list can be empty if nothing was ticked.
        params.put("staffIds", staffIds);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).AddEmployess(urlParams);
        new BaseCallback<>(call).handleResponse(context, new BaseCallback.ResponseListener() {
            @Override
            public void onSuccess(Object bean, String message) {
                showToast(message);
                // The result is set before finishing so the calling screen can learn that staff
                // were added. On failure the screen stays open with the selection kept.
                setResult(RESULT_OK);
                AppLifeManager.getAppManager().finishActivity();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }
}
