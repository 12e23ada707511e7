/*
 * Connects an item row's layout to its holder: the constructor looks up fifteen views by id and
 * stores them in the holder, then hooks three "about" rows to the holder's click method. Unbind
 * reverses both steps. The three row views are kept in this object's own fields because the holder
 * does not store them, and unbind needs them to remove the click listeners. Unbind must follow
 * construction exactly once.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.NetstedListView;
import ec.mrjtools.widget.RingProgressView;

public class SpotCheckExpandableAdapter$ItemHolder_ViewBinding implements Unbinder {
  private SpotCheckExpandableAdapter.ItemHolder target;

  /**
   * These three fields are the only references to the clickable about rows, kept so unbind can
   * detach their listeners.
   */
  private View llPerformanceAboutView;

  private View llPassRateAboutView;

  private View llCompletionRateAboutView;

  public SpotCheckExpandableAdapter$ItemHolder_ViewBinding(
      final SpotCheckExpandableAdapter.ItemHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an error naming the field if the id is missing from the row,
    // so a layout change shows up when the row is bound rather than later as a null view.
    target.performanceScenesTv = Utils.findRequiredViewAsType(source, R.id.performance_scenes_tv, "field 'performanceScenesTv'", TextView.class);
    target.performanceProgressRpv = Utils.findRequiredViewAsType(source, R.id.performance_progress_rpv, "field 'performanceProgressRpv'", RingProgressView.class);
    target.performanceTv = Utils.findRequiredViewAsType(source, R.id.performance_tv, "field 'performanceTv'", TextView.class);
    target.performanceAboutIv = Utils.findRequiredViewAsType(source, R.id.performance_about_iv, "field 'performanceAboutIv'", ImageView.class);
    target.performanceEvaluationTv = Utils.findRequiredViewAsType(source, R.id.performance_evaluation_tv, "field 'performanceEvaluationTv'", TextView.class);
    target.passRateProgressRpv = Utils.findRequiredViewAsType(source, R.id.pass_rate_progress_rpv, "field 'passRateProgressRpv'", RingProgressView.class);
    target.passRateTv = Utils.findRequiredViewAsType(source, R.id.pass_rate_tv, "field 'passRateTv'", TextView.class);
    target.passRateAboutIv = Utils.findRequiredViewAsType(source, R.id.pass_rate_about_iv, "field 'passRateAboutIv'", ImageView.class);
    target.performanceStoreNumTv = Utils.findRequiredViewAsType(source, R.id.performance_store_num_tv, "field 'performanceStoreNumTv'", TextView.class);
    target.completionRateProgressRpv = Utils.findRequiredViewAsType(source, R.id.completion_rate_progress_rpv, "field 'completionRateProgressRpv'", RingProgressView.class);
    target.completionRateTv = Utils.findRequiredViewAsType(source, R.id.completion_rate_tv, "field 'completionRateTv'", TextView.class);
    target.completionRateAboutIv = Utils.findRequiredViewAsType(source, R.id.completion_rate_about_iv, "field 'completionRateAboutIv'", ImageView.class);
    target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.mNetstedListView = Utils.findRequiredViewAsType(source, R.id.mNetstedListView, "field 'mNetstedListView'", NetstedListView.class);
    // All three rows call the same onViewClicked and pass in the clicked view, so the holder has
    // to tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_performance_about, "method 'onViewClicked'");
    llPerformanceAboutView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pass_rate_about, "method 'onViewClicked'");
    llPassRateAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_completion_rate_about, "method 'onViewClicked'");
    llCompletionRateAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpotCheckExpandableAdapter.ItemHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields releases the row's views so the holder no longer keeps them
    // alive.
    target.performanceScenesTv = null;
    target.performanceProgressRpv = null;
    target.performanceTv = null;
    target.performanceAboutIv = null;
    target.performanceEvaluationTv = null;
    target.passRateProgressRpv = null;
    target.passRateTv = null;
    target.passRateAboutIv = null;
    target.performanceStoreNumTv = null;
    target.completionRateProgressRpv = null;
    target.completionRateTv = null;
    target.completionRateAboutIv = null;
    target.mTablaout = null;
    target.mEmptyView = null;
    target.mNetstedListView = null;

    // Each listener captured target, so removing it ensures the row views no longer refer to the
    // holder.
    llPerformanceAboutView.setOnClickListener(null);
    llPerformanceAboutView = null;
    llPassRateAboutView.setOnClickListener(null);
    llPassRateAboutView = null;
    llCompletionRateAboutView.setOnClickListener(null);
    llCompletionRateAboutView = null;
  }
}
