// Stand-in for the EZVIZ open SDK (com.videogo.openapi): the live-video player of one camera. There is no camera
// stream: every captured picture is a blank (black) frame.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;

public class EZPlayer {

    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 360;

    private final String deviceSerial;
    private final int cameraNo;
    private android.view.SurfaceHolder holder;
    private boolean playing;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public boolean setSurfaceHold(android.view.SurfaceHolder holder) {
        this.holder = holder;
        return true;
    }

    /** 开始预览：没有视频流，只记下状态 */
    public boolean startRealPlay() {
        playing = true;
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public void release() {
        playing = false;
        holder = null;
    }

    /**
     * 截图：返回一帧空白画面
     */
    public Bitmap capturePicture() {
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    @Override
    public String toString() {
        return "EZPlayer(" + deviceSerial + "/" + cameraNo + ")";
    }
}
