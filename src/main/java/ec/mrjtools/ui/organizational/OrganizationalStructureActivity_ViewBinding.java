/*
 * Butter Knife binding for the organizational structure screen. It assigns lable_fl, area_fl,
 * cancle_iv and bottom_rl to the activity. It routes clicks on cancle_iv, base_left_rl, commit_tv
 * and reset_tv to the activity's single onViewClicked through DebouncingOnClickListener. The
 * clicked views are kept in fields so unbind can detach their listeners.
 */
package ec.mrjtools.ui.organizational;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class OrganizationalStructureActivity_ViewBinding implements Unbinder {
  private OrganizationalStructureActivity target;

  /**
   * Clickable views are kept here because unbind must detach their listeners after the target
   * fields are nulled.
   */
  private View cancleIvView;

  private View baseLeftRlView;

  private View commitTvView;

  private View resetTvView;

  public OrganizationalStructureActivity_ViewBinding(OrganizationalStructureActivity target) {
    // The activity form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationalStructureActivity_ViewBinding(final OrganizationalStructureActivity target,
      View source) {
    this.target = target;

    View view;
    target.lable_fl = Utils.findRequiredViewAsType(source, R.id.lable_fl, "field 'lable_fl'", FrameLayout.class);
    target.area_fl = Utils.findRequiredViewAsType(source, R.id.area_fl, "field 'area_fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle_iv, "field 'cancle_iv' and method 'onViewClicked'");
    target.cancle_iv = view;
    cancleIvView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_rl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottom_rl'", RelativeLayout.class);
    // base_left_rl is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
    commitTvView = view;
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
    OrganizationalStructureActivity target = this.target;
    // unbind may run only once; a second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lable_fl = null;
    target.area_fl = null;
    target.cancle_iv = null;
    target.bottom_rl = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    cancleIvView.setOnClickListener(null);
    cancleIvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    resetTvView.setOnClickListener(null);
    resetTvView = null;
  }
}
