/*
 * Binds MyTaskActivity's two tab text views and two task rows to their layout views, and sends
 * clicks on those four views and the base_left_rl back container to the one onViewClicked(View)
 * method. That method switches on the view id, so each listener passes along the clicked view. The
 * one-argument constructor searches the window's decor view. unbind nulls the four fields,
 * detaches all five listeners and throws if it is called a second time.
 */
package ec.mrjtools.ui.mine.task;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  /**
   * One reference for each click source, kept so unbind can remove each listener even after the
   * activity's fields are cleared.
   */
  private View releaseTaskTvView;
  private View receiveTaskTvView;
  private View patrolMissionRlView;
  private View pointTimeInspectionRlView;
  private View baseLeftRlView;

  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    // The custum_tv view fills the release_task_tv field, so the layout id and the field name
    // differ on purpose.
    view = Utils.findRequiredView(source, R.id.custum_tv, "field 'release_task_tv' and method 'onViewClicked'");
    target.release_task_tv = Utils.castView(view, R.id.custum_tv, "field 'release_task_tv'", TextView.class);
    releaseTaskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The record_tv view likewise fills receive_task_tv.
    view = Utils.findRequiredView(source, R.id.record_tv, "field 'receive_task_tv' and method 'onViewClicked'");
    target.receive_task_tv = Utils.castView(view, R.id.record_tv, "field 'receive_task_tv'", TextView.class);
    receiveTaskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patrol_mission_rl, "field 'patrol_mission_rl' and method 'onViewClicked'");
    target.patrol_mission_rl = Utils.castView(view, R.id.patrol_mission_rl, "field 'patrol_mission_rl'", RelativeLayout.class);
    patrolMissionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_time_inspection_rl, "field 'point_time_inspection_rl' and method 'onViewClicked'");
    target.point_time_inspection_rl = Utils.castView(view, R.id.point_time_inspection_rl, "field 'point_time_inspection_rl'", RelativeLayout.class);
    pointTimeInspectionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back container is a click source only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity sees base_left_rl's id and finishes itself through AppLifeManager.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // Clearing target before the fields means a repeated call hits this check instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.release_task_tv = null;
    target.receive_task_tv = null;
    target.patrol_mission_rl = null;
    target.point_time_inspection_rl = null;

    // Each listener is removed before its reference is dropped, so a tap after unbind no longer
    // reaches the activity.
    releaseTaskTvView.setOnClickListener(null);
    releaseTaskTvView = null;
    receiveTaskTvView.setOnClickListener(null);
    receiveTaskTvView = null;
    patrolMissionRlView.setOnClickListener(null);
    patrolMissionRlView = null;
    pointTimeInspectionRlView.setOnClickListener(null);
    pointTimeInspectionRlView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
