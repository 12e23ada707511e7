/*
 * Builds Android view animations for a given duration: two vertical slides measured in multiples
 * of the view's own height, and two alpha fades. Each static method creates a new Animation, sets
 * its duration and returns it for the caller to start.
 */
package ec.mrjtools.utils.asnew;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimUtils {


    /**
     * @param duration 动画时长
     * @return 从上向下进入的移动动画
     */
    public static Animation getTopToBottomAnim(long duration) {
        // Y runs from -1 to 0 of the view's own height, so the view starts one full height above
        // its place and slides down into it while X stays fixed.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        return animation;
    }


    /**
     * @param duration 动画时长
     * @return 向上出去的移动动画
     */
    public static Animation getBottomToTopAnim(long duration) {
        // Y runs from 0 to -1 of the view's own height, so the view moves up by its full height
        // and ends just above where it was.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.f);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * @param duration 动画时长
     * @return 第一次显示渐现
     */
    public static Animation getFadeInto(long duration) {
        AlphaAnimation animation = new AlphaAnimation(0.f, 1.f);
        animation.setDuration(duration);
        // Fill-after keeps alpha at 1 once the animation ends.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * @param duration 动画时长
     * @return 第一次显示渐隐
     */
    public static Animation getFadeOut(long duration) {
        AlphaAnimation animation = new AlphaAnimation(1.f, 0.f);
        animation.setDuration(duration);
        // Fill-after leaves the view at alpha 0 after the fade, though its visibility flag is
        // unchanged.
        animation.setFillAfter(true);
        return animation;
    }


}
