/*
 * Shows an organization tree in a RecyclerView and lets the user pick one node. initViews reads
 * "showCommit" and "urlType" from the host activity's intent, and hides the title only when the
 * "isShowTitle" argument is false. initData starts an OrganizationListTask. Its success callback
 * flattens the response into expanded TreeNodes through DataSource and posts message 19 to
 * MyHandler, which then builds the TreeAdapter. A row click goes to saveSelectData, which toggles
 * the highlight and, when showCommit is 1706, hands the selection back through setResult and
 * finishes the activity.
 */
package ec.mrjtools.ui.organizational;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ahao.basetreeview.model.TreeNode;
import com.ahao.basetreeview.util.TreeDataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ec.mrjtools.R;
import ec.mrjtools.adapter.TreeAdapter;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.OrganizationResp;
import ec.mrjtools.task.OrganizationListTask;
import ec.mrjtools.utils.AppLifeManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AreaFragment extends BaseFragment {
    //组织架构类型
    public static final int TYPE_ORGANIZATION_DATA = 1901;
    //部门类型
    public static final int TYPE_DEP_DATA = 1902;
    /**
     * Assigned by AreaFragment_ViewBinding before initViews uses them.
     */
    TextView title_tv;
    RecyclerView recyclerView;
    /**
     * Text view of the highlighted row. When nothing is selected it holds an unattached TextView,
     * so colour resets never need a null check.
     */
    private TextView lastTextView;
    /**
     * An empty string means no node is selected.
     */
    private String selectItemId = "";
    private String selectName = "";
    private Handler mHandler;
    /**
     * Flattened tree in display order, replaced on each load. Click listeners index it by adapter
     * position, so it must match the adapter's order.
     */
    private List<TreeNode<File>> dataToBind;
    private int urlType;
    /**
     * Only the value 1706 makes a click return the selection and close the activity. Any other
     * value just highlights the row.
     */
    private int showCommit;
    private OrganizationListTask task;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_organizational;
    }

    @Override
    protected void initViews(View rootView) {
        mHandler = new MyHandler(this);
        dataToBind = new ArrayList<>();
        lastTextView = new TextView(getBaseActivity());
        urlType = TYPE_ORGANIZATION_DATA;
        // Default used when the fragment has no host activity, or when the intent lacks the extra.
        showCommit = 1707;
        if (getActivity() != null) {
            showCommit = getActivity().getIntent().getIntExtra("showCommit", 1707);
            urlType = getActivity().getIntent().getIntExtra("urlType", TYPE_ORGANIZATION_DATA);
        }
        // Without arguments the title keeps its layout visibility. With arguments it is shown
        // unless "isShowTitle" is false.
        if (getArguments() != null)
            setTitleTvVisibility(getArguments().getBoolean("isShowTitle", true));
        initUI();
    }

    private void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
    }

    private void setTitleTvVisibility(boolean visibility) {
        if (visibility) {
            title_tv.setVisibility(View.VISIBLE);
        } else {
            title_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        task = new OrganizationListTask(getBaseActivity(), urlType) {
            @Override
            public void doSuccess(OrganizationResp data, String msg) {
                dataToBind.clear();
                // Converts the pre-order File list from DataSource.getFiles into TreeNodes.
                dataToBind.addAll(TreeDataUtils.convertDataToTreeNode(DataSource.getFiles(data)));
                // setExpand appends to a static list, so clearing it first keeps nodes from an
                // earlier load from being listed twice.
                DataSource.cleanTreeNodeList();
                // Copies the static list that setExpand returns, so a later cleanTreeNodeList does
                // not empty dataToBind.
                dataToBind = new ArrayList<>(DataSource.setExpand(true, dataToBind, 0));
                // The adapter is built from MyHandler's handleMessage, on the looper thread where
                // the handler was created in initViews.
                mHandler.sendEmptyMessage(19);
            }
        };
        if (task != null) {
            task.onPostExecute();
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Builds a new adapter on every load, so the click listener always reads the current
     * dataToBind.
     */
    private void initTreeAdapter() {
        TreeAdapter treeAdapter = new TreeAdapter(R.layout.item_tree_level_parent, dataToBind);
        recyclerView.setAdapter(treeAdapter);
        if (showCommit == 1706)
            treeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is used as an index into dataToBind, which the adapter was
                    // given as its data.
                    TreeNode<File> treeNode = dataToBind.get(position);
                    String fileName = treeNode.getData().getName();
                    saveSelectData(view, treeNode.getId(), fileName, treeNode.getData().getChildrenList());
                }
            });
        else
            treeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TreeNode<File> treeNode = dataToBind.get(position);
                    saveSelectData(view, treeNode.getId(), treeNode.getData().getName(), treeNode.getData().getChildrenList());
                }
            });
    }

    /**
     * Toggles the selection. Tapping row A highlights it in blue and stores its id. Tapping A
     * again, with the same id and the same TextView, resets its colour and clears the id and name.
     * Tapping B after A resets A at the next step and highlights B.
     */
    private void saveSelectData(View v, String organizationalId, String organizationalName, List<OrganizationResp.ChildrenBean> childrenList) {
        TextView textView = (TextView) v.findViewById(R.id.textView);
        // The previous highlight is reset first on every click, whichever branch follows.
        lastTextView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.base_title));
        if (selectItemId.equals(organizationalId) && textView == lastTextView) {
            textView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.base_title));
            lastTextView = new TextView(getBaseActivity());
            selectItemId = "";
            selectName = "";
        } else {
            textView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.base_blue));
            lastTextView = textView;
            selectItemId = organizationalId;
            // The stored name is taken from the row's displayed text, while the result extras use
            // the node's own name.
            selectName = textView.getText().toString();
        }
        // The activity's own intent is reused as the result data. After a deselecting tap,
        // selectItemId is already "" here. Any urlType other than the two constants returns
        // nothing.
        if (showCommit == 1706) {
            switch (urlType) {
                case TYPE_ORGANIZATION_DATA:
                    Intent data = getBaseActivity().getIntent();
                    data.putExtra("organizationalId", selectItemId);
                    data.putExtra("organizationalName", organizationalName);
                    // The cast throws ClassCastException if the runtime list does not implement
                    // Serializable.
                    data.putExtra("childrenList", (Serializable) childrenList);
                    getBaseActivity().setResult(Activity.RESULT_OK, data);
                    AppLifeManager.getAppManager().finishActivity();
                    break;
                case TYPE_DEP_DATA:
                    Intent dataDep = getBaseActivity().getIntent();
                    dataDep.putExtra("depId", selectItemId);
                    getBaseActivity().setResult(Activity.RESULT_OK, dataDep);
                    AppLifeManager.getAppManager().finishActivity();
                    break;
            }
        }
    }

    /**
     * Resets the highlight and stored selection, then reloads the tree through initData, which
     * creates a new task.
     */
    protected void cleanSelectData() {
        lastTextView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.base_title));
        selectItemId = "";
        selectName = "";
        lastTextView = new TextView(getBaseActivity());
        initData();
    }

    protected String getSelectId() {
        return selectItemId;
    }

    protected String getSelectName() {
        return selectName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the task so its success callback does not post to the handler after destruction.
        if (task != null)
            task.cancleExecute();
        if (mHandler != null)
            mHandler.removeMessages(0);
    }

    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep a destroyed
     * fragment alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<AreaFragment> weak;

        MyHandler(AreaFragment areaFragment) {
            weak = new WeakReference<>(areaFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AreaFragment fragment = weak.get();
            switch (msg.what) {
                // Sent by doSuccess once dataToBind is ready.
                case 19:
                    fragment.initTreeAdapter();
                    break;

                default:
            }
        }
    }
}
