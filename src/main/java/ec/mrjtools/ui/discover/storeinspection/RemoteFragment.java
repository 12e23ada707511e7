/*
 * Shows a paged, searchable list of entities fetched from the server, and opens a live-view screen
 * when an entry is tapped. initData builds each request from shared state (organizationId, tagIds,
 * keyword, pageIndex, pageSize) and appends the returned rows to the adapter. Pull-to-refresh,
 * search, a tap on the empty view and a returned organization choice all clear the adapter, reset
 * pageIndex to 0 and call initData again, while load-more advances pageIndex first. initViews must
 * run before initEvent and initData, because both use the adapter it creates. A failed or empty
 * follow-up page rolls pageIndex back, so the next load retries the same offset.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import ec.mrjtools.ui.ezplayer.common.EZRealPlayActivity;
import ec.mrjtools.ui.mine.entitymanager.AddEntityActivity;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

public class RemoteFragment extends BaseFragment  {

    ImageView base_left_iv;
    TextView baseTitleTv;
    EditText etSearch;
    ImageView baseRightIv;
    RecyclerView mRecyclerView;
    TextView baseRightTv;
    SmartRefreshLayout mSmartRefreshLayout;
    EmptyView mEmptyView;

    /**
     * Holds every row loaded so far; load-more appends to it, so any reload must clear it first or
     * the old rows stay beside the new ones.
     */
    private RecyclerAdapter<EntityList.RowsBean> adapter;
    private BaseActivity context;
    /**
     * Item offset, not a page number: it moves in steps of pageSize, so with pageSize 20 the third
     * page is requested with pageIndex 40.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private String keyword;
    private WindowManager.LayoutParams params;

    private static final int REQUEST_ORGANIZATION_ID = 1910;
    /**
     * Label ids picked on the organization screen and sent with every request; each organization
     * result replaces the whole list.
     */
    private List<String> tagIds = new ArrayList<>();
    /**
     * Organization filter sent with every request; it stays "0" until a choice comes back from the
     * organization screen.
     */
    private String organizationId = "0";

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        base_left_iv.setImageResource(R.mipmap.ic_home_back);
        baseTitleTv.setText(R.string.rbt_remote_curise_shop);
        baseRightTv.setVisibility(View.GONE);
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.ic_choose);
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the store icon, the title and the address, falling back to the no_address
        // string when the address is null or empty, and hides tv_next.
        adapter = new RecyclerAdapter<EntityList.RowsBean>(context, R.layout.item_base_entity_dev) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final EntityList.RowsBean item) {
                 ImageView iv_icon = (ImageView) helper.getItemView().findViewById(R.id.iv_icon);
                 iv_icon.setImageResource(R.mipmap.ic_store);
                helper.setText(R.id.tv_shop_name, item.getTitle());
                helper.setVisible(R.id.tv_next, false);
                String address = item.getAddress();
                if (!TextUtils.isEmpty(address)){
                    helper.setText(R.id.tv_entity_address, address);
                }else {
                    helper.setText(R.id.tv_entity_address, getResources().getString(R.string.no_address));
                }
                // The listener is set on every bind, so a recycled row always opens the item it
                // currently shows; the item's id and title go to the live-view screen along with
                // recordType 2.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EZRealPlayActivity.class);
                        intent.putExtra("instanceId",item.getId());
                        intent.putExtra("instanceName",item.getTitle());
                        intent.putExtra("recordType",2);
                        startActivity(intent);
                    }
                });

            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote;
    }

    @Override
    protected void initEvent() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the offset reset and reload keeps rows of the previous query out
                // of the new first page.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances by pageSize items; initData rolls this back if the page comes back
                // empty or the call fails.
                pageIndex += pageSize;
                initData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 3 starts a search; other actions leave the keyword and the
                // list unchanged, and returning false leaves the editor's default handling in
                // place.
                if (actionId == 3) {
                    // An empty search text still replaces the keyword, and initData then omits it
                    // from the request, which removes the keyword filter.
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
        params.put("organizationId", organizationId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The keyword is sent only when non-empty; TextUtils.isEmpty also returns true for null.
        if (keyword != null && !TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("tagIds", tagIds);

        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        // The call runs through BaseCallback, which reports either onSuccess or onFailure to the
        // listener below.
        Call entityList = RetrofitFactory.getInstance(context).getEntityList(urlParams);
        new BaseCallback<EntityList>(entityList)
                .handleResponse(context, new BaseCallback.ResponseListener<EntityList>() {
                    @Override
                    public void onSuccess(EntityList response, String tag) {
                        List<EntityList.RowsBean> shopList = response.getRows();
                        // Rows are appended, never replaced, so any caller that starts over must
                        // clear the adapter first.
                        if (shopList.size() > 0) {
                            adapter.addAll(shopList);
                        }
                        // The empty view shows only for an empty first page; an empty later page
                        // keeps the rows already listed and hides it.
                        if (pageIndex == 0 && shopList.size() < 1) {
                            initEmptyView(1);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                        // Example: with pageIndex 40 and no rows returned, it drops back to 20, so
                        // the next load-more asks for offset 40 again instead of 60.
                        if (pageIndex > 0 && shopList.size() < 1) {
                            pageIndex -= pageSize;
                        }
                        // Both finish calls are made because one response handler serves both
                        // refresh and load-more.
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();

                    }

                    @Override
                    public void onFailure(String msg) {
                        mSmartRefreshLayout.finishLoadMore();
                        mSmartRefreshLayout.finishRefresh();
                        showToast(msg);
                        // Undoes the load-more advance so a retry requests the same offset; a
                        // failed first page stays at 0.
                        if (pageIndex > 0) {
                            pageIndex -= pageSize;
                        }
                        // A failure shows mode 2 even when rows from earlier pages are still
                        // listed.
                        initEmptyView(2);
                    }
                });
    }

    /**
     * Tapping the empty view restarts from the first page, clearing the rows and the offset before
     * reloading.
     */
    private void initEmptyView(int state) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(state);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }

    /**
     * Handles taps on the back area, the filter icon and iv_new; the filter screen's result comes
     * back through onActivityResult under REQUEST_ORGANIZATION_ID.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_iv:
                Intent intent = new Intent(context, OrganizationalStructureActivity.class);
                intent.putExtra("type", 1701);
                intent.putExtra("transparent", 1704);
                intent.putExtra("showCommit", 1707);
                startActivityForResult(intent, REQUEST_ORGANIZATION_ID);
                break;
            case R.id.iv_new:
                // onActivityResult has no case for request code 1101, so this screen's result
                // leaves the list as it is.
                startActivityForResult(new Intent(context, AddEntityActivity.class), 1101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_ORGANIZATION_ID changes the filter; any other result keeps
        // the current organization and labels.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ORGANIZATION_ID:
                      organizationId = data.getStringExtra("organizationalId");
                    tagIds.clear();
                    List<HashMap<String, String>> lableList = (List<HashMap<String, String>>) data.getSerializableExtra("lableList");
                    // Entries whose "id" is null or empty are skipped, so tagIds holds only
                    // non-empty label ids.
                    if (lableList != null && lableList.size() >0){
                        for (int i = 0; i < lableList.size(); i++) {
                            String lableId = lableList.get(i).get("id");
                            if (TextUtils.isEmpty(lableId)){
                                continue;
                            }
                            tagIds.add(lableId);
                        }
                    }
                    // A new filter restarts paging at offset 0 with an empty list.
                    adapter.clear();
                    pageIndex = 0;
                    initData();
                    Log.d("TAG", "onActivityResult: "+organizationId);
                    break;
            }
        }
    }

}
