/*
 * Shows a device camera snapshot with a draggable crop box and a mounting-height value, then
 * submits the edited values as device parameters. Each resume starts a chain: fetch parameters,
 * then on success the image, then the height, each step started from the previous step's success
 * callback. matchAll fits the image to the screen and records scale and isUseDivision. setImage
 * uses those two fields to map the stored box into view pixels, and getImageMargin uses them to
 * map the crop box back. Submit and reset both go through the long commit overload, and every task
 * still referenced is cancelled in onDestroy.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.OnClick;
import ec.mrjtools.R;
import ec.mrjtools.base.EcBaseActivity;
import ec.mrjtools.been.device.DeviceGetHeightResp;
import ec.mrjtools.been.device.DeviceImageResp;
import ec.mrjtools.been.device.DeviceParameResp;
import ec.mrjtools.task.device.DeviceGetHeightTask;
import ec.mrjtools.task.device.DeviceGetImageTask;
import ec.mrjtools.task.device.DeviceGetParameTask;
import ec.mrjtools.task.device.DeviceRefushImageTask;
import ec.mrjtools.task.device.DeviceSetParameTask;
import ec.mrjtools.ui.devicenetwork.bean.DeviceMode;
import ec.mrjtools.utils.AppLifeManager;
import ec.mrjtools.widget.CutView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 设备参数设置
 */
public class DeviceParameterActivity extends EcBaseActivity {

    @BindView(R.id.base_title_tv)
    TextView base_title_tv;
    @BindView(R.id.base_right_tv)
    TextView base_right_tv;
    @BindView(R.id.device_height_tv)
    TextView device_height_tv;
    @BindView(R.id.device_img_iv)
    ImageView device_img_iv;
    @BindView(R.id.rootLl)
    LinearLayout rootLl;
    @BindView(R.id.cut_view)
    CutView cut_view;
    private Context mContext;
    /**
     * Passed as the fixed third argument of every DeviceSetParameTask.
     */
    private static final int WAY = 1;
    /**
     * Fallback image size from the intent, 0 if the extra is absent. Used when the image response
     * reports width 0, and sent by reset as the right and bottom clip values.
     */
    private int defultHeight;
    private int defultWidth;
    private DeviceGetImageTask imageTask;
    private String deviceId = "";
    private DeviceGetHeightTask getHeightTask;
    private DeviceSetParameTask setParameTask;
    private DeviceGetParameTask getParameTask;
    /**
     * Set by matchAll. True means scale is view pixels per image pixel, false means image pixels
     * per view pixel. The starting values leave crop values unchanged until an image has been laid
     * out.
     */
    private boolean isUseDivision = false;
    private float scale = 1;
    /**
     * Height sent on submit. Set from the matching height-list entry, from the parameters for
     * M6/C1, or by reset.
     */
    private int heightValue = 0;
    /**
     * Never reassigned in this class, so every submit sends 0 as the last argument.
     */
    private int init = 0;
    /**
     * Starts empty, so opening the height picker before the list has loaded passes an empty list.
     */
    private List<DeviceGetHeightResp> heightList;
    private DeviceRefushImageTask refushImageTask;
    /**
     * Starts as an empty response, so a submit before the first fetch succeeds sends that object's
     * default point and box values.
     */
    private DeviceParameResp parameResp;
    private DeviceMode mode;
    private static final int REQUEST_SELECT_DEVICE_HEIGHT = 1300;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_parameter;
    }

    @Override
    protected void initData() {
        base_title_tv.setText(getResources().getString(R.string.device_parameter));
        base_right_tv.setText(getResources().getString(R.string.device_parameter_commit));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        // May be null when the extra is missing; the fetch methods skip their request and submit
        // shows an error in that case.
        deviceId = getIntent().getStringExtra("deviceId");
        // May be null, in which case the height picker is refused and only the non-M6/C1 branches
        // run.
        mode = (DeviceMode) getIntent().getSerializableExtra("type");
        defultWidth = getIntent().getIntExtra("defultWidth", 0);
        defultHeight = getIntent().getIntExtra("defultHeight", 0);
        heightList = new ArrayList<>();
        parameResp = new DeviceParameResp();
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches every time the activity returns to the foreground, including after the height
        // picker closes. This reloads the image, crop box and height from the fetched parameters.
        getDeviceParame();
    }

    @OnClick({R.id.base_left_rl, R.id.base_right_tv, R.id.device_height_rl, R.id.get_img_tv, R.id.refush_tv, R.id.reset_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_left_rl:
                AppLifeManager.getAppManager().finishActivity();
                break;
            case R.id.base_right_tv:
                commit();
                break;
            case R.id.device_height_rl:
                // Only these modes may open the height picker; any other mode gets an error toast.
                if (mode == DeviceMode.M1 || mode == DeviceMode.M2 || mode == DeviceMode.M1S
                        || mode == DeviceMode.M3 || mode == DeviceMode.M4 || mode == DeviceMode.M6 || mode == DeviceMode.C1) {
                    Intent intent = new Intent(mContext, DeviceHeightActivity.class);
                    intent.putParcelableArrayListExtra("heightList", (ArrayList) heightList);
                    intent.putExtra("type", mode);
                    intent.putExtra("deviceId", deviceId);
                    intent.putExtra("heightValue", heightValue);
                    startActivityForResult(intent, REQUEST_SELECT_DEVICE_HEIGHT);
                } else {
                    showToast(getResources().getString(R.string.entity_set_height_err));
                }
                break;
            case R.id.get_img_tv://刷新图片
                refushImg();
                break;
            case R.id.refush_tv://重新获取参数
                getDeviceParame();
                break;
            case R.id.reset_tv://重置

                resetParame();
                break;
        }
    }

    /**
     * 刷新图片
     */
    private void refushImg() {
        // The success callback only shows the message; the displayed image changes only on the
        // next parameter fetch.
        refushImageTask = new DeviceRefushImageTask(mContext, deviceId) {
            @Override
            public void doSuccess(String success, String msg) {
                showToast(msg);
            }
        };
        refushImageTask.onPostExecute();
    }


    /**
     * 重置参数
     */
    private void resetParame() {
        // Reset uses 300 for M6/C1, whose height is shown in cm, and 3 for other modes. It submits
        // clips of 0 and defultWidth for left and right, and 0 and defultHeight for top and
        // bottom, i.e. the whole default frame.
        if (mode == DeviceMode.M6 || mode == DeviceMode.C1) {
            heightValue = 300;
        } else {
            heightValue = 3;
        }
        commit(mContext, deviceId, parameResp.getLeftPoint(), parameResp.getRightPoint(), parameResp.getTopPoint(),
                parameResp.getBottomPoint(), 0, defultWidth, 0, defultHeight, parameResp.getDirection(),
                heightValue, parameResp.getHeightAuto(), parameResp.getVideoResolution(), parameResp.getVideoScaling(), init);
    }

    //调用设备参数设置接口
    private void commit() {
        // The margin array is ordered top, left, bottom, right. It is reordered below into the
        // left, right, top, bottom order that the overload expects.
        int[] margin = getImageMargin();//	上边，左边，下边，右边的裁剪距离
        if (margin == null) {
            showToast(getResources().getString(R.string.base_get_data_err));
            return;
        }
        if (deviceId == null) {
            showToast(getResources().getString(R.string.base_get_deviceid_err));
            return;
        }
        commit(mContext, deviceId, parameResp.getLeftPoint(), parameResp.getRightPoint(), parameResp.getTopPoint(),
                parameResp.getBottomPoint(), margin[1], margin[3], margin[0], margin[2], parameResp.getDirection(),
                heightValue, parameResp.getHeightAuto(), parameResp.getVideoResolution(), parameResp.getVideoScaling(), init);

    }

    /**
     * 提交服务器
     */
    private void commit(Context context, String deviceId, int left_point, int right_point, int top_point,
                        int bottom_point, int clip_l_usr, int clip_r_usr, int clip_t_usr, int clip_b_usr,
                        int direction, int height, int height_auto, int resolution, int video_scale,
                        int init) {
        // Point values, direction, height_auto, resolution and scaling pass through unchanged from
        // the fetched parameters. On success the message is shown and AppLifeManager's
        // finishActivity is called.
        setParameTask = new DeviceSetParameTask(context, deviceId, WAY, left_point, right_point, top_point,
                bottom_point, clip_l_usr, clip_r_usr, clip_t_usr, clip_b_usr, direction,
                height, height_auto, resolution, video_scale, init) {
            @Override
            public void doSuccess(String success, String msg) {
                showToast(msg);
                AppLifeManager.getAppManager().finishActivity();
            }
        };
        setParameTask.onPostExecute();
    }

    /**
     * 获取设备高度
     */
    private void getDeviceHeight() {
        // A non-null response replaces heightList and selects the entry matching the stored
        // height.
        getHeightTask = new DeviceGetHeightTask(mContext, deviceId) {
            @Override
            public void doSuccess(List<DeviceGetHeightResp> resp, String msg) {
                if (resp != null) {
                    heightList = resp;
                    setHeightData(heightList);
                } else {
                    showToast(getResources().getString(R.string.device_get_height_err));
                }
            }
        };
        if (deviceId != null) {
            getHeightTask.onPostExecute();
        }
    }

    private void getDeviceParame() {
        // The message toast is shown even when resp is null. A non-null response replaces
        // parameResp before the image fetch starts, so setImage reads the new box values.
        getParameTask = new DeviceGetParameTask(mContext, deviceId) {
            @Override
            public void doSuccess(DeviceParameResp resp, String s) {
                showToast(s);
                if (resp != null) {
                    parameResp = resp;
                    getDeviceImage();
                }
            }
        };
        if (deviceId != null) {
            getParameTask.onPostExecute();
        }
    }


    /**
     * 返回当前分辨率下  上边，左边，下边，右边  换算后的裁剪距离
     */
    private int[] getImageMargin() {
        // The crop array is read as left, top, right, bottom in view pixels. This reverses
        // setImage's mapping. Example: screen 1080x1920 with image 640x480 gives scale ≈0.5926 and
        // isUseDivision false, so a right edge of 1080 becomes 1080*0.5926 ≈ 640 image pixels. The
        // int casts truncate, and a scale of 0 leaves the values unconverted.
        float[] cut = cut_view.getCutArr();
        float left = cut[0];
        float top = cut[1];
        float right = cut[2];
        float bottom = cut[3];
        if (isUseDivision && scale != 0) {
            left = left / scale;
            right = right / scale;
            top = top / scale;
            bottom = bottom / scale;
        } else if (!isUseDivision && scale != 0) {
            left = left * scale;
            right = right * scale;
            top = top * scale;
            bottom = bottom * scale;
        }
        return new int[]{(int) top, (int) left, (int) bottom, (int) right};
    }

    /**
     * 获取摄像头图像
     */
    private void getDeviceImage() {
        imageTask = new DeviceGetImageTask(mContext, deviceId) {
            @Override
            public void doSuccess(DeviceImageResp resp, String msg) {
                // The view updates are posted to the main thread whatever thread the callback runs
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setImage(resp);
                        // M6/C1 take the height straight from the parameters; other modes request
                        // a height list first.
                        if (mode == DeviceMode.M6 || mode == DeviceMode.C1) {
                            setHeightData(parameResp.getHeight());
                        } else {
                            getDeviceHeight();
                        }
                    }
                });
            }
        };
        if (deviceId != null) {
            imageTask.onPostExecute();
        }
    }

    /**
     * 设置图片及裁剪框
     */
    private void setImage(DeviceImageResp resp) {
        Glide.with(mContext).load(resp.getUrl()).into(device_img_iv);
        int width = resp.getWidth();
        int height = resp.getHeight();
        // Only width is checked; a zero width switches to the default size and a background
        // colour.
        if (width == 0) {//没有图片尺寸时使用默认尺寸
            width = defultWidth;
            height = defultHeight;
            device_img_iv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_bg));
        }
        int[] wh = matchAll(width, height);
        // Copies rootLl's layout params, then overrides size and gravity so the image view takes
        // the size computed by matchAll.
        FrameLayout.LayoutParams cutparam = new FrameLayout.LayoutParams(rootLl.getLayoutParams());
        cutparam.width = wh[0];
        cutparam.height = wh[1];
        cutparam.gravity = Gravity.TOP;
        device_img_iv.setLayoutParams(cutparam);
        device_img_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //各边的裁剪区距原始图像边界的距离

        int top = parameResp.getBoxTop();
        int bottom = parameResp.getBoxBottom();
        int left = parameResp.getBoxLeft();
        int right = parameResp.getBoxRight();
        // An all-zero box means no stored crop, so the crop box covers the whole fitted view.
        if (left != 0 || right != 0 || top != 0 || bottom != 0) {
            // This maps image pixels to view pixels. With scale ≈0.5926 and isUseDivision false, a
            // box right of 640 becomes 640/0.5926 ≈ 1080. Arguments go in top, bottom, left, right
            // order.
            if (!isUseDivision) {
                cut_view.setParams((int) (top / scale), (int) (bottom / scale), (int) (left / scale), (int) (right / scale));
            } else {
                cut_view.setParams((int) (top * scale), (int) (bottom * scale), (int) (left * scale), (int) (right * scale));
            }
        } else {
            cut_view.setParams(0, wh[1], 0, wh[0]);
        }
    }

    /**
     * 从高度列表中选出当前设备高度并显示
     */
    private void setHeightData(List<DeviceGetHeightResp> numList) {
        // The first entry whose value equals the stored height wins. If none matches, heightValue
        // and the label keep their previous values.
        for (DeviceGetHeightResp resp : numList) {
            int value = resp.getValue();
            int height = parameResp.getHeight();
            if (height == value) {
                heightValue = resp.getValue();
                device_height_tv.setText(resp.getText());
                break;
            }
        }
    }


    /**
     * Used for M6/C1, where the stored height is shown directly in cm with no list lookup.
     */
    private void setHeightData(int height) {
        heightValue = height;
        device_height_tv.setText(String.format("%s", height + "cm"));
    }

    /**
     * Returns the {width, height} of the image fitted inside the screen and sets scale and
     * isUseDivision. Example: screen 1080x1920 (ratio 0.5625) and image 480x960 (0.5) fill the
     * height. That gives scale = 1920/960 = 2, w = 960, isUseDivision true. An image of 1920x1080
     * (1.778) fills the width instead: scale = 1920/1080 ≈ 1.778 and h = 1080/1.778 → 607. The
     * first branch stores view per image and the others image per view, which the flag records.
     */
    public int[] matchAll(int width, int height) {
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        float x = w;
        float y = h;
        float sW = x / y;//屏幕宽高比例
        float i_w = width;
        float i_h = height;
        float iW = i_w / i_h;//图片宽高比例
        if (sW > iW) {//屏幕>图片  高度充满
            scale = y / i_h;
            w = (int) (i_w * scale);
            isUseDivision = true;
        } else if (sW < iW) {//屏幕<图片   宽度充满
            scale = i_w / x;
            h = (int) (i_h / scale);
            isUseDivision = false;
        } else {//屏幕=图片  充满整个画面
            scale = i_w / x;
            isUseDivision = false;
        }
        return new int[]{w, h};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each task field is null until its request was first created, hence the checks.
        if (imageTask != null) {
            imageTask.cancleExecute();
        }
        if (getHeightTask != null) {
            getHeightTask.cancleExecute();
        }
        if (setParameTask != null) {
            setParameTask.cancleExecute();
        }
        if (getParameTask != null) {
            getParameTask.cancleExecute();
        }
        if (refushImageTask != null) {
            refushImageTask.cancleExecute();
        }
    }

}
