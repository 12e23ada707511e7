/*
 * Collects popup settings through chained setters and hands them all to PopwindowDialogUtils.show
 * in a single call. bulid() must run first: it stores the context and the instance that the
 * setters will return, and sets the defaults (size -1, offsets 0, clipping, outside touch and
 * focus on, alpha 1, placeholder content and parent views). Each setter returns that stored
 * instance, not necessarily this, so a chain stays on this object only when bulid was given the
 * same object. The two show methods pass identical arguments except for the final mode value, 1 or
 * 2.
 */
package ec.mrjtools.utils.asnew.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import ec.mrjtools.utils.asnew.PopwindowDialogUtils;

public class DialogBulid {

    private Context context;
    private View contentView;
    /**
     * Returned by every setter; it stays null until bulid() runs, so a chain that starts before
     * that gets null back after its first call.
     */
    private DialogBulid bulid;
    private int dialogWidth;
    private int dialogHeight;
    private boolean clippingEnabled;
    private boolean outTouch;
    private float alpha;
    private View parentView;
    private boolean focusable;
    private View animView;
    private Animation inAnim;
    private Animation outAnim;
    private int gravity;
    private Drawable bgDrawable;
    private int xoff;//X轴的偏移量
    private int yoff;//Y轴的偏移量


    public void bulid(Context context, DialogBulid bulid) {
        this.context = context;
        // Empty placeholder views mean show receives non-null content and parent views even if
        // their setters are never called.
        contentView = new View(context);
        this.bulid = bulid;
        this.dialogWidth = -1;
        this.dialogHeight = -1;
        this.xoff = 0;
        this.yoff = 0;
        // Clipping, outside touch and focus all default to on, so callers set them only to turn
        // them off.
        this.clippingEnabled = true;
        this.outTouch = true;
        this.alpha = 1.0f;
        this.parentView = new View(context);
        this.focusable = true;
        this.animView = null;
        this.inAnim = null;
        this.outAnim = null;
        this.gravity = 0;
        this.bgDrawable = null;
    }

    public DialogBulid setContentView(View contentView) {
        this.contentView = contentView;
        return bulid;
    }

    public DialogBulid setWidth(int width) {
        this.dialogWidth = width;
        return bulid;
    }

    public DialogBulid setHeight(int height) {
        this.dialogHeight = height;
        return bulid;
    }

    public DialogBulid setXoff(int xoff) {
        this.xoff = xoff;
        return bulid;
    }

    public DialogBulid setYoff(int yoff) {
        this.yoff = yoff;
        return bulid;
    }

    public DialogBulid setClippingEnabled(boolean enabled) {
        this.clippingEnabled = enabled;
        return bulid;
    }

    public DialogBulid setOutTouch(boolean touch) {
        this.outTouch = touch;
        return bulid;
    }

    public DialogBulid setWindowAlpha(float alpha) {
        this.alpha = alpha;
        return bulid;
    }

    public DialogBulid setParentView(View markView) {
        this.parentView = markView;
        return bulid;
    }

    public DialogBulid setFocusable(boolean enabled) {
        this.focusable = enabled;
        return bulid;
    }

    public DialogBulid setAnimView(View animView) {
        this.animView = animView;
        return bulid;
    }

    public DialogBulid setInAnim(Animation alphaAnimation) {
        this.inAnim = alphaAnimation;
        return bulid;
    }

    public DialogBulid setOutAnim(Animation alphaAnimation) {
        this.outAnim = alphaAnimation;
        return bulid;
    }

    public DialogBulid setGravity(int gravity) {
        this.gravity = gravity;
        return bulid;
    }

    public DialogBulid setBgDrawable(Drawable drawable) {
        this.bgDrawable = drawable;
        return bulid;
    }

    /**
     * Passes mode 1; the argument list must stay in the same order as in showAtLocation.
     */
    public void showAsDropDown() {
        new PopwindowDialogUtils().show(context, contentView, dialogWidth, dialogHeight,
                clippingEnabled, outTouch, xoff, yoff, parentView, focusable, animView,
                inAnim, outAnim, gravity, bgDrawable, 1);
    }

    /**
     * Passes mode 2; otherwise identical to showAsDropDown.
     */
    public void showAtLocation() {
        new PopwindowDialogUtils().show(context, contentView, dialogWidth, dialogHeight,
                clippingEnabled, outTouch, xoff, yoff, parentView, focusable, animView,
                inAnim, outAnim, gravity, bgDrawable, 2);
    }

}
