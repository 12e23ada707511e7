/*
 * Wires a BindMonitoringActivity's layout into the activity's fields with Butterknife and sends
 * clicks on the right title text, the select icon and the left title area to the activity's
 * onViewClicked. The constructor looks up each view once and keeps the three clickable views in
 * its own fields, so that unbind can later remove their listeners. unbind clears the activity's
 * view fields and may be called only once.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class BindMonitoringActivity_ViewBinding implements Unbinder {
  private BindMonitoringActivity target;

  private View viewIvSelect;

  private View viewBaseRightTv;

  private View viewBaseLeftRl;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public BindMonitoringActivity_ViewBinding(BindMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMonitoringActivity_ViewBinding(final BindMonitoringActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // One lookup serves both the field and the click listener, and the description names both, so
    // the error for a missing view mentions each use.
    view = Utils.findRequiredView(source, R.id.base_right_tv, "field 'baseRightTv' and method 'onViewClicked'");
    target.baseRightTv = Utils.castView(view, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    viewBaseRightTv = view;
    // DebouncingOnClickListener drops repeat clicks made in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    viewIvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    // base_left_rl has no field in the activity; only its listener is bound, and the view is kept
    // here solely so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    viewBaseLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMonitoringActivity target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // reaching the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.ivSelect = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.mEmptyView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewBaseRightTv.setOnClickListener(null);
    viewBaseRightTv = null;
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewBaseLeftRl.setOnClickListener(null);
    viewBaseLeftRl = null;
  }
}
