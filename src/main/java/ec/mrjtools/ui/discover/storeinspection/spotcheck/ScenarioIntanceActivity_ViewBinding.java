/*
 * Binds ScenarioIntanceActivity's title, empty view, recycler view and right-side text to their
 * ids. Clicks on both base_left_rl and base_right_rl go to the same onViewClicked(View), each
 * through its own debouncing listener. Because one method serves both views, the clicked view is
 * passed in, and it is the only thing that tells the two clicks apart. unbind nulls the four
 * fields, removes both listeners and throws if it is called a second time.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class ScenarioIntanceActivity_ViewBinding implements Unbinder {
  private ScenarioIntanceActivity target;

  private View viewBaseLeftRl;

  private View viewBaseRightRl;

  /**
   * The one-argument form looks views up in the activity window's decor view.
   */
  public ScenarioIntanceActivity_ViewBinding(ScenarioIntanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScenarioIntanceActivity_ViewBinding(final ScenarioIntanceActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup; each result is kept in its own field so that
    // unbind can detach each listener.
    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    viewBaseLeftRl = view;
    // DebouncingOnClickListener ignores a click that comes right after an earlier one, so a fast
    // double tap triggers only one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both views carry the same message text because both are bound to the same method.
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    viewBaseRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScenarioIntanceActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;
    target.baseRightTv = null;

    viewBaseLeftRl.setOnClickListener(null);
    viewBaseLeftRl = null;
    // Both listeners must be cleared, because each one holds the target activity.
    viewBaseRightRl.setOnClickListener(null);
    viewBaseRightRl = null;
  }
}
