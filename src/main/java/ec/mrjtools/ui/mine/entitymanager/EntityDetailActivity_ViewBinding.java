/*
 * Connects EntityDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also wires the two title-bar containers to the
 * activity's onViewClicked through debouncing listeners. Views are taken from the window's decor
 * view unless a source view is passed in. unbind reverses all of this: it nulls the activity's
 * fields, detaches both listeners, and may be called only once.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class EntityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private EntityDetailActivity target;

  /**
   * Kept only so unbind can detach its click listener; the activity has no field for this view.
   */
  private View baseLeftRlView;

  private View baseRightRlView;

  @UiThread
  public EntityDetailActivity_ViewBinding(EntityDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntityDetailActivity_ViewBinding(final EntityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout and the field declarations must agree.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.tvEntityName = Utils.findRequiredViewAsType(source, R.id.tv_entity_name, "field 'tvEntityName'", TextView.class);
    target.tvEntityCode = Utils.findRequiredViewAsType(source, R.id.tv_entity_code, "field 'tvEntityCode'", TextView.class);
    target.tvEntityGroup = Utils.findRequiredViewAsType(source, R.id.tv_entity_group, "field 'tvEntityGroup'", TextView.class);
    target.tvEntityTime = Utils.findRequiredViewAsType(source, R.id.tv_entity_time, "field 'tvEntityTime'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    // Both containers share one handler, so onViewClicked has to tell them apart by view id; the
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    baseRightRlView = view;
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
    EntityDetailActivity target = this.target;
    // A second unbind fails fast instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.tvEntityName = null;
    target.tvEntityCode = null;
    target.tvEntityGroup = null;
    target.tvEntityTime = null;
    target.tvDetailAddress = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes' references to the activity before the
    // view references themselves are cleared.
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
  }
}
