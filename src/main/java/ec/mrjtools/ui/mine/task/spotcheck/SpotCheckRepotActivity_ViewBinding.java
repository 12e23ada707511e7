/*
 * Binds SpotCheckRepotActivity to its layout. The header texts, ring charts, tab bar, empty view
 * and nested list are looked up by id and written into the activity's package-private fields. The
 * back container and three info containers are wired to the activity's onViewClicked through
 * debouncing listeners. unbind nulls those fields, removes the four listeners, and throws if
 * called twice.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;
import ec.mrjtools.widget.NetstedListView;
import ec.mrjtools.widget.RingProgressView;

public class SpotCheckRepotActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the binding is already
   * cleared.
   */
  private SpotCheckRepotActivity target;

  /**
   * These four hold the clickable views only so unbind can detach their listeners; the activity
   * has no fields for them.
   */
  private View baseLeftRlView;

  private View llPerformanceAboutView;

  private View llPassRateAboutView;

  private View llCompletionRateAboutView;

  @UiThread
  public SpotCheckRepotActivity_ViewBinding(SpotCheckRepotActivity target) {
    // Searches the whole decor view, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotCheckRepotActivity_ViewBinding(final SpotCheckRepotActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time with the field's name, so an id
    // renamed in the layout must be renamed here too.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.tvSpotName = Utils.findRequiredViewAsType(source, R.id.tv_spot_name, "field 'tvSpotName'", TextView.class);
    target.tvSpotTime = Utils.findRequiredViewAsType(source, R.id.tv_spot_time, "field 'tvSpotTime'", TextView.class);
    target.performanceScenesTv = Utils.findRequiredViewAsType(source, R.id.performance_scenes_tv, "field 'performanceScenesTv'", TextView.class);
    target.performanceEvaluationTv = Utils.findRequiredViewAsType(source, R.id.performance_evaluation_tv, "field 'performanceEvaluationTv'", TextView.class);
    target.performanceStoreNumTv = Utils.findRequiredViewAsType(source, R.id.performance_store_num_tv, "field 'performanceStoreNumTv'", TextView.class);
    target.performanceProgressRpv = Utils.findRequiredViewAsType(source, R.id.performance_progress_rpv, "field 'performanceProgressRpv'", RingProgressView.class);
    target.passRateProgressRpv = Utils.findRequiredViewAsType(source, R.id.pass_rate_progress_rpv, "field 'passRateProgressRpv'", RingProgressView.class);
    target.completionRateProgressRpv = Utils.findRequiredViewAsType(source, R.id.completion_rate_progress_rpv, "field 'completionRateProgressRpv'", RingProgressView.class);
    // The id and the field share the spelling mTablaout; renaming one means renaming the other.
    target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.mNetstedListView = Utils.findRequiredViewAsType(source, R.id.mNetstedListView, "field 'mNetstedListView'", NetstedListView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    // Debouncing drops rapid repeat taps; the activity's switch on view id decides between going
    // back and opening one of the three info dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers are bound only for clicks; their ids are the ones onViewClicked maps
    // to instruction dialogs.
    view = Utils.findRequiredView(source, R.id.ll_performance_about, "method 'onViewClicked'");
    llPerformanceAboutView = view;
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
  @CallSuper
  public void unbind() {
    SpotCheckRepotActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from this layout.
    target.baseTitleTv = null;
    target.tvSpotName = null;
    target.tvSpotTime = null;
    target.performanceScenesTv = null;
    target.performanceEvaluationTv = null;
    target.performanceStoreNumTv = null;
    target.performanceProgressRpv = null;
    target.passRateProgressRpv = null;
    target.completionRateProgressRpv = null;
    target.mTablaout = null;
    target.mEmptyView = null;
    target.mNetstedListView = null;

    // Each listener is removed before its reference is dropped, breaking the link from the view
    // back to the activity.
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    llPerformanceAboutView.setOnClickListener(null);
    llPerformanceAboutView = null;
    llPassRateAboutView.setOnClickListener(null);
    llPassRateAboutView = null;
    llCompletionRateAboutView.setOnClickListener(null);
    llCompletionRateAboutView = null;
  }
}
