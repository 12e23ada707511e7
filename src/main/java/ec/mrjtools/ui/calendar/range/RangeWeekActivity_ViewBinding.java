/*
 * Connects RangeWeekActivity to its layout. It finds the title, month title and pager views by id
 * and stores them in the activity's fields. It also sends clicks on base_left_rl and tv_commit to
 * onViewClicked. unbind undoes all of this and can run only once per binding.
 */
package ec.mrjtools.ui.calendar.range;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class RangeWeekActivity_ViewBinding implements Unbinder {
  private RangeWeekActivity target;

  private View baseLeftRlView;
  private View tvCommitView;

  @UiThread
  public RangeWeekActivity_ViewBinding(RangeWeekActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RangeWeekActivity_ViewBinding(final RangeWeekActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.month_title_tv = Utils.findRequiredViewAsType(source, R.id.month_title_tv, "field 'month_title_tv'", TextView.class);
    target.month_vp = Utils.findRequiredViewAsType(source, R.id.month_vp, "field 'month_vp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    // DebouncingOnClickListener ignores any click that arrives before the one being handled has
    // finished on the main thread. A quick double tap on commit therefore calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RangeWeekActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws instead of working on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_title_tv = null;
    target.month_title_tv = null;
    target.month_vp = null;

    // The click listeners are removed so the views no longer refer to the activity through these
    // listener objects.
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
