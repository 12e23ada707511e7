/*
 * Binds AddSpotCheckActivity to its layout. Seventeen views are looked up by id and stored in the
 * activity's fields; eleven of them are clickable and share one handler, the activity's
 * onViewClicked, which receives the clicked view. Each click listener is debounced, so rapid
 * repeat taps are ignored. The one-argument constructor searches the window's decor view and
 * therefore needs the content view set first. unbind nulls every field and detaches every
 * listener, and calling it again throws IllegalStateException.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.NetstedListView;

public class AddSpotCheckActivity_ViewBinding implements Unbinder {
  private AddSpotCheckActivity target;

  /**
   * One reference per clickable view, eleven in all, matching the eleven setOnClickListener calls
   * below, so unbind can detach each listener.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvSpotCheckTimeView;
  private View tvRepeatCycleTimerView;
  private View tvScenesView;
  private View tvEntityView;
  private View tvTeskEvaluationView;
  private View tvPersonsView;
  private View tvByTimeView;
  private View baseRightRlView;
  private View baseLeftRlView;

  /**
   * Uses the decor view as the search root; if setContentView has not run yet, the first required
   * lookup fails.
   */
  public AddSpotCheckActivity_ViewBinding(AddSpotCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSpotCheckActivity_ViewBinding(final AddSpotCheckActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found with findRequiredViewAsType, which both locates and type-checks the
    // view; a missing id or a wrong widget type fails with an error naming the field.
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.etSpotCheckName = Utils.findRequiredViewAsType(source, R.id.et_spot_check_name, "field 'etSpotCheckName'", EditText.class);
    // Clickable fields take two steps: findRequiredView locates the view once, castView types it
    // for the field, and the same instance becomes the click target.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // Every listener forwards to the same onViewClicked, so adding a clickable view here also
    // needs a matching case there keyed on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spot_check_time, "field 'tvSpotCheckTime' and method 'onViewClicked'");
    target.tvSpotCheckTime = Utils.castView(view, R.id.tv_spot_check_time, "field 'tvSpotCheckTime'", TextView.class);
    tvSpotCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repeat_cycle_timer, "field 'tvRepeatCycleTimer' and method 'onViewClicked'");
    target.tvRepeatCycleTimer = Utils.castView(view, R.id.tv_repeat_cycle_timer, "field 'tvRepeatCycleTimer'", TextView.class);
    tvRepeatCycleTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scenes, "field 'tvScenes' and method 'onViewClicked'");
    target.tvScenes = Utils.castView(view, R.id.tv_scenes, "field 'tvScenes'", TextView.class);
    tvScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entity, "field 'tvEntity' and method 'onViewClicked'");
    target.tvEntity = Utils.castView(view, R.id.tv_entity, "field 'tvEntity'", TextView.class);
    tvEntityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tesk_evaluation, "field 'tvTeskEvaluation' and method 'onViewClicked'");
    target.tvTeskEvaluation = Utils.castView(view, R.id.tv_tesk_evaluation, "field 'tvTeskEvaluation'", TextView.class);
    tvTeskEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_persons, "field 'tvPersons' and method 'onViewClicked'");
    target.tvPersons = Utils.castView(view, R.id.tv_persons, "field 'tvPersons'", TextView.class);
    tvPersonsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_time, "field 'tvByTime' and method 'onViewClicked'");
    target.tvByTime = Utils.castView(view, R.id.tv_by_time, "field 'tvByTime'", TextView.class);
    tvByTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // baseRightIv is only stored; taps on the right title area reach the handler through
    // base_right_rl.
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_right_rl, "field 'baseRightRl' and method 'onViewClicked'");
    target.baseRightRl = Utils.castView(view, R.id.base_right_rl, "field 'baseRightRl'", RelativeLayout.class);
    baseRightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nested list view is stored for the activity's own use and has no listener here.
    target.mNetstedListView = Utils.findRequiredViewAsType(source, R.id.mNetstedListView, "field 'mNetstedListView'", NetstedListView.class);
    // The left title area is bound for its click only and is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSpotCheckActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of running
    // the rest twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields set in the constructor are nulled so the activity keeps no view
    // references after unbinding.
    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.etSpotCheckName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSpotCheckTime = null;
    target.tvRepeatCycleTimer = null;
    target.tvScenes = null;
    target.tvEntity = null;
    target.tvTeskEvaluation = null;
    target.tvPersons = null;
    target.tvByTime = null;
    target.baseRightIv = null;
    target.baseRightRl = null;
    target.mNetstedListView = null;

    // Listeners are removed before dropping each reference so the views stop holding the anonymous
    // classes that capture the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvSpotCheckTimeView.setOnClickListener(null);
    tvSpotCheckTimeView = null;
    tvRepeatCycleTimerView.setOnClickListener(null);
    tvRepeatCycleTimerView = null;
    tvScenesView.setOnClickListener(null);
    tvScenesView = null;
    tvEntityView.setOnClickListener(null);
    tvEntityView = null;
    tvTeskEvaluationView.setOnClickListener(null);
    tvTeskEvaluationView = null;
    tvPersonsView.setOnClickListener(null);
    tvPersonsView = null;
    tvByTimeView.setOnClickListener(null);
    tvByTimeView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
