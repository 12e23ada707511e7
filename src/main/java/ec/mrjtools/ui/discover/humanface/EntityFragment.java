/*
 * Lists stores in pages and returns the tapped one to the calling activity. initData requests one
 * page for the current organization and tag filter and appends it to the list. Pull-to-refresh,
 * the empty view and onPostRequest all clear the list and reload from the start, while load-more
 * moves the offset forward. pageIndex is a row offset, not a page number. It is rolled back when a
 * later page comes back empty or fails, so the next load-more asks for the same rows.
 */
package ec.mrjtools.ui.discover.humanface;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseActivity;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.EntityList;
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
 * 区域选择 - 门店（实体）列表，点选一个门店后返回 instanceId、instanceName、title
 * 右上角筛选（组织架构 + 标签）的结果经 onPostRequest 传入
 */
public class EntityFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mSmartRefreshLayout;
    EmptyView mEmptyView;

    private BaseActivity context;
    private RecyclerAdapter<EntityList.RowsBean> adapter;
    /**
     * Offset of the first row to request, in steps of pageSize: 0, 20, 40 and so on.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * "0" is used when no organization is chosen; onPostRequest restores it for an empty id.
     */
    private String organizationId = "0";
    private List<String> tagIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hunmanface_entity;
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the store icon, title and address, with fallback text when the address is
        // empty; tapping the row selects that store.
        adapter = new RecyclerAdapter<EntityList.RowsBean>(context, R.layout.item_base_entity_dev) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final EntityList.RowsBean item) {
                ImageView iv_icon = (ImageView) helper.getItemView().findViewById(R.id.iv_icon);
                iv_icon.setImageResource(R.mipmap.ic_store);
                helper.setText(R.id.tv_shop_name, item.getTitle());
                helper.setVisible(R.id.tv_next, false);
                String address = item.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    helper.setText(R.id.tv_entity_address, address);
                } else {
                    helper.setText(R.id.tv_entity_address, getResources().getString(R.string.no_address));
                }
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectEntity(item);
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
                // The list is cleared and the offset reset together, so rows from the old result
                // don't stay above the new first page.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset moves forward one page, e.g. from 20 to 40, before the request is
                // sent.
                pageIndex += pageSize;
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        AjaxParams params = new AjaxParams();
        params.put("organizationId", organizationId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("tagIds", tagIds);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call entityList = RetrofitFactory.getInstance(context).getEntityList(urlParams);
        new BaseCallback<EntityList>(entityList)
                .handleResponse(context, new BaseCallback.ResponseListener<EntityList>() {
                    @Override
                    public void onSuccess(EntityList response, String tag) {
                        // A null response is handled the same as an empty page.
                        List<EntityList.RowsBean> shopList = response == null ? null : response.getRows();
                        if (shopList != null && shopList.size() > 0) {
                            adapter.addAll(shopList);
                        }
                        boolean empty = shopList == null || shopList.size() < 1;
                        // Only an empty first page shows the empty view, in mode 1; any other
                        // result hides it, since earlier rows are still listed.
                        if (pageIndex == 0 && empty) {
                            initEmptyView(1);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        // An empty later page undoes the advance, e.g. 40 back to 20, so the
                        // offset stays on the last page that had rows.
                        if (pageIndex > 0 && empty) {
                            pageIndex -= pageSize;
                        }
                        // Both are called because the same callback serves both refresh and
                        // load-more.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        showToast(msg);
                        // A failed load-more is rolled back the same way, and any failure, first
                        // page or not, shows the empty view in mode 2.
                        if (pageIndex > 0) {
                            pageIndex -= pageSize;
                        }
                        initEmptyView(2);
                    }
                });
    }

    /**
     * 按组织架构和标签重新查询门店
     *
     * @param organizationalId 组织架构 id
     * @param tagIds           标签 id 列表
     */
    public void onPostRequest(String organizationalId, List<String> tagIds) {
        // The filters are stored even before the view exists; if the adapter isn't built yet, no
        // query runs here and the next initData call uses them.
        this.organizationId = TextUtils.isEmpty(organizationalId) ? "0" : organizationalId;
        // A null tag list becomes an empty one.
        this.tagIds = tagIds == null ? new ArrayList<String>() : tagIds;
        if (adapter == null) return;
        adapter.clear();
        pageIndex = 0;
        initData();
    }

    private void selectEntity(EntityList.RowsBean item) {
        Intent data = new Intent();
        // The id is sent as a string, and instanceName and title both carry the store title.
        data.putExtra("instanceId", String.valueOf(item.getId()));
        data.putExtra("instanceName", item.getTitle());
        data.putExtra("title", item.getTitle());
        // The result is set on the host activity before that activity is closed.
        getBaseActivity().setResult(Activity.RESULT_OK, data);
        AppLifeManager.getAppManager().finishActivity();
    }

    private void initEmptyView(int state) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(state);
        // Tapping the empty view clears the list and retries from the first page.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }
}
