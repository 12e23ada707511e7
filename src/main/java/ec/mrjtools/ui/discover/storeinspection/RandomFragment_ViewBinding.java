/*
 * Connects RandomFragment's fields and title-bar clicks to its layout: five views are bound by id,
 * and the left and right title-bar containers get debounced click listeners. The right container
 * calls both onViewClicked overloads, the no-argument one first, while the left container calls
 * only the View overload. unbind sets the fields to null and detaches both listeners, and a second
 * call throws because target has already been cleared.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class RandomFragment_ViewBinding implements Unbinder {
  private RandomFragment target;

  /**
   * Kept so that unbind can remove the click listener set in the constructor.
   */
  private View baseRightRlView;

  private View baseLeftRlView;

  @UiThread
  public RandomFragment_ViewBinding(final RandomFragment target, View source) {
    this.target = target;

    View view;
    target.base_left_iv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'base_left_iv'", ImageView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked' and method 'onViewClicked'");
    baseRightRlView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled and clicks are enabled again, so a quick double tap does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_left_iv = null;
    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound fragment.
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
