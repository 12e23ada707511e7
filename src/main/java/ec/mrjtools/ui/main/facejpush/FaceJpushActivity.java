/*
 * Shows a list of detected visitors and lets staff start a reception for one of them. The list is
 * filled from three sources, each replacing or appending adapter rows: the "faceJpushData" Intent
 * extra in initViews, each FaceJpushData posted on the default EventBus, and a server request for
 * the last 30 minutes made by onResume on every return after the first. Tapping a row's reception
 * button sends that row's arrivalId to the server and, on success, opens FaceReceptionActivity.
 * initViews registers with EventBus and onDestroy unregisters, so posts only reach a live screen.
 */
package ec.mrjtools.ui.main.facejpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.FaceJpushData;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.CircleImageView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class FaceJpushActivity extends EcBaseActivity {


    private static final String TAG = "FaceJpushActivity";
    /**
     * Package-private so FaceJpushActivity_ViewBinding can assign it; initRecyCleView dereferences
     * it, so the binding must have run before initViews.
     */
    RecyclerView mRecyclerView;
    private Context context;
    private FaceJpushData faceJpushData;
    private RecyclerAdapter<FaceJpushData.RowsEntity> adapter;
    private EventBus eventBus;
    /**
     * Stays true only through the first onResume, so that pass skips loadData; initViews has
     * already filled the list from the Intent by then.
     */
    boolean isFirst = true;

    /**
     * Runs on the main thread because it touches the adapter. A non-null post whose rows are null
     * or empty leaves the list cleared and empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshData(FaceJpushData data) {
        if (data != null) {
            adapter.clear();
            List<FaceJpushData.RowsEntity> rows = data.getRows();
            if (rows != null && rows.size() > 0) {
                adapter.addAll(rows);
            }
        }
        Log.e(TAG, "loadData: 刷新数据EventBus");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must be assigned before initRecyCleView, since the adapter and Glide inside it use this
        // context.
        context = this;
        initRecyCleView();

        eventBus = EventBus.getDefault();
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // repeated initViews calls.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        adapter.clear();
        // Null when the extra is absent, in which case the list simply stays empty.
        FaceJpushData serializableExtra = (FaceJpushData) getIntent().getSerializableExtra("faceJpushData");
        faceJpushData = serializableExtra;
        if (serializableExtra != null) {
            List<FaceJpushData.RowsEntity> rows = serializableExtra.getRows();
            if (rows != null && rows.size() > 0) {
                adapter.addAll(rows);
            }
        }
    }

    private void initRecyCleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row is laid out with face_jpush_item, and convert fills it from one RowsEntity.
        adapter = new RecyclerAdapter<FaceJpushData.RowsEntity>(context, R.layout.face_jpush_item) {

            @Override
            protected void convert(final RecyclerAdapterHelper helper, final FaceJpushData.RowsEntity item) {

                //设置头像
                String url = item.getUrl();
                CircleImageView mCircleImageView = (CircleImageView) helper.getItemView().findViewById(R.id.iv_icon);
                Glide.with(context).load(url).into(mCircleImageView);
                //人员名称
                String name = item.getName();
                // A null or empty name shows "--" instead of a blank label.
                if (name != null && !name.equals("")) {
                    helper.setText(R.id.tv_name, name);
                } else {
                    helper.setText(R.id.tv_name, "--");
                }

                //人员年龄
                helper.setText(R.id.tv_age, item.getAge() + getResources().getString(R.string.sui));

                helper.setText(R.id.tv_title, item.getInstanceTitle());

                //到店次数
                helper.setText(R.id.tv_days, item.getDetectTimes() + "");

                //到店时间设置
                long dateTime1 = Long.parseLong(item.getDateTime());
                // The dateTime string is parsed to a long and formatted with "HH:mm:ss", so only
                // the time of day is shown.
                String format = AppAsMode.getTimeByTimestamp(dateTime1, "HH:mm:ss");
                helper.setText(R.id.tv_time, format);
                //点击接待，跳入到详情
                helper.setOnClickListener(R.id.tv_reception, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copied into final locals so the success callback below can still read
                        // them after the click returns.
                        final String guestId = item.getGuestId();
                        final String instanceId = item.getInstanceId();
                        String arrivalId = item.getArrivalId();

                        // The reception request carries only arrivalId; guestId and instanceId go
                        // to the next screen instead.
                        AjaxParams mParams = new AjaxParams();
                        mParams.put("arrivalId", arrivalId);
                        ConcurrentHashMap<String, Object> normalMap = mParams.getUrlParams();
                        Call call1 = RetrofitFactory.getInstance(context, 1107).reception(normalMap);
                        BaseCallback<Object> faceJPushDataBaseCallback = new BaseCallback<>(call1);
                        faceJPushDataBaseCallback.handleResponse(context, new BaseCallback.ResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object data, String msg) {
                                // Navigation happens only after the server accepts the reception;
                                // on failure the message is shown and the user stays on the list.
                                Intent intent = new Intent(context, FaceReceptionActivity.class);
                                intent.putExtra("guestId", guestId);
                                intent.putExtra("instanceId", instanceId);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(String failureMessage) {
                                showToast(failureMessage);
                            }
                        });
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_jpush;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the Intent data is already shown; later resumes refetch so the list
        // reflects changes made elsewhere.
        if (!isFirst) {
            loadData();
        }

        isFirst = false;
        Log.e(TAG, "loadData: 刷新数据onResume");
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Cleared before the request, so if the request fails the list stays empty.
        adapter.clear();
        AjaxParams mParams = new AjaxParams();
        mParams.put("instanceId", "0");
        // The window is the last 30 minutes: 30 * 60 * 1000 = 1,800,000 ms before now. The two
        // Date calls are separate, so endTime can be a few milliseconds later than the instant
        // used for startTime.
        long startTime1 = new Date().getTime() - 30 * 60 * 1000;
        long endTime1 = new Date().getTime();
        mParams.put("startTime", startTime1);
        mParams.put("endTime", endTime1);
        // Only the first page is fetched, so at most 10 rows are shown.
        mParams.put("pageIndex", 0);
        mParams.put("pageSize", 10);
        mParams.put("reception", 0);
        ConcurrentHashMap<String, Object> normalMap = mParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(context, 1107).getFaceJPushData(normalMap);
        BaseCallback<FaceJpushData> faceJPushDataBaseCallback = new BaseCallback<FaceJpushData>(call);
        faceJPushDataBaseCallback.handleResponse(context, new BaseCallback.ResponseListener<FaceJpushData>() {
            @Override
            public void onSuccess(FaceJpushData data, String msg) {
                if (data != null) {
                    List<FaceJpushData.RowsEntity> rows = data.getRows();
                    if (rows != null && rows.size() > 0) {
                        // Rows are appended to the list cleared above; an empty result calls
                        // AppLifeManager's finishActivity instead.
                        adapter.addAll(rows);
                    } else {
                        //没有客流
                        AppLifeManager.getAppManager().finishActivity();
                    }
                }
            }

            @Override
            public void onFailure(String failureMessage) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

    }

    /**
     * Wired to the iv_close view by FaceJpushActivity_ViewBinding.
     */
    public void onViewClicked() {
        AppLifeManager.getAppManager().finishActivity();
    }
}
