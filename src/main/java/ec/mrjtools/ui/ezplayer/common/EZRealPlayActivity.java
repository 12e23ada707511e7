/*
 * Shows the live picture of a store's camera channels, takes screenshots and submits an evaluation
 * of the store. initData starts two independent loads. One is the channel list, whose first
 * channel starts playing at once; the other is the first evaluation template and its items, which
 * are preset to passing at full score. The active player and the item list are published in the
 * static fields mEZPlayer and EvaluationProjectActivity.itemList, and VideoPlayFragment's static
 * serial and channel number follow the channel that is playing. Results from the evaluation page
 * and from the store video page both arrive under one request code, and they are submitted only if
 * the user holds the patrolAddTask permission.
 */
package ec.mrjtools.ui.ezplayer.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.videogo.openapi.EZPlayer;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.AppraiseModel;
import ec.mrjtools.been.ChannelList;
import ec.mrjtools.been.VisitShopDetail;
import ec.mrjtools.been.evaluation.EvaluationProjectReq;
import ec.mrjtools.constant.AppAsMode;
import ec.mrjtools.http.AjaxParams;
import ec.mrjtools.http.BaseCallback;
import ec.mrjtools.http.RetrofitFactory;
import ec.mrjtools.task.GetTemplateListTask;
import ec.mrjtools.task.evaluation.GetEvaluationListTask;
import ec.mrjtools.ui.discover.storeinspection.evaluation.EvaluationProjectActivity;
import ec.mrjtools.ui.discover.storeinspection.evaluation.StoreVideoPlayActivity;
import ec.mrjtools.ui.ezplayer.VideoPlayFragment;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.asnew.ImageUtils;
import ec.mrjtools.utils.asnew.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * 远程巡店 / 随机巡店 - 门店监控实时画面
 * 传入：instanceId（门店 id）、instanceName（门店名）、recordType（2 远程巡店，3 随机巡店）
 * 列出门店的监控通道并播放；截图存入公共图片库；“云台”打开 StoreVideoPlayActivity 播放当前通道并控制云台（那里也能考评）；
 * 考评时打开 EvaluationProjectActivity（视频留在上方可见），其返回的考评结果提交到 patrol/shop/remotely/evaluation。
 */
public class EZRealPlayActivity extends EcBaseActivity implements SurfaceHolder.Callback {

    private static final String TAG = "EZRealPlayActivity";

    /**
     * 当前播放器，考评页的截图按钮直接从这里截图
     */
    public static EZPlayer mEZPlayer;

    private static final int REQUEST_EVALUATION = 1601;
    private static final int ITEM_STATUS_QUALIFII = 1;//合格

    TextView baseTitleTv;
    FrameLayout realplay_fl;
    SurfaceView realplay_sv;
    TextView realplay_tip_tv;
    RecyclerView channel_rv;
    TextView capture_tv;

    private Context mContext;
    private String instanceId;
    /**
     * The numeric form of instanceId, sent with the template request and with the submission. It
     * is -1 when instanceId does not parse.
     */
    private long recordInstanceId;
    private int recordType;

    private SurfaceHolder surfaceHolder;
    private RecyclerAdapter<ChannelList> channelAdapter;
    /**
     * Compared by reference in convert to decide which channel row is highlighted.
     */
    private ChannelList nowChannel;

    /**
     * Paths are added in capture order, and the whole list is passed to the evaluation page.
     */
    private ArrayList<String> imgList;//公共图片库（截图）

    private String templateId;
    private String templateTitle;
    private List<VisitShopDetail.PatrolEvaluationTermCategoryVoListBean> itemList;
    private GetTemplateListTask getTemplateListTask;
    private GetEvaluationListTask getEvaluationListTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ez_real_play;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        Intent intent = getIntent();
        instanceId = intent.getStringExtra("instanceId");
        // recordType defaults to 2 when the caller sends none and is passed unchanged with the
        // submission.
        recordType = intent.getIntExtra("recordType", 2);
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, so a missing instanceId also gives -1.
            recordInstanceId = Long.parseLong(instanceId);
        } catch (NumberFormatException e) {
            recordInstanceId = -1;
        }
        String instanceName = intent.getStringExtra("instanceName");
        baseTitleTv.setText(instanceName == null ? "\t--\t" : instanceName);

        imgList = new ArrayList<>();
        // Called once here so the counter shows zero before any capture.
        setCaptureNum();

        surfaceHolder = realplay_sv.getHolder();
        // Playback can only start once the surface exists, so startRealPlay and surfaceCreated
        // each start it, depending on which happens last.
        surfaceHolder.addCallback(this);

        channel_rv.setLayoutManager(new LinearLayoutManager(mContext));
        channelAdapter = new RecyclerAdapter<ChannelList>(mContext, R.layout.item_ez_channel) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, final ChannelList item) {
                helper.setText(R.id.tv_channel_name, AppAsMode.getStringByString(item.getChannelName()));
                // The colour depends on reference equality with nowChannel, so the highlight moves
                // only after startRealPlay calls notifyDataSetChanged.
                helper.setTextColor(R.id.tv_channel_name, ContextCompat.getColor(mContext,
                        item == nowChannel ? R.color.base_blue : R.color.base_black));
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startRealPlay(item);
                    }
                });
            }
        };
        channel_rv.setAdapter(channelAdapter);
    }

    @Override
    protected void initData() {
        // Neither request waits for the other. Until the item list arrives, gotoEvaluation refuses
        // to open the evaluation page.
        postRequestChannelList();
        postRequestTemplateList();
    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.capture_tv:
                capturePicture();
                break;
            case R.id.evaluation_tv:
                gotoEvaluation();
                break;
            case R.id.ptz_tv:
                // With no channel nothing is playing, so the store video page is not opened. No
                // extras are passed; that page gets the channel only from VideoPlayFragment's
                // static serial and channel number, which startRealPlay sets.
                if (nowChannel == null) {
                    showToast(getResources().getString(R.string.ez_no_channel));
                } else {
                    //门店视频页里的考评结果也回到这里提交
                    startActivityForResult(new Intent(mContext, StoreVideoPlayActivity.class), REQUEST_EVALUATION);
                }
                break;
        }
    }

    /**
     * 门店监控通道列表
     */
    private void postRequestChannelList() {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("instanceId", instanceId);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(mContext, 1105).getPatrolChannelList(params);
        new BaseCallback<List<ChannelList>>(call).handleResponse(mContext, new BaseCallback.ResponseListener<List<ChannelList>>() {
            @Override
            public void onSuccess(List<ChannelList> list, String msg) {
                // Cleared first so that a repeated load does not duplicate channels.
                channelAdapter.clear();
                if (list == null || list.size() == 0) {
                    realplay_tip_tv.setText(R.string.ez_no_channel);
                    realplay_tip_tv.setVisibility(View.VISIBLE);
                    return;
                }
                channelAdapter.addAll(list);
                // The first channel plays automatically; any other channel plays when its row is
                // tapped.
                startRealPlay(list.get(0));
            }

            @Override
            public void onFailure(String msg) {
                // On failure the toast shows the callback's message and the tip reports that there
                // is no channel.
                showToast(msg);
                realplay_tip_tv.setText(R.string.ez_no_channel);
                realplay_tip_tv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 考评模板（取第一个）及其考评项
     */
    private void postRequestTemplateList() {
        // Built before the template task because that task's success callback starts this one with
        // the chosen templateId.
        getEvaluationListTask = new GetEvaluationListTask(mContext, "0") {
            @Override
            public void doSuccess(VisitShopDetail result, String message) {
                if (result == null) return;
                itemList = result.getPatrolEvaluationTermCategoryVoList();
                initItemList();
            }
        };
        getTemplateListTask = new GetTemplateListTask(mContext, recordInstanceId) {
            @Override
            public void doSuccess(List<AppraiseModel> models, String message) {
                // Only the first template is used. Its id and title are kept for the submission,
                // and its id fetches the items. With no templates nothing more loads and itemList
                // stays null.
                if (models != null && models.size() > 0) {
                    templateId = models.get(0).getTemplateId();
                    templateTitle = models.get(0).getTemplateTitle();
                    getEvaluationListTask.onPostExecute(templateId);
                }
            }
        };
        // onPostExecute starts the template request; the item request follows only after that
        // request succeeds.
        getTemplateListTask.onPostExecute();
    }

    /**
     * 初始每项为合格、得分为本项满分
     */
    private void initItemList() {
        if (itemList == null) return;
        for (VisitShopDetail.PatrolEvaluationTermCategoryVoListBean category : itemList) {
            for (VisitShopDetail.PatrolEvaluationTermCategoryVoListBean.PatrolEvaluationTermVosBean vo : category.getPatrolEvaluationTermVos()) {
                vo.setState(ITEM_STATUS_QUALIFII);
                // Example: a term whose termScore is 10 starts with state 1 and a score of 10, so
                // the evaluation page opens with every item already passing at full marks.
                vo.setScore(vo.getTermScore());
            }
        }
        // Published right away; gotoEvaluation sets it again just before opening the page.
        EvaluationProjectActivity.itemList = itemList;
    }

    /**
     * 播放某个通道
     */
    private void startRealPlay(ChannelList channel) {
        // The previous player is stopped and released before a new one is created, so at most one
        // player from this activity is alive at a time.
        stopRealPlay();
        nowChannel = channel;
        // Kept in step with the playing channel so that VideoPlayFragment, shown after the
        // pan-tilt button is tapped, plays the same channel.
        VideoPlayFragment.deviceSerial = channel.getDeviceSerial();
        VideoPlayFragment.cameraNo = channel.getChannelNumber();
        // Rebinds all rows so the old channel loses its highlight and the new one gains it.
        channelAdapter.notifyDataSetChanged();
        realplay_tip_tv.setText(R.string.ez_loading);
        realplay_tip_tv.setVisibility(View.VISIBLE);
        mEZPlayer = ECApp.getOpenSDK().createPlayer(channel.getDeviceSerial(), channel.getChannelNumber());
        // If the surface already exists, as when switching channel, playback starts now. Otherwise
        // the loading tip stays until surfaceCreated starts playback.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            mEZPlayer.setSurfaceHold(surfaceHolder);
            mEZPlayer.startRealPlay();
            realplay_tip_tv.setVisibility(View.GONE);
        }
    }

    private void stopRealPlay() {
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            // The static field is cleared so that later null checks see that no player exists.
            mEZPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceHold(holder);
            mEZPlayer.startRealPlay();
            realplay_tip_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            // The player is not released, so the same channel resumes in surfaceCreated when the
            // surface comes back.
            mEZPlayer.setSurfaceHold(null);
        }
    }

    /**
     * 截图，存入公共图片库
     */
    private void capturePicture() {
        if (mEZPlayer == null) {
            Toast.makeText(mContext, getResources().getString(R.string.capture_err), Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = mEZPlayer.capturePicture();
        // capturePicture can return null, and that case shows the same error toast as having no
        // player.
        if (bitmap == null) {
            Toast.makeText(mContext, getResources().getString(R.string.capture_err), Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name is AppAsMode's current-time text, placed in the capture folder under the
        // app's path.
        String imagePath = ECApp.getInstance().getMrdPath() + "capture/" + AppAsMode.getNowTimeStr() + ".jpg";
        ImageUtils.saveCapturePictrue(imagePath, bitmap);
        // The path is recorded and counted after saving; the list is later passed to the
        // evaluation page.
        imgList.add(imagePath);
        setCaptureNum();
        Toast.makeText(mContext, getResources().getString(R.string.ez_capture_success), Toast.LENGTH_SHORT).show();
    }

    private void setCaptureNum() {
        capture_tv.setText(getResources().getString(R.string.ez_capture_num, imgList.size()));
    }

    /**
     * 打开考评页，视频区域留在上方可见
     */
    private void gotoEvaluation() {
        if (mEZPlayer == null) {
            //没有监控画面就无法截图考评
            showToast(getResources().getString(R.string.ez_no_channel));
            return;
        }
        // Items come from postRequestTemplateList, and evaluation is refused until that request
        // has succeeded with items.
        if (itemList == null || itemList.size() == 0) {
            showToast(getResources().getString(R.string.base_no_data));
            return;
        }
        int[] location = new int[2];
        // Finds the bottom edge of the video frame in window coordinates. Example: a frame whose
        // top is at 200 px and whose height is 600 px gives 800, which is passed as height.
        realplay_fl.getLocationInWindow(location);
        EvaluationProjectActivity.itemList = itemList;
        Intent intent = new Intent(mContext, EvaluationProjectActivity.class);
        intent.putExtra("height", location[1] + realplay_fl.getHeight());
        // imgList is an ArrayList of String, so it travels as a Serializable extra.
        intent.putExtra("imgList", imgList);
        startActivityForResult(intent, REQUEST_EVALUATION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from the evaluation page and the store video page, which share
        // REQUEST_EVALUATION. Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_EVALUATION) {
            // The cast is unchecked, so the extra under itemList must hold a list of
            // EvaluationProjectReq.
            List<EvaluationProjectReq> itemListReq = (List<EvaluationProjectReq>) data.getSerializableExtra("itemList");
            commitEvaluation(itemListReq);
        }
    }

    /**
     * 提交远程考评结果
     */
    private void commitEvaluation(List<EvaluationProjectReq> itemListReq) {
        // Without the patrolAddTask permission nothing is sent and the activity stays open.
        if (!SharedPreUtil.getInstance().getUser().getPermissionsBeans().contains("patrolAddTask")) {
            Toast.makeText(mContext, getResources().getString(R.string.base_permission_no), Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("templateId", templateId);
        ajaxParams.put("templateTitle", templateTitle);
        // Remote evaluations are sent with empty remarks.
        ajaxParams.put("recordRemarks", "");
        ajaxParams.put("recordInstanceId", recordInstanceId);
        ajaxParams.put("recordType", recordType);
        ajaxParams.put("patrolEvaluationTermCategoryVoList", itemListReq);
        ConcurrentHashMap<String, Object> params = ajaxParams.getUrlParams();
        Call call = RetrofitFactory.getInstance(mContext, 1105).commitEvaluation(params);
        new BaseCallback<Object>(call).handleResponse(mContext, new BaseCallback.ResponseListener<Object>() {
            @Override
            public void onSuccess(Object result, String msg) {
                showToast(getResources().getString(R.string.ez_commit_success));
                // A successful submission closes this page; after a failure the page stays open
                // and the message is shown.
                AppLifeManager.getAppManager().finishActivity();
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player, clears EvaluationProjectActivity.itemList so neither
        // static field outlives this activity, then calls cancleExecute on both template tasks.
        stopRealPlay();
        EvaluationProjectActivity.itemList = null;
        if (getTemplateListTask != null) getTemplateListTask.cancleExecute();
        if (getEvaluationListTask != null) getEvaluationListTask.cancleExecute();
        super.onDestroy();
    }
}
