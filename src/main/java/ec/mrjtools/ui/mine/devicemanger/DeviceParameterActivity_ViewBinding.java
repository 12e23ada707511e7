/*
 * Connects DeviceParameterActivity's fields to views in its layout and routes taps to its
 * onViewClicked method. The constructor looks up each required view by id and stores the typed
 * ones on the target. It also attaches a DebouncingOnClickListener to six clickable views and
 * keeps each of those views in a private field. unbind reverses this: it nulls the target's view
 * fields, removes the six listeners and drops the held views, and it may be called only once per
 * binding.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.CutView;

public class DeviceParameterActivity_ViewBinding implements Unbinder {
    private DeviceParameterActivity target;

    public DeviceParameterActivity_ViewBinding(DeviceParameterActivity target) {
        // With no explicit source view, the lookups search the activity window's decor view, so
        // the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceParameterActivity_ViewBinding(final DeviceParameterActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; each value is copied into its own field before
        // the next lookup.
        View view;
        target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
        // base_right_tv is both a bound field and a click target, so it is found as a plain View
        // first and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.base_right_tv, "field 'base_right_tv' and method 'onViewClicked'");
        target.base_right_tv = Utils.castView(view, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
        baseRightView = view;
        // The debouncing listener drops rapid repeated taps. Every click target forwards to the
        // same onViewClicked, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.device_height_tv = Utils.findRequiredViewAsType(source, R.id.device_height_tv, "field 'device_height_tv'", TextView.class);
        target.device_img_iv = Utils.findRequiredViewAsType(source, R.id.device_img_iv, "field 'device_img_iv'", ImageView.class);
        target.rootLl = Utils.findRequiredViewAsType(source, R.id.rootLl, "field 'rootLl'", LinearLayout.class);
        target.cut_view = Utils.findRequiredViewAsType(source, R.id.cut_view, "field 'cut_view'", CutView.class);
        // refush_tv and the click targets after it are not fields on the target; only their
        // listeners are bound.
        view = Utils.findRequiredView(source, R.id.refush_tv, "method 'onViewClicked'");
        refushTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_img_tv, "method 'onViewClicked'");
        getImgTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_height_rl, "method 'onViewClicked'");
        deviceHeightRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
        baseLeftRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onViewClicked'");
        resetTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceParameterActivity target = this.target;
        // A second unbind call throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer refers to the activity.
        this.target = null;

        target.base_title_tv = null;
        target.base_right_tv = null;
        target.device_height_tv = null;
        target.device_img_iv = null;
        target.rootLl = null;
        target.cut_view = null;
        // Removing each listener drops that view's reference to the anonymous listener, which
        // holds target.
        baseRightView.setOnClickListener(null);
        baseRightView = null;
        refushTvView.setOnClickListener(null);
        refushTvView = null;
        getImgTvView.setOnClickListener(null);
        getImgTvView = null;
        deviceHeightRlView.setOnClickListener(null);
        deviceHeightRlView = null;
        baseLeftRlView.setOnClickListener(null);
        baseLeftRlView = null;
        resetTvView.setOnClickListener(null);
        resetTvView = null;
    }

    /**
     * Kept only so unbind can detach the listeners; they are null after unbind.
     */
    private View baseRightView;
    private View refushTvView;
    private View getImgTvView;
    private View deviceHeightRlView;
    private View baseLeftRlView;
    private View resetTvView;
}
