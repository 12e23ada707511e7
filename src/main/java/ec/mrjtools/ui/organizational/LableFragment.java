/*
 * Shows store labels in a three-column grid and tracks a multi-selection. initViews creates the
 * adapter and grid and starts a StoreLableTask. On success the task flattens the response through
 * DataSource and posts message 17, and MyHandler then adds the rows to the adapter. Header rows,
 * which have a null id, span the full width. Clicks update two parallel selection lists, which are
 * pushed to the adapter for highlighting and exposed to the host through getLableList.
 */
package ec.mrjtools.ui.organizational;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import ec.mrjtools.R;
import ec.mrjtools.adapter.LableAdapter;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.StoreLableResp;
import ec.mrjtools.task.StoreLableTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LableFragment extends BaseFragment implements LableAdapter.OnRecyclerItemClickListener {
    /**
     * Column count of the grid. Header rows take all columns, tag rows one.
     */
    private static final int LABLE_COUNT = 3;
    RecyclerView lable_rv;
    private StoreLableTask task;
    private Handler mHandler;
    /**
     * After a load this points at DataSource's static label list, not a private copy.
     */
    private List<HashMap<String, String>> lableList;
    private LableAdapter lableAdapter;
    /**
     * Selected adapter positions. Index i here and index i in selectMapList describe the same
     * selection.
     */
    private ArrayList<Integer> selectList;
    /**
     * Copies of the selected rows' name, pTime and id, returned by getLableList.
     */
    private ArrayList<HashMap<String, String>> selectMapList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lable;
    }

    @Override
    protected void initViews(View rootView) {
        mHandler = new MyHandler(this);
        lableList = new ArrayList<>();
        selectMapList = new ArrayList<>();
        selectList = new ArrayList<>();
        // The adapter starts with empty lists. Rows arrive later through addItems in MyHandler.
        lableAdapter = new LableAdapter(getBaseActivity(), lableList, selectList);
        initRecyclerView();
        initPostData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void initPostData() {
        task = new StoreLableTask(getBaseActivity()) {
            @Override
            public void doSuccess(List<StoreLableResp> resp, String msg) {
                // A null or empty response leaves the grid unchanged.
                if (resp != null && resp.size() > 0) {
                    // getLableList appends, so the static list is cleared first to avoid duplicate
                    // rows.
                    DataSource.cleanLableList();
                    Message rspMsg = new Message();
                    rspMsg.what = 17;

                    lableList = DataSource.getLableList(resp);

                    rspMsg.obj = lableList;
                    mHandler.sendMessage(rspMsg);
                }
            }
        };
        if (task != null) {
            task.onPostExecute();
        }
    }

    private void initRecyclerView() {
        final GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), LABLE_COUNT);
        lable_rv.setLayoutManager(manager);
        lable_rv.setAdapter(lableAdapter);
        lableAdapter.setOnRecyclerItemClickListener(this);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the row from the adapter's data, so spans follow whatever the adapter
                // currently holds.
                HashMap<String, String> stringStringMap = lableAdapter.getData().get(position);
                boolean isParent = null == stringStringMap.get("id");
                if (isParent)
                    return manager.getSpanCount();
                else
                    return 1;
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.d("TAG", "onItemClick: " + position + "--" + lableList.get(position));
        if (selectList.size() != 0) {
            for (int i = 0; i < selectList.size(); i++) {
                // Integer is unboxed for the comparison. A click on an already selected position
                // removes it from both lists, which deselects it.
                if (selectList.get(i) == position) {
                    selectList.remove(i);
                    selectMapList.remove(i);
                    break;
                } else if (i == selectList.size() - 1) {
                    // Drops selected entries whose pTime equals the clicked row's pTime, then adds
                    // the clicked row. With tag 2 of group P selected, clicking tag 3 of P
                    // replaces 2 with 3.
                    int t = 0;
                    while (t < selectMapList.size()) {
                        if (lableList.get(position).get("pTime").equals(selectMapList.get(t).get("pTime"))) {
                            selectList.remove(t);
                            selectMapList.remove(t);
                            t++;
                        }
                        t++;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", lableList.get(position).get("name"));
                    map.put("pTime", lableList.get(position).get("pTime"));
                    map.put("id", lableList.get(position).get("id"));
                    selectList.add(position);
                    selectMapList.add(map);
                    break;
                }
            }
        } else {
            // First selection: the row is added with no pTime check.
            HashMap<String, String> map = new HashMap<>();
            map.put("name", lableList.get(position).get("name"));
            map.put("pTime", lableList.get(position).get("pTime"));
            map.put("id", lableList.get(position).get("id"));
            selectList.add(position);
            selectMapList.add(map);
        }
        // Passes the updated positions so the adapter can redraw the highlights.
        lableAdapter.addSelectItem(selectList);
    }

    public void cleanSelectData() {
        selectList.clear();
        selectMapList.clear();
        lableAdapter.addSelectItem(selectList);
    }

    public List<HashMap<String, String>> getLableList() {
        // Returns the live list, so later clicks or cleanSelectData change what the caller holds.
        return selectMapList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.cancleExecute();
        }
        // Clearing the static label list also empties lableList, which refers to the same object.
        DataSource.cleanLableList();
        DataSource.cleanTreeNodeList();
    }

    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep it alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LableFragment> weak;

        MyHandler(LableFragment lableFragment) {
            weak = new WeakReference<>(lableFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LableFragment fragment = weak.get();
            switch (msg.what) {
                case 17:
                    // Message 17 carries the flattened label list in obj.
                    fragment.lableAdapter.addItems((List<HashMap<String, String>>) msg.obj, 0);
                    break;

                default:
            }
        }
    }
}
