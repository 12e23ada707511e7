/*
 * Shows visit records fetched from the server in a pull-to-refresh list that loads more rows in
 * steps of 20, and lets the user tap a record to mark the visitor as received. initViews builds
 * the adapter that binds each record and handles the tap. initEvent wires pull-to-refresh and
 * load-more, and these, onResume and the empty view all move the shared pageIndex offset before
 * calling initData. The callbacks in initData read that same offset to decide whether to replace
 * or append rows, whether to show the empty view, and how to roll back after a failure.
 */
package ec.mrjtools.ui.main.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.FaceJpushData;
import ec.mrjtools.been.HttpBaseBean;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.ui.main.facejpush.FaceReceptionActivity;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.ScrollDragUtils;
import ec.mrjtools.widget.CircleImageView;
import ec.mrjtools.widget.EmptyView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

//消息
public class MessageListActivity extends EcBaseActivity{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    private Context context;
    private RecyclerAdapter<FaceJpushData.RowsEntity> adapter;
    /**
     * Row offset sent to the server, not a page number: load-more adds pageSize, so requests go 0,
     * 20, 40, a failed load-more subtracts it back, and every reset sets it to 0.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context=this;
        // The empty view starts visible, and initData's success callback hides it unless the first
        // page comes back with an empty row list.
        mEmptyView.setVisibility(View.VISIBLE);
        baseTitleTv.setText(getResources().getString(R.string.shop_to_remind));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new RecyclerAdapter<FaceJpushData.RowsEntity>(context, R.layout.item_message_item) {
            @Override
            protected void convert(RecyclerAdapterHelper holder, final FaceJpushData.RowsEntity item) {
                String url = item.getUrl();
                View itemView = holder.getItemView();
                CircleImageView ivIcon = (CircleImageView) itemView.findViewById(R.id.iv_icon);
                 Glide.with(context).load(url).into(ivIcon);
                //到访主题
                holder.setText(R.id.tv_instance_title, item.getInstanceTitle());
                //时间
                holder.setText(R.id.tv_time, AppAsMode.getTimeByTimestamp(item.getDateTime(), "yyyy/MM/dd HH:mm:ss"));
                //姓名
                String name = item.getName();
                // A null or empty name is shown as "--" so the name field is never blank.
                if (name!=null &&  !name.equals("")){
                    holder.setText(R.id.tv_name, name);
                }else{
                    holder.setText(R.id.tv_name,"--");
                }
                //年龄
                holder.setText(R.id.tv_age, item.getAge() + getResources().getString(R.string.sui));
                //是否接待
                if (item.isReception()) {
                    // A received visitor gets the unrecrption background with the isreception
                    // text, and any other visitor gets the recrption background with the
                    // unreception text.
                    holder.setBackgroundRes(R.id.tv_reception, R.drawable.shape_face_unrecrption_bg);
                    holder.setText(R.id.tv_reception, getResources().getString(R.string.isreception));
                } else {
                    holder.setBackgroundRes(R.id.tv_reception, R.drawable.shape_face_recrption_bg);
                    holder.setText(R.id.tv_reception, getResources().getString(R.string.unreception));

                }
                // The tap posts a reception request for this arrivalId, then opens
                // FaceReceptionActivity with guestId and instanceId. Both callbacks start the same
                // intent, so the screen opens whether or not the server call succeeded.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //通知服务端接待
                        final String guestId = item.getGuestId();
                        final String instanceId=item.getInstanceId();
                        String arrivalId=item.getArrivalId();
                        AjaxParams params=new AjaxParams();
                        params.put("arrivalId",arrivalId);
                        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
                        Call reception = RetrofitFactory.getInstance(context, 1107).reception(urlParams);
                        new BaseCallback(reception).handleResponse(context, new BaseCallback.ResponseListener() {
                            @Override
                            public void onSuccess(Object o, String data) {
                                Intent intent = new Intent(context, FaceReceptionActivity.class);
                                intent.putExtra("guestId",guestId);
                                intent.putExtra("instanceId",instanceId);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String msg) {
                                Intent intent = new Intent(context, FaceReceptionActivity.class);
                                intent.putExtra("guestId",guestId);
                                intent.putExtra("instanceId",instanceId);
                                startActivity(intent);
                            }
                        });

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
                // Pull-to-refresh drops the shown rows and reloads from offset 0.
                adapter.clear();
                pageIndex=0;
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset grows by one page, for example from 20 to 40, before fetching, and
                // onFailure undoes this if the request fails.
                pageIndex=pageIndex+pageSize;
                initData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reset and fetched again each time the activity returns to the foreground,
        // including after coming back from FaceReceptionActivity.
        adapter.clear();
        pageIndex=0;
        initData();
    }

    @Override
    protected void initData() {
        /**
         * instanceId 门店ID, startTime(选填) 开始时间 endTime(选填) 结束时间 pageIndex
         * pageSize
         *
         */
        AjaxParams params = new AjaxParams();
        params.put("instanceId", "0");
        // 开始时间
        long startTime = 0;
        // 本日当前时间
        long endTime = new Date().getTime();
        // startTime 0 and endTime as the current epoch milliseconds make the query window run from
        // the epoch up to the moment of the request.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        ConcurrentHashMap<String, Object> urlParams = params.getUrlParams();
        Call<HttpBaseBean<FaceJpushData>> dataCall = RetrofitFactory.getInstance(this, 1107).getFaceJPushData(urlParams);
        new BaseCallback<FaceJpushData>(dataCall).handleResponse(this, new BaseCallback.ResponseListener<FaceJpushData>() {
            @Override
            public void onSuccess(FaceJpushData response, String msg) {
                final FaceJpushData result = response;
                // When the response body is null, the rows and the empty view are left as they
                // are, but the refresh state is still ended below.
                if (result != null) {
                    List<FaceJpushData.RowsEntity> rows = response.getRows();
                    // A first-page response replaces what is shown, even if the caller already
                    // cleared the list, while any later page appends to it.
                    if (pageIndex == 0) adapter.clear();
                    if (rows!=null && rows.size() > 0) {
                        adapter.addAll(rows);
                    }
                    // The empty view in mode 1 appears only for a first page with a non-null empty
                    // list. A null list or any later page hides the view instead.
                    if (pageIndex == 0 && rows != null && rows.size() < 1) {
                        initEmptyView(1);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }
                //结束刷新
                ScrollDragUtils.cancleRefush(mSmartRefreshLayout);
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                // A failed load-more rolls the offset back, for example from 40 to 20, so the next
                // load-more asks for 40 again. A failed first page shows the empty view.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - pageSize;
                } else {
                    initEmptyView(1);
                }
                //结束刷新
                ScrollDragUtils.cancleRefush(mSmartRefreshLayout);
            }
        });

    }
    /**
     * Shows the empty view in the given mode and makes tapping it reset the offset and reload, the
     * same as pull-to-refresh.
     */
    private void initEmptyView(int mode) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setMode(mode);
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clear();
                pageIndex=0;
                initData();
            }
        });
    }

    @OnClick(R.id.base_left_rl)
    public void onViewClicked() {
        // The back area in the title bar closes this screen through the app's activity manager.
        AppLifeManager.getAppManager().finishActivity();
    }
}
