/*
 * Connects VisitShopReportActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields and sends clicks on the left and right header containers to
 * the activity's onViewClicked with the clicked view. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. Butter Knife's required
 * lookups fail at once if an id is missing or has the wrong type. unbind reverses the work and may
 * succeed only once per instance.
 */
package ec.mrjtools.ui.mine.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class VisitShopReportActivity_ViewBinding implements Unbinder {
  private VisitShopReportActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set on these two containers.
   */
  private View baseLeftRlView;
  private View baseRightRlView;

  public VisitShopReportActivity_ViewBinding(VisitShopReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitShopReportActivity_ViewBinding(final VisitShopReportActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    // base_left_rl is used twice, as the baseLeftRl field and as a click source, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "field 'baseLeftRl' and method 'onViewClicked'");
    target.baseLeftRl = Utils.castView(view, R.id.base_left_rl, "field 'baseLeftRl'", RelativeLayout.class);
    baseLeftRlView = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    // base_right_rl has no field in the activity, only a click handler, so this class alone keeps
    // a reference to it.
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
  public void unbind() {
    VisitShopReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;
    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.baseLeftRl = null;
    target.baseTitleTv = null;
    target.baseRightIv = null;
    target.baseRightTv = null;

    // Removing the listeners stops later clicks from calling into an activity whose fields are now
    // null.
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
  }
}
