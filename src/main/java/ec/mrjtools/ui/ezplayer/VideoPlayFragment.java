/*
 * Plays one camera channel in a SurfaceView and briefly shows a direction hint when the pan-tilt
 * head moves. The device serial and channel number are static fields that EZRealPlayActivity sets
 * when it switches channel; arguments override them when present. initData creates the player, the
 * surface callbacks attach it and start or stop playback as the surface appears and disappears,
 * and onDestroyView releases it. The pan-tilt button posts EVENT_OPEN_PTZ on the default EventBus.
 */
package ec.mrjtools.ui.ezplayer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.videogo.openapi.EZPlayer;

import ec.mrjtools.R;
import ec.mrjtools.app.ECApp;
import ec.mrjtools.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店视频播放（StoreVideoPlayActivity 内）：播放 deviceSerial / cameraNo 对应的监控画面，
 * “云台”按钮发送 EventBus 1101 让宿主打开云台面板，云台转动时在画面上提示方向。
 * 参数（可为 null，此时沿用当前的 deviceSerial / cameraNo）：deviceSerial（String）、cameraNo（int）
 */
public class VideoPlayFragment extends BaseFragment implements SurfaceHolder.Callback {

    /**
     * 打开云台的事件
     */
    private static final int EVENT_OPEN_PTZ = 1101;

    /**
     * 云台方向：0 上，1 下，2 左，3 右
     */
    private static final String[] PTZ_DIRECTIONS = {"▲", "▼", "◀", "▶"};

    /**
     * 当前播放的设备序列号与通道号（云台控制用）
     */
    public static String deviceSerial;
    public static int cameraNo;

    SurfaceView realplay_sv;
    TextView realplay_tip_tv;
    TextView ptz_direction_tv;

    /**
     * Null until initData finds a device serial, and null again after onDestroyView releases the
     * player; every use checks for null first.
     */
    private EZPlayer mEZPlayer;

    private Runnable hideDirectionRunnable = new Runnable() {
        @Override
        public void run() {
            if (ptz_direction_tv != null) {
                ptz_direction_tv.setVisibility(View.GONE);
            }
        }
    };

    public static VideoPlayFragment newInstance(Bundle bundle) {
        VideoPlayFragment fragment = new VideoPlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString and getInt return the given default when the key is absent. A
            // missing argument therefore keeps the static value last set, for example by
            // EZRealPlayActivity.startRealPlay.
            deviceSerial = bundle.getString("deviceSerial", deviceSerial);
            cameraNo = bundle.getInt("cameraNo", cameraNo);
        }
        realplay_sv.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
        // Without a serial no player is created, so the surface callbacks do nothing and the
        // no-channel tip stays visible.
        if (TextUtils.isEmpty(deviceSerial)) {
            realplay_tip_tv.setText(R.string.ez_no_channel);
            realplay_tip_tv.setVisibility(View.VISIBLE);
            return;
        }
        // Only the player is created here; playback starts in surfaceCreated once the surface
        // exists.
        mEZPlayer = ECApp.getOpenSDK().createPlayer(deviceSerial, cameraNo);
    }

    @Override
    protected void initEvent() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ptz_tv:
                // Posted as an Integer, so every Integer subscriber on the default bus receives it
                // and has to compare the value.
                EventBus.getDefault().post(EVENT_OPEN_PTZ);
                break;
        }
    }

    /**
     * 云台转动方向提示
     *
     * @param direction 0 上，1 下，2 左，3 右
     * @param x         云台操作的错误码，非 0 表示已转到边界
     */
    public void RealPlayPtzDirection(int direction, int x) {
        // Directions outside 0 to 3 are ignored instead of being read from the array.
        if (ptz_direction_tv == null || direction < 0 || direction >= PTZ_DIRECTIONS.length) {
            return;
        }
        String text = PTZ_DIRECTIONS[direction];
        if (x != 0) {
            text = text + getResources().getString(R.string.ptz_direction_limit);
        }
        ptz_direction_tv.setText(text);
        ptz_direction_tv.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the one-second timer. Example: calls at 0 ms
        // and 600 ms keep the hint visible until 1600 ms.
        ptz_direction_tv.removeCallbacks(hideDirectionRunnable);
        ptz_direction_tv.postDelayed(hideDirectionRunnable, 1000);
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
        // The player is kept, so when a new surface is created, surfaceCreated attaches it and
        // restarts playback.
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.setSurfaceHold(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending hide so it does not run after the view is torn down.
        if (ptz_direction_tv != null) {
            ptz_direction_tv.removeCallbacks(hideDirectionRunnable);
        }
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            mEZPlayer = null;
        }
    }
}
