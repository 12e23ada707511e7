/*
 * Connects ScenarioActivity to its layout by storing the title text, empty view and recycler view
 * found by id in the activity's fields. Clicks on base_left_rl go through a debouncing listener to
 * onViewClicked. unbind reverses all of this once.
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

public class ScenarioActivity_ViewBinding implements Unbinder {
  private ScenarioActivity target;

  private View viewBaseLeftRl;

  public ScenarioActivity_ViewBinding(ScenarioActivity target) {
    // Looks up views in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScenarioActivity_ViewBinding(final ScenarioActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is of another type; the string names the field in
    // that message.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Only base_left_rl gets a click handler, and it calls the no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    viewBaseLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScenarioActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.mEmptyView = null;
    target.mRecyclerView = null;

    // Detaches the listener so later clicks do not reach the released activity.
    viewBaseLeftRl.setOnClickListener(null);
    viewBaseLeftRl = null;
  }
}
