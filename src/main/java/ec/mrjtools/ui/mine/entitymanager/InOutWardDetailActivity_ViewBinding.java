/*
 * Links the views of the in/out-ward detail screen to the activity's fields and sends clicks on
 * four views to its onViewClicked method. unbind later undoes both. The constructor finds each
 * required view by resource id under a root view. The four clicked views are also kept in this
 * object so unbind can remove their listeners. unbind works once per binding; a second call
 * throws.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class InOutWardDetailActivity_ViewBinding implements Unbinder {
  private InOutWardDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, since the activity has no field for
   * it.
   */
  private View baseLeftRl;

  private View baseRightRl;

  private View ivEdit;

  private View tvBind;

  public InOutWardDetailActivity_ViewBinding(InOutWardDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated into the
    // window or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public InOutWardDetailActivity_ViewBinding(final InOutWardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view has a different type. The
    // quoted text only labels that error.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.tvInoutCode = Utils.findRequiredViewAsType(source, R.id.tv_inout_code, "field 'tvInoutCode'", TextView.class);
    target.tvBindEntity = Utils.findRequiredViewAsType(source, R.id.tv_bind_entity, "field 'tvBindEntity'", TextView.class);
    target.tvInoutName = Utils.findRequiredViewAsType(source, R.id.tv_inout_name, "field 'tvInoutName'", TextView.class);
    target.tvBindAuthor = Utils.findRequiredViewAsType(source, R.id.tv_bind_author, "field 'tvBindAuthor'", TextView.class);
    target.tvInoutOrientation = Utils.findRequiredViewAsType(source, R.id.tv_inout_orientation, "field 'tvInoutOrientation'", TextView.class);
    target.tvBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'tvBindTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    View view;
    // All four click views share one handler, so onViewClicked must tell them apart by the clicked
    // view's id. The debouncing listener drops further clicks until the current one's main-thread
    // pass has finished.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRl = view;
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
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    tvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InOutWardDetailActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.tvInoutCode = null;
    target.tvBindEntity = null;
    target.tvInoutName = null;
    target.tvBindAuthor = null;
    target.tvInoutOrientation = null;
    target.tvBindTime = null;
    target.mRecyclerView = null;
    target.baseRightIv = null;
    target.mEmptyView = null;

    // Removing each listener drops its reference to the activity, so a view that outlives the
    // screen does not keep the activity reachable.
    baseLeftRl.setOnClickListener(null);
    baseLeftRl = null;
    baseRightRl.setOnClickListener(null);
    baseRightRl = null;
    ivEdit.setOnClickListener(null);
    ivEdit = null;
    tvBind.setOnClickListener(null);
    tvBind = null;
  }
}
