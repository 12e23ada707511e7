/*
 * Binds the mine tab's name and store text views and hooks six entry views to
 * MineFragment.onViewClicked, which chooses a screen by view id. The source must be the fragment's
 * inflated root. A missing id, or a text view of another type, throws in the constructor. unbind
 * clears the fields, then the listeners, and throws on a second call.
 */
package ec.mrjtools.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind. A null value is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * The six entry views have no fields on the fragment, so these references are unbind's only way
   * to reach them.
   */
  private View mineUserInfoTvView;

  private View mineTaskTvView;

  private View mineReportTvView;

  private View mineDeviceTvView;

  private View mineEntityTvView;

  private View mineSettingTvView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // tvName gets no text here. MineFragment fills it when its staff request succeeds, and tvStore
    // in initViews.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.mine_name_tv, "field 'tvName'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.mine_store_tv, "field 'tvStore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_user_info_tv, "method 'onViewClicked'");
    mineUserInfoTvView = view;
    // Debounced: a click that arrives before clicks are re-enabled on the main thread is dropped.
    // The listener captures the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_task_tv, "method 'onViewClicked'");
    mineTaskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_report_tv, "method 'onViewClicked'");
    mineReportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_device_tv, "method 'onViewClicked'");
    mineDeviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_entity_tv, "method 'onViewClicked'");
    mineEntityTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_tv, "method 'onViewClicked'");
    mineSettingTvView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a second call fails at the check above.
    this.target = null;

    // Once this is null, MineFragment's null check keeps a later success callback from writing the
    // name.
    target.tvName = null;
    target.tvStore = null;

    // Clearing each listener stops the entry views from holding the fragment after unbind.
    mineUserInfoTvView.setOnClickListener(null);
    mineUserInfoTvView = null;
    mineTaskTvView.setOnClickListener(null);
    mineTaskTvView = null;
    mineReportTvView.setOnClickListener(null);
    mineReportTvView = null;
    mineDeviceTvView.setOnClickListener(null);
    mineDeviceTvView = null;
    mineEntityTvView.setOnClickListener(null);
    mineEntityTvView = null;
    mineSettingTvView.setOnClickListener(null);
    mineSettingTvView = null;
  }
}
