/*
 * Binds the FittingRoomDetailActivity layout's views to the activity's fields and sends clicks on
 * four views to its onViewClicked method, using ButterKnife's required-view lookups, which throw
 * if an id is missing from the layout. The constructor does every lookup and listener setup in one
 * pass. unbind undoes it by nulling the activity's fields and detaching the four stored views'
 * listeners, and it may run only once.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class FittingRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null afterwards to mark the
   * binding as cleared.
   */
  private FittingRoomDetailActivity target;

  /**
   * The click-only views are held here because the activity has no fields for them, and unbind
   * needs them to remove their listeners.
   */
  private View baseLeftRl;

  private View baseRightRl;

  private View ivEdit;

  private View tvBindDevice;

  public FittingRoomDetailActivity_ViewBinding(FittingRoomDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FittingRoomDetailActivity_ViewBinding(final FittingRoomDetailActivity target,
      View source) {
    this.target = target;

    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.tvFloorCode = Utils.findRequiredViewAsType(source, R.id.tv_floor_code, "field 'tvFloorCode'", TextView.class);
    target.tvFloorName = Utils.findRequiredViewAsType(source, R.id.tv_floor_name, "field 'tvFloorName'", TextView.class);
    target.mRecyclerViewDv = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewDv, "field 'mRecyclerViewDv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRl = view;
    // All four listeners call the same handler, so onViewClicked must tell the clicked view apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    baseRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_device, "method 'onViewClicked'");
    tvBindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FittingRoomDetailActivity target = this.target;
    // A second unbind fails here instead of reaching the click views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.tvFloorCode = null;
    target.tvFloorName = null;
    target.mRecyclerViewDv = null;
    target.mSmartRefreshLayout = null;
    target.baseRightIv = null;
    target.mEmptyView = null;

    // Removing the listeners stops these views from keeping the anonymous classes, and through
    // them the activity, reachable.
    baseLeftRl.setOnClickListener(null);
    baseLeftRl = null;
    baseRightRl.setOnClickListener(null);
    baseRightRl = null;
    ivEdit.setOnClickListener(null);
    ivEdit = null;
    tvBindDevice.setOnClickListener(null);
    tvBindDevice = null;
  }
}
