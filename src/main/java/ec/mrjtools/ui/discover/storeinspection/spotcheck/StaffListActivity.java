/*
 * Lets the user pick staff from a paged, searchable server list and hands the picked ids and
 * display labels back to the calling screen. initViews builds the list adapter, whose row taps
 * flip each row's checked flag and keep staffIds and staffNames in step. initEvent wires refresh,
 * load more and keyboard search to initData, which requests one page using depId, keyword and the
 * pageIndex offset. Incoming rows whose id is already selected are re-marked as checked, so
 * choices survive refreshes, searches and department changes. The right title button opens a
 * department picker whose result reloads the list, and the commit button returns both lists with
 * RESULT_OK.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.content.Context;
import android.content.Intent;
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
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class StaffListActivity extends EcBaseActivity {
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.base_left_tv)
    TextView baseLeftTv;
    @BindView(R.id.base_left_iv)
    ImageView baseLeftIv;
    @BindView(R.id.base_right_iv)
    ImageView baseRightIv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.et_search)
    EditText etSearch;
    private RecyclerAdapter<EmloyessList.RowsBean> adapter;
    private Context context;
    // Item offset of the requested page, advanced by pageSize on load more
    private int pageIndex;
    /**
     * Rows per request and also the step pageIndex moves by, so the second page asks for offset 20
     * and the third for 40.
     */
    private int pageSize = 20;
    /**
     * Null until the department picker returns a result; initData then sends "0" in its place.
     */
    private String depId;
    /**
     * Null until the first search action; it is put into the request as it stands.
     */
    private String keyword;
    /**
     * staffIds and staffNames are parallel lists: every add and remove touches both at the same
     * index, so entry i of one always belongs with entry i of the other.
     */
    private List<String> staffIds = new ArrayList<>();
    private List<String> staffNames = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        baseTitleTv.setText(R.string.choose_employees);
        baseRightTv.setVisibility(View.GONE);
        baseRightIv.setImageResource(R.mipmap.ic_choose);
        mEmptyView.setVisibility(View.VISIBLE);
        baseLeftIv.setVisibility(View.GONE);
        baseLeftTv.setVisibility(View.VISIBLE);
        baseLeftTv.setText(getResources().getString(R.string.cancel));
        context = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<EmloyessList.RowsBean>(context, R.layout.item_employees_list) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, EmloyessList.RowsBean item) {
                helper.setText(R.id.tv_employees_name, item.getFullname());
                helper.setText(R.id.tv_right_text, item.getRoleName());
                helper.setText(R.id.tv_phone, item.getMobile());
                // The icon is set from the item's own flag on every bind, because a reused row
                // view would otherwise keep the previous row's icon.
                if (item.isIscheck()) {
                    helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_select));
                } else {
                    helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_unselect));
                }
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an unchecked row selects it and appends its id, plus a label
                        // made of the full name followed by the mobile number in parentheses.
                        if (!item.isIscheck()) {
                            item.setIscheck(true);
                            helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_select));
                            staffIds.add(item.getStaffId());
                            staffNames.add(item.getFullname() + "(" + item.getMobile() + ")");
                        } else {
                            item.setIscheck(false);
                            helper.setImageDrawable(R.id.iv_select, ContextCompat.getDrawable(context, R.mipmap.item_checkbox_unselect));
                            // Unchecking removes each matching entry from staffIds, together with
                            // the label at the same index, so the two lists stay aligned.
                            for (int j = 0; j < staffIds.size(); j++) {
                                if (staffIds.get(j).equals(item.getStaffId())) {
                                    staffIds.remove(j);
                                    staffNames.remove(j);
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
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from offset zero after clearing the shown rows. Selections stay
                // in staffIds, so onSuccess checks the reloaded rows again.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves the offset forward by one page, for example from 0 to 20. onFailure steps
                // it back if this request fails.
                pageIndex = pageIndex + pageSize;
                initData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. Returning false leaves the default
                // editor handling in place. An empty field sends an empty keyword.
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
        AjaxParams ajaxParams = new AjaxParams();
        // TextUtils.isEmpty is true for both null and "", so "0" is sent until a department has
        // been chosen.
        if (TextUtils.isEmpty(depId)) {
            ajaxParams.put("deptId", "0");
        } else {
            ajaxParams.put("deptId", depId);
        }

        ajaxParams.put("pageIndex", pageIndex);
        ajaxParams.put("pageSize", pageSize);
        ajaxParams.put("keyword", keyword);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call<HttpBaseBean<EmloyessList>> call = RetrofitFactory.getInstance(context).getEmployessList(params);
        BaseCallback<EmloyessList> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<EmloyessList>() {
            @Override
            public void onSuccess(EmloyessList baseBean, String msg) {
                List<EmloyessList.RowsBean> rows = baseBean.getRows();
                if (rows != null) {
                    // Each incoming row is compared with every selected id. Rows picked before a
                    // refresh, search or department change then show as checked again.
                    for (int i = 0; i < rows.size(); i++) {
                        for (int j = 0; j < staffIds.size(); j++) {
                            if (rows.get(i).getStaffId().equals(staffIds.get(j))) {
                                rows.get(i).setIscheck(true);

                            }

                        }
                    }
                    // Rows are appended, not replaced, so every caller that starts over clears the
                    // adapter first.
                    adapter.addAll(rows);
                }
                // Both finish calls are made whichever gesture started the request, which stops
                // whichever indicator is running.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                // The empty view appears only when the first page has no rows. An empty later page
                // leaves the rows already shown in place.
                if (pageIndex == 0 && (rows == null || rows.size() < 1)) {
                    initEmptyView(1);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                // A failed later page rolls the offset back one page, for example 40 back to 20,
                // so the next load more asks for 40 again. A failed first page shows the empty
                // view instead.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - pageSize;
                } else {
                    initEmptyView(1);
                }
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();

            }
        });
    }

    /**
     * Shows the empty view in the given mode. Tapping it retries from offset zero with the adapter
     * cleared.
     */
    private void initEmptyView(final int type) {

        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(type);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_list;
    }


    @OnClick({R.id.base_left_rl, R.id.base_right_rl, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                // Cancel finishes without calling setResult, so the caller receives no lists.
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_rl:
                // Starts the department picker under request code 17. The integer extras are
                // passed through unchanged.
                Intent intent = new Intent(context, OrganizationalStructureActivity.class);
                intent.putExtra("urlType", 1902);
                intent.putExtra("type", 1703);
                intent.putExtra("transparent", 1704);
                intent.putExtra("showCommit", 1706);
                startActivityForResult(intent, 17);
                break;
            case R.id.tv_commit:
                Intent intent1 = new Intent();
                // Both casts hold because the two fields are created as ArrayList instances and
                // never reassigned.
                intent1.putStringArrayListExtra("staffIds", (ArrayList<String>) staffIds);
                intent1.putStringArrayListExtra("staffNames", (ArrayList<String>) staffNames);
                setResult(RESULT_OK, intent1);
                AppLifeManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply, whatever its request code, sets depId and reloads from offset zero.
        // If the extra is absent, getStringExtra yields null and initData falls back to "0".
        if (resultCode == RESULT_OK) {
            depId=data.getStringExtra("depId");
            adapter.clear();
            pageIndex = 0;
            initData();
        }
    }
}
