/*
 * Shows a paged, searchable list of entities filtered by organization and tags, loading rows from
 * the server in initData and appending them to a RecyclerView adapter. The fields pageIndex,
 * keyword, organizationId and tagIds hold the query state. Pull-to-refresh, the search key, a tap
 * on the empty view and OK results from other screens all clear the adapter and reset pageIndex to
 * 0 before calling initData. Load-more instead advances pageIndex by pageSize. The response
 * callback appends rows, toggles the empty view, stops both refresh animations, and rolls
 * pageIndex back when a later page comes back empty or fails.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import ec.mrjtools.been.EntityList;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.organizational.OrganizationalStructureActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.EmptyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/*
 * 实体管理
 * */
public class EntityManagerActivity extends EcBaseActivity {
    /**
     * Holds every row loaded so far; pages are appended with addAll, and it is cleared before any
     * reload from offset 0.
     */
    private RecyclerAdapter<EntityList.RowsBean> adapter;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.base_right_iv)
    ImageView baseRightIv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.base_right_tv)
    TextView baseRightTv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    private WindowManager.LayoutParams params;
    private Context context;
    /**
     * Row offset sent to the server, not a page number: it moves in steps of pageSize, so with
     * pageSize 20 the pages start at 0, 20, 40.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Search text; null until the first search, and left out of the request when null or empty.
     */
    private String keyword;
    /**
     * Tag ids taken from the organization picker result; sent with every request and empty until a
     * selection comes back.
     */
    private List<String> tagIds = new ArrayList<>();
    /**
     * Organization filter sent with every request; "0" until the picker returns an id.
     */
    private String organizationId = "0";
    /**
     * Request code for the organization picker; 1101 is used for both the detail and add screens,
     * and an OK result from either triggers a full reload.
     */
    private static final int REQUEST_ORGANIZATION_ID = 1910;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entity_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        baseTitleTv.setText(R.string.entity_manager);
        baseRightTv.setVisibility(View.GONE);
        baseRightIv.setVisibility(View.VISIBLE);
        baseRightIv.setImageResource(R.mipmap.ic_choose);
        // The empty view starts visible and is hidden once a response brings rows or a later page
        // loads.
        mEmptyView.setVisibility(View.VISIBLE);
        context = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows a fixed store icon, the title and the address, and falls back to the
        // no_address string when the address is null or empty.
        adapter = new RecyclerAdapter<EntityList.RowsBean>(context, R.layout.item_base_entity_dev) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final EntityList.RowsBean item) {
                ImageView mImageView = helper.getItemView().findViewById(R.id.iv_icon);
                mImageView.setImageResource(R.mipmap.ic_store);
                helper.setText(R.id.tv_shop_name, item.getTitle());
                String address = item.getAddress();
                if (!TextUtils.isEmpty(address)) {
                    helper.setText(R.id.tv_entity_address, address);
                } else {
                    helper.setText(R.id.tv_entity_address, getResources().getString(R.string.no_address));
                }
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's id is passed as instanceId; an OK result under request 1101
                        // reloads the list from the start.
                        Intent intent = new Intent(context, EntityDetailActivity.class);
                        intent.putExtra("instanceId", item.getId());
                        startActivityForResult(intent, 1101);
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
                // Clearing before the fetch makes the refreshed first page replace the current
                // rows instead of duplicating them.
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances by one page of rows before requesting, for example from 20 to 40; the
                // callback undoes this step if the page is empty or the call fails.
                pageIndex = pageIndex + pageSize;
                initData();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Only the search IME action reloads; the new keyword is kept for later
                        // load-more and refresh calls. Returning false leaves the action
                        // unconsumed.
                        keyword = etSearch.getText().toString();
                        pageIndex = 0;
                        adapter.clear();
                        initData();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // The query is built from the current state fields, so callers set pageIndex, keyword,
        // organizationId and tagIds first. Results are appended, so a caller that wants a fresh
        // list clears the adapter before calling.
        AjaxParams params = new AjaxParams();
        params.put("organizationId", organizationId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (keyword != null && !TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("tagIds", tagIds);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call call = RetrofitFactory.getInstance(context).getEntityList(urlParams);
        BaseCallback<EntityList> baseCallback = new BaseCallback<>(call);
        baseCallback.handleResponse(context, new BaseCallback.ResponseListener<EntityList>() {
            @Override
            public void onSuccess(EntityList entityList, String message) {
                List<EntityList.RowsBean> rows = entityList.getRows();
                if (rows.size() > 0) {
                    adapter.addAll(rows);
                }
                // The empty view shows in mode 1 only when the first page (offset 0) is empty. Any
                // other outcome hides it, including an empty later page, since earlier rows are
                // still on screen.
                if (pageIndex == 0 && rows.size() < 1) {
                    initEmptyView(1);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
                // An empty later page means the end was reached, so the offset steps back: 40
                // returns to 20, and the next load-more asks for 40 again.
                if (pageIndex > 0 && rows.size() < 1) {
                    pageIndex = pageIndex - pageSize;
                }
                // Both finish calls run so that whichever animation started this load stops.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String errorStr) {
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                showToast(errorStr);
                // A failed load-more is rolled back so a retry requests the same offset; the first
                // page stays at 0.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - pageSize;
                }
                // Mode 2 is shown on every failure, whatever page was requested.
                initEmptyView(2);
            }
        });
    }

    /**
     * Shows the empty view in the given mode and makes a tap on it clear the list and reload from
     * offset 0.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                pageIndex = 0;
                initData();
            }
        });
    }

    @OnClick({R.id.base_right_iv, R.id.iv_new, R.id.base_left_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_iv:
                Intent intent = new Intent(context, OrganizationalStructureActivity.class);
                // Opens the organization picker with three integer extras; its OK result arrives
                // under REQUEST_ORGANIZATION_ID.
                intent.putExtra("type", 1701);
                intent.putExtra("transparent", 1704);
                intent.putExtra("showCommit", 1707);
                startActivityForResult(intent, REQUEST_ORGANIZATION_ID);
                break;
            case R.id.iv_new:
                Intent intent_new = new Intent(context, AddEntityActivity.class);
                startActivityForResult(intent_new, 1101);
                break;
            default:

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; only RESULT_OK reloads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1101:
                    adapter.clear();
                    pageIndex = 0;
                    initData();
                    break;
                case REQUEST_ORGANIZATION_ID:
                    // organizationId is replaced with whatever the picker returns, and tagIds is
                    // rebuilt from scratch so tags from an earlier selection do not linger.
                    organizationId = data.getStringExtra("organizationalId");
                    tagIds.clear();
                    // lableList is read as a list of HashMaps. Each map's "id" entry is kept only
                    // when it is non-empty, and a null or empty list leaves tagIds empty.
                    List serializableExtra = (List) data.getSerializableExtra("lableList");
                    if (serializableExtra!=null && serializableExtra.size() > 0) {
                        for (int i = 0; i < serializableExtra.size(); i++) {
                            String id = (String) ((HashMap) serializableExtra.get(i)).get("id");
                            if (!TextUtils.isEmpty(id)) {
                                tagIds.add(id);
                            }
                        }
                    }
                    // Reloads from offset 0 with the new organization and tags.
                    adapter.clear();
                    pageIndex = 0;
                    initData();
                    Log.d("TAG", "onActivityResult: " + organizationId);
              break;
                default:
                    break;
            }
        }

    }
}
