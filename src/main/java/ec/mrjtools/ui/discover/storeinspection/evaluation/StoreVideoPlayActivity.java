/*
 * Shows a store camera's live video in an embedded VideoPlayFragment and lets the user pan and
 * tilt that camera from a bottom popup. initViews registers the page on EventBus and adds the
 * fragment. Posting the Integer 1101 then opens the popup, whose four direction buttons send START
 * on press and STOP on release to the open SDK on a background thread. The target device comes
 * from static fields of VideoPlayFragment. An OK result from the evaluation project page is handed
 * back to this page's caller, and the page closes.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.util.LogUtil;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.BaseActivity;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.ui.ezplayer.VideoPlayFragment;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.utils.DisplayUtil;
import ec.mrjtools.widget.UploadPopupwindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店视频播放 页面
 */
public class StoreVideoPlayActivity extends EcBaseActivity {

    private static final String TAG = "RemoteFragment";
    LinearLayout llMain;
    TextView baseTitleTv;
    RelativeLayout rlTitle;

    private BaseActivity context;
    VideoPlayFragment videoPlayFragment;
    /**
     * Set each time the popup opens. The touch listener recolours it to show the pressed
     * direction, so it is only usable after showCloudDeskPopWindow has run.
     */
    private LinearLayout mPtzControlLy;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, mirroring the guarded register in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_video_play;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registration lets vieoPlayClickEvent receive posted Integers. The guard matters because
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = this;
        initFragmentList();
    }

    private void initFragmentList() {
        // Reuses a fragment the manager already holds under the tag, as after the activity is
        // recreated. Only a newly created fragment is added to fl_videoplay, so there is never a
        // second copy.
        if (null == videoPlayFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("videoPlayFragment");
            if (fragment == null) {
                videoPlayFragment = VideoPlayFragment.newInstance(null);
            } else {
                videoPlayFragment = (VideoPlayFragment) fragment;
            }
            FragmentTransaction transaction = fragmentManager
                    .beginTransaction();
            if (fragment == null) {
                transaction.add(R.id.fl_videoplay, videoPlayFragment, "videoPlayFragment");
            }
            // Lets the commit go through even after state has been saved, at the cost of losing it
            // if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     *  接收点击事件
     * @param num
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vieoPlayClickEvent(Integer num) {
        // Only 1101 is acted on, and any other Integer is ignored. It runs on the main thread
        // because it shows a popup.
        switch (num) {
            case 1101:     // 打开云台
                showCloudDeskPopWindow();
                break;
        }
    }

    /**
     * 底部云台PopWin
     */
    private void showCloudDeskPopWindow() {
        //云台控制：height
        UploadPopupwindow popupWindow = new UploadPopupwindow(context, R.layout.cloud_desk_layout, R.id.ll_cloud_desk, 1000);
        // Fills the screen above a 260dp strip minus the title bar. For example, on a 1920px
        // screen where dip2px gives 780px and the title is 150px high, the height is 1920 - 780 -
        // 150 = 990px.
        popupWindow.setHeight(DisplayUtil.getScreenHeight(context) - DisplayUtil.dip2px(context, 260)-rlTitle.getHeight());
        popupWindow.showAtLocation(llMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        View popupWindowView = popupWindow.getContentView();
        mPtzControlLy = (LinearLayout) popupWindowView.findViewById(R.id.ptz_control_ly);

        ImageButton ptzTopBtn = (ImageButton) popupWindowView.findViewById(R.id.ptz_top_btn);
        // All four direction buttons share one listener, which tells them apart by view id.
        ptzTopBtn.setOnTouchListener(mOnTouchListener);
        ImageButton ptzBottomBtn = (ImageButton) popupWindowView.findViewById(R.id.ptz_bottom_btn);
        ptzBottomBtn.setOnTouchListener(mOnTouchListener);
        ImageButton ptzLeftBtn = (ImageButton) popupWindowView.findViewById(R.id.ptz_left_btn);
        ptzLeftBtn.setOnTouchListener(mOnTouchListener);
        ImageButton ptzRightBtn = (ImageButton) popupWindowView.findViewById(R.id.ptz_right_btn);
        ptzRightBtn.setOnTouchListener(mOnTouchListener);
        ImageButton ptzFlipBtn = (ImageButton) popupWindowView.findViewById(R.id.ptz_flip_btn);
    }

    /**
     * 云台操作代码
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Press starts the movement and release stops it, so each direction pairs a START on
            // ACTION_DOWN with a STOP on ACTION_UP. No other action is handled.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    switch (v.getId()) {
                        case R.id.ptz_top_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_up_sel);
                            // The fragment's direction hint uses 0 for up, 1 for down, 2 for left
                            // and 3 for right, matching the cases below.
                            setPtzDirectionIv(0);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp,
                                    EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_bottom_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_bottom_sel);
                            setPtzDirectionIv(1);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown,
                                    EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_left_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_left_sel);
                            setPtzDirectionIv(2);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft,
                                    EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        case R.id.ptz_right_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_right_sel);
                            setPtzDirectionIv(3);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight,
                                    EZConstants.EZPTZAction.EZPTZActionSTART);
                            break;
                        default:
                            break;
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    switch (v.getId()) {
                        case R.id.ptz_top_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp,
                                    EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_bottom_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown,
                                    EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_left_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft,
                                    EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        case R.id.ptz_right_btn:
                            mPtzControlLy.setBackgroundResource(R.drawable.ptz_bg);
                            ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight,
                                    EZConstants.EZPTZAction.EZPTZActionSTOP);
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            return false;
        }
    };

    /**
     *  云台操作
     */
    private void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {

        // The SDK call runs on a new thread so the main thread handling the touch is not blocked.
        // Its result is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    // The command and action come unchanged from the touch handler, and the device
                    // serial and camera number are read from VideoPlayFragment's static fields.
                    result = ECApp.getOpenSDK().controlPTZ(VideoPlayFragment.deviceSerial, VideoPlayFragment.cameraNo, command, action, 1);
                } catch (BaseException e) {
                    // If the call throws, result stays false, and false is what gets logged.
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + result);
            }
        }).start();

    }

    /**
     * 云台方向提示
     */
    private void setPtzDirectionIv(int direction) {
        setPtzDirectionIv(direction, 0);
    }

    private void setPtzDirectionIv(int direction, int x) {
        // Passes the direction and offset to the fragment, which draws the hint over the video.
        videoPlayFragment.RealPlayPtzDirection(direction, x);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:

                // The back area in the title bar closes the top activity through the app's
                // activity manager.
                AppLifeManager.getAppManager().finishActivity();
                break;

            case R.id.evaluation_project_tv:

                // The request code 1601 is not checked on return: any OK result is treated as an
                // evaluation result.
                startActivityForResult(new Intent(this, EvaluationProjectActivity.class), 1601);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result is forwarded to this page's caller with the same data, and the page closes.
        // A cancelled result leaves the page open.
        if (resultCode == RESULT_OK) {
            //考评结果交给打开本页的监控画面提交
            setResult(RESULT_OK, data);
            AppLifeManager.getAppManager().finishActivity();
        }
    }


}
