// Stand-in for com.donkingliang.imageselector.utils.ImageSelector (ImageSelector 2.x, the gallery/camera picker).
// The picker itself (gallery and camera) is the device's part and is not here: builder()...start(activity,
// requestCode) only asks for it with activity.startActivityForResult(intent, requestCode), where intent has the
// action ACTION_SELECT and the chosen options as extras (max count, single, use camera, view image). Nothing on a
// plain device answers that action (the call is then logged and nothing happens, as if the user cancelled).
// How a result is delivered: whoever plays the picker (a test, through Robolectric's
// shadowOf(activity).getNextStartedActivityForResult() and shadowOf(activity).receiveResult(intent,
// Activity.RESULT_OK, data)) answers the request with an Intent `data` holding
//   SELECT_RESULT  ("select_result")   ArrayList<String>  absolute paths of the chosen image files
//   IS_CAMERA_IMAGE ("is_camera_image") boolean           true when the image was just taken with the camera
// which the caller's onActivityResult(requestCode, resultCode, data) reads; a cancel is data == null.
// Written from the callers in this tree; only the members they use.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

public class ImageSelector {
    /** 选择结果：图片路径列表 ArrayList<String> */
    public static final String SELECT_RESULT = "select_result";
    /** 是否是拍照得到的图片 boolean */
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    /** 向图片选择器（设备的相册/相机部分）发出的请求 */
    public static final String ACTION_SELECT = "com.donkingliang.imageselector.action.SELECT";
    public static final String EXTRA_MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_IS_SINGLE = "is_single";
    public static final String EXTRA_USE_CAMERA = "is_camera";
    public static final String EXTRA_IS_VIEW_IMAGE = "is_view_image";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {
        private boolean useCamera = true;
        private boolean isSingle = false;
        private boolean isViewImage = true;
        private int maxSelectCount = 0;   // 0 为不限数量

        private ImageSelectorBuilder() {
        }

        /** 是否使用拍照 */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /** 是否单选 */
        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        /** 是否点击放大图片查看 */
        public ImageSelectorBuilder setViewImage(boolean isViewImage) {
            this.isViewImage = isViewImage;
            return this;
        }

        /** 图片的最大选择数量 */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /** 打开相册，结果回到 activity.onActivityResult(requestCode, ...) */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(ACTION_SELECT);
            intent.putExtra(EXTRA_MAX_SELECT_COUNT, isSingle ? 1 : maxSelectCount);
            intent.putExtra(EXTRA_IS_SINGLE, isSingle);
            intent.putExtra(EXTRA_USE_CAMERA, useCamera);
            intent.putExtra(EXTRA_IS_VIEW_IMAGE, isViewImage);
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                Log.w("ImageSelector", "no image picker on this device", e);
            }
        }
    }
}
