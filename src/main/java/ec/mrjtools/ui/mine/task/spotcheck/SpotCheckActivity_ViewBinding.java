/*
 * Binds SpotCheckActivity's title TextView, title_tl TabLayout and content_vp ViewPager from a
 * root view, and routes clicks on base_left_rl to onViewClicked. The one-argument constructor uses
 * the window's decor view as the root. unbind() clears the fields and the click listener, and
 * throws if it was already called.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SpotCheckActivity_ViewBinding implements Unbinder {

    private SpotCheckActivity target;
    /**
     * Kept so unbind can detach the click listener set on this view.
     */
    private View viewBaseLeftRl;

    public SpotCheckActivity_ViewBinding(SpotCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SpotCheckActivity_ViewBinding(final SpotCheckActivity target, View source) {
        this.target = target;
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'title'", TextView.class);
        target.title_tl = Utils.findRequiredViewAsType(source, R.id.title_tl, "field 'title_tl'", TabLayout.class);
        target.content_vp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'content_vp'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
        viewBaseLeftRl = view;
        // DebouncingOnClickListener drops clicks that arrive right after one already handled, so
        // rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        SpotCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.title_tl = null;
        target.content_vp = null;

        // Removing the listener stops a later click from reaching the released activity.
        viewBaseLeftRl.setOnClickListener(null);
        viewBaseLeftRl = null;

    }
}
