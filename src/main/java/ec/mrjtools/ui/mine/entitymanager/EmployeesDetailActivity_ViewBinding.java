/*
 * Butterknife binding for EmployeesDetailActivity: it finds the title bar and detail text views in
 * the activity's view tree, assigns them to the activity's fields, and sends clicks on the left
 * and right title areas to onViewClicked. The two clickable containers are kept here only so that
 * unbind can detach their listeners. unbind also nulls the activity's view fields and fails if it
 * is called twice.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class EmployeesDetailActivity_ViewBinding implements Unbinder {
  private EmployeesDetailActivity target;

  private View viewBaseLeftRl;

  private View viewBaseRightRl;

  /**
   * The decor view is the lookup root, so the content view must already be set or the required
   * lookups fail.
   */
  public EmployeesDetailActivity_ViewBinding(EmployeesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmployeesDetailActivity_ViewBinding(final EmployeesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // baseRightTv is bound only so the activity can hide it; clicks on the right side go to
    // base_right_rl below, not to this view.
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.tvWorkNmber = Utils.findRequiredViewAsType(source, R.id.tv_work_nmber, "field 'tvWorkNmber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    viewBaseLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // base_right_rl has no field in the activity; its click reaches onViewClicked, which opens the
    // delete dialog.
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    viewBaseRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmployeesDetailActivity target = this.target;
    // Because target is nulled before the views are cleared, a repeat call throws here instead of
    // failing on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.tvWorkNmber = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvGroup = null;
    target.tvRole = null;
    target.tvEmail = null;
    target.baseRightIv = null;

    viewBaseLeftRl.setOnClickListener(null);
    viewBaseLeftRl = null;
    viewBaseRightRl.setOnClickListener(null);
    viewBaseRightRl = null;
  }
}
