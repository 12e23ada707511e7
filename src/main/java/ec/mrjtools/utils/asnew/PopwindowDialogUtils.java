package ec.mrjtools.utils.asnew;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import ec.mrjtools.utils.asnew.dialog.DialogBulid;

public class PopwindowDialogUtils {
    private static PopupWindow window;
    public static final int SHOW_AS_DROP_DOWN = 1;
    public static final int SHOW_AT_LOCATION = 2;

    public static DialogBulid bulid(Context context) {
        DialogBulid dialogBulid = new DialogBulid();
        dialogBulid.bulid(context, dialogBulid);
        return dialogBulid;
    }

    /**
     * 弹出PopupWindow, 统一处理
     *
     * @param context            上下文对象
     * @param view               布局
     * @param width              宽
     * @param height             高
     * @param isClippingEnabled  允许装载到屏幕外,
     * @param isOutTouch         空白处消失
     * @param xOff
     * @param yOff
     * @param anchor             父视图
     * @param isFocusable        获取否焦点
     * @param animView           动画视图
     * @param showAnim           显示动画
     * @param dismissAnim        消失动画
     * @param gravity
     * @param background         背景
     * @param showRef            SHOW_AS_DROP_DOWN     下
     *                           SHOW_AT_LOCATION      按gravity
     */
    public void show(Context context, View view, int width, int height, boolean isClippingEnabled, boolean isOutTouch, int xOff, int yOff, View anchor, boolean isFocusable, final View animView, Animation showAnim, final Animation dismissAnim, int gravity, Drawable background, int showRef) {
        // 1. 将要显示的View填充到PopupWindow 中
        window = new PopupWindow(context);
        window.setContentView(view);
        // 2. 设置PopupWindow 宽 高
        window.setWidth(width);
        window.setHeight(height);
        // 3. 设置PopupWindow 获去焦点
        window.setFocusable(isFocusable);
        // 4. 设置允许装载到屏幕外
        window.setClippingEnabled(isClippingEnabled);
        // 5. 设置PopupWindow 点击空白区域消失
        window.setOutsideTouchable(isOutTouch);
        // 6. 设置PopupWindow 背景
        window.setBackgroundDrawable(background);

        // 显示
        if (showRef == SHOW_AS_DROP_DOWN)
            showAsDropDown(anchor, xOff, yOff, animView);
        else
            showAtLocation(anchor, gravity, xOff, yOff);
        // 显示动画
        showWithAnim(animView, showAnim);
        // 消失动画
        dismissWithAnim(animView, dismissAnim);
    }

    /**
     * 在view 的正下方显示
     *
     * @param anchor
     * @param xOff
     * @param yOff
     * @param animView
     */
    private void showAsDropDown(View anchor, int xOff, int yOff, final View animView) {
        window.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * 在parent 中按gravity 显示
     *
     * @param parent
     * @param gravity
     * @param x
     * @param y
     */
    private void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 进入
     *
     * @param animView
     * @param showAnim
     */
    private void showWithAnim(final View animView, Animation showAnim) {
        if (animView != null && showAnim != null) {
            animView.setAnimation(showAnim);
            animView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 消失
     *
     * @param animView
     * @param dismissAnim
     */
    private void dismissWithAnim(final View animView, final Animation dismissAnim) {
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (animView != null && dismissAnim != null) {
                    animView.setAnimation(dismissAnim);
                    animView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public static void dismiss(){
        if ((window !=null)&&(window.isShowing())){
            window.dismiss();
            window = null;
        }
    }

    private void setWinBackground(Activity content, float bgAlpha) {
        WindowManager.LayoutParams lp = content.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0是完全透明，1.0是完全不透明
        content.getWindow().setAttributes(lp);
    }
}
