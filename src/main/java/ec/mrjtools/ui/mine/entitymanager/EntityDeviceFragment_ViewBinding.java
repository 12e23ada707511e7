/*
 * Connects EntityDeviceFragment to a view tree passed in by the caller. Required views are looked
 * up and written into the fragment's fields, and the two action texts both forward clicks to
 * onViewClicked. There is no single-argument constructor, so the caller must supply the root view.
 * unbind clears these fields and listeners once; calling it again throws.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class EntityDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private EntityDeviceFragment target;

  private View tvNewView;

  private View tvBindView;

  @UiThread
  public EntityDeviceFragment_ViewBinding(final EntityDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click listener; castView then checks the type and
    // fails with the field name if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    // Debounced so rapid repeat taps fire once; the handler must branch on view id because both
    // texts share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up after the click wiring, but still required: a missing empty_view id throws here.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntityDeviceFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.tvNew = null;
    target.tvBind = null;
    target.mEmptyView = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // fragment through the anonymous listeners.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
