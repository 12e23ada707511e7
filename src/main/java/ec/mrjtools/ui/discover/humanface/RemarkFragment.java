/*
 * Shows a customer's remarks as a vertical timeline and reloads them when told that a remark was
 * added. initViews reads the guestId argument, registers on the default EventBus and builds the
 * adapter. initData fetches the remarks for that guestId and then either fills the list or shows
 * the empty view. An Integer event equal to EVENT_REMARK_ADDED runs initData again, and
 * onDestroyView unregisters, so the subscription lasts only as long as the view. Create instances
 * through getInstance, because initViews reads guestId from the arguments.
 */
package ec.mrjtools.ui.discover.humanface;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.BaseFragment;
import ec.mrjtools.been.Remark;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.DateUtil;
import ec.mrjtools.widget.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * <p>Description: 客户详情 - 备注列表；CustomerDetailsActivity 添加备注成功后发送 EventBus 1104，收到后重新加载
 */
public class RemarkFragment extends BaseFragment {

    /**
     * 添加备注成功的事件
     */
    private static final int EVENT_REMARK_ADDED = 1104;

    RecyclerView mRecyclerView;
    EmptyView mEmptyView;

    private Context context;
    private RecyclerAdapter<Remark> adapter;
    private String guestId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remark;
    }

    @Override
    protected void initViews(View view) {
        context = getBaseActivity();
        guestId = getArguments().getString("guestId");
        // Guarded because EventBus throws when an object that is already registered is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerAdapter<Remark>(context, R.layout.item_customer_detail_remark) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, Remark item) {
                // Hides the connecting line on the last row so the timeline ends at the final
                // remark. Rows are rebound as they scroll, so both branches must set the
                // visibility explicitly.
                if (holder.getAdapterPosition() == (adapter.getAll().size() - 1)) {
                    holder.setVisible(R.id.tv_vertival_line, false);
                } else {
                    holder.setVisible(R.id.tv_vertival_line, true);
                }
                holder.setText(R.id.tv_name_phone, item.getStaffName() + "(" + item.getStaffMobile() + ")");
                String date = DateUtil.timeStamp2Date(item.getRemarkCreateTime(), "yyyy/MM/dd HH:mm");
                // The pattern puts one space between the date and the time, so split normally
                // gives two parts. They are shown on two lines, with the time indented by three
                // spaces; text with no whitespace is shown unchanged.
                String[] split = date.split("\\s+");//把 时间和日期 取出来 分别展示
                holder.setText(R.id.tv_time, split.length > 1 ? split[0] + "\n   " + split[1] : date);
                holder.setText(R.id.tv_remark, item.getRemarkContent());
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("guestId", guestId);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1104).getRemark(params);
        new BaseCallback<List<Remark>>(call)
                .handleResponse(context, false, new BaseCallback.ResponseListener<List<Remark>>() {
                    @Override
                    public void onSuccess(List<Remark> list, String msg) {
                        // Cleared before adding so that a reload from the event or the empty view
                        // replaces the list instead of appending to it.
                        adapter.clear();
                        // Mode 1 is used for an empty result and mode 2 for a failed request. In
                        // both cases a tap on the empty view retries.
                        if (list == null || list.size() < 1) {
                            initEmptyView(1);
                        } else {
                            adapter.addAll(list);
                            mEmptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Rows that are already shown stay in place; only the empty view changes.
                        initEmptyView(2);
                    }
                });
    }

    /**
     * 添加备注后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkEvent(Integer event) {
        // Every Integer posted on the default bus reaches this method, including the 1101 that
        // VideoPlayFragment posts. The value check makes sure only EVENT_REMARK_ADDED triggers a
        // reload.
        if (event != null && event == EVENT_REMARK_ADDED) {
            initData();
        }
    }

    //初始化网络异常、无数据的时候
    private void initEmptyView(int type) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(type);
        // The listener is replaced each time the view is shown. A tap runs initData again, which
        // hides the view after a non-empty success.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews so that no events are delivered once the
        // fragment's views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * guestId is stored in the arguments Bundle under the key that initViews reads, so the value
     * survives when the system re-creates the fragment.
     */
    public static Fragment getInstance(String guestId) {
        Fragment fragment = new RemarkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
