/*
 * Scans a device QR code and adds the device, using the decoded text as its SN. The surface
 * callbacks open and close the camera. Each preview frame is posted to a background HandlerThread,
 * where a MultiFormatReader limited to QR codes decodes it. A hit goes back to the UI thread,
 * where handleDecode starts a DeviceAddTask. Two flags gate the flow: isDecoding drops frames
 * while one is being decoded, and isHandling stops scanning once an SN is taken, until the add
 * request returns a null message. onDestroy closes the camera, quits the thread and cancels the
 * task.
 */
package ec.mrjtools.ui.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.task.device.DeviceAddTask;
import ec.mrjtools.ui.mine.devicemanger.DeviceAddActivity;
import ec.mrjtools.utils.AppLifeManager;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码添加设备：识别相机预览帧（或交给它的图片）中的设备二维码，二维码内容即设备 SN，识别后直接添加设备；
 * “手动输入”转到 DeviceAddActivity 输入 SN
 */
public class CaptureActivity extends EcBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    TextView baseTitleTv;
    SurfaceView previewView;

    private Camera camera;
    /**
     * Shared by frame and bitmap decoding; decode is synchronized so that only one caller uses it
     * at a time.
     */
    private MultiFormatReader reader;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Set in onPreviewFrame and cleared on the decode thread, so it is volatile to make the clear
     * visible to the callback thread.
     */
    private volatile boolean isDecoding;//正在识别一帧
    /**
     * Set in handleDecode and cleared only when the add request returns a null message; while it
     * is true every frame is dropped.
     */
    private boolean isHandling;//已识别，正在添加设备
    private DeviceAddTask addTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        baseTitleTv.setText(getResources().getString(R.string.capture_title));
        reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are tried, and their text is read as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // The handler runs posted work on the decode thread's looper, one runnable at a time and
        // off the UI thread.
        decodeHandler = new Handler(decodeThread.getLooper());
        // The camera is opened only once the surface exists, because setPreviewDisplay needs the
        // holder's surface.
        previewView.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                showToast(getResources().getString(R.string.capture_camera_err));
                return;
            }
            // Rotates only the on-screen preview for portrait; the frame bytes passed to
            // onPreviewFrame keep the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases a camera that was opened but failed later in setup, so it is not left held.
            closeCamera();
            showToast(getResources().getString(R.string.capture_camera_err));
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping, so no frame is delivered to a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 预览帧交给识别线程，上一帧识别完之前的帧丢弃
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (data == null || isDecoding || isHandling) {
            return;
        }
        // The preview size is read for each frame because the layout of the byte array depends on
        // it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Set before posting, so frames that arrive during decoding are dropped. For example, at
        // 30 frames per second with a 100 ms decode, about two of every three frames are skipped.
        isDecoding = true;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                decodeFrame(data, width, height);
                // Cleared whether or not a code was found. handleDecode runs later on the UI
                // thread, so another frame can be decoded in between.
                isDecoding = false;
            }
        });
    }

    /**
     * 识别一帧相机预览数据（NV21/YUV，取亮度平面）
     */
    public boolean decodeFrame(byte[] data, int width, int height) {
        // Uses the first width*height bytes as the luminance (Y) plane and covers the whole frame,
        // without a horizontal flip.
        return decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
    }

    /**
     * 识别一张图片
     */
    public boolean decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel; for example, a 1080x1920 bitmap needs about 2 million ints, roughly 8
        // MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Runs on the calling thread, unlike frames, which are decoded on the decode thread.
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Synchronized because frames and bitmaps may be decoded from different threads but share one
     * reader.
     */
    private synchronized boolean decode(LuminanceSource source) {
        try {
            // decodeWithState reuses the hints set in initViews; a ReaderException means no QR
            // code was found in this image.
            final Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // handleDecode changes flags and starts a request, so it is moved to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleDecode(result.getText());
                }
            });
            return true;
        } catch (ReaderException e) {
            return false;
        } finally {
            // Clears the reader's state after every attempt, successful or not.
            reader.reset();
        }
    }

    /**
     * 二维码内容为设备 SN，直接添加设备
     */
    private void handleDecode(String text) {
        // Null becomes empty and whitespace is trimmed, so blank results are ignored.
        String sn = text == null ? "" : text.trim();
        // A second result decoded before isHandling was set arrives here and is dropped.
        if (isHandling || sn.equals("")) {
            return;
        }
        isHandling = true;
        addTask = new DeviceAddTask(this, sn) {
            @Override
            public void doSuccess(String code, String msg) {
                // A non-null message is shown and the screen closes; a null message re-enables
                // scanning.
                if (msg != null) {
                    showToast(msg);
                    AppLifeManager.getAppManager().finishActivity();
                } else {
                    isHandling = false;
                }
            }
        };
        addTask.onPostExecute();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            // Starts manual SN entry and closes this screen with finish() directly, not through
            // AppLifeManager.
            case R.id.input_tv://手动输入
                startActivity(new Intent(this, DeviceAddActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also closes the camera in case surfaceDestroyed has not run; a second call does nothing
        // because camera is then null.
        closeCamera();
        if (decodeThread != null) {
            // Quitting drops frames that were posted but not yet decoded.
            decodeThread.quit();
        }
        if (addTask != null) {
            addTask.cancleExecute();
        }
    }
}
