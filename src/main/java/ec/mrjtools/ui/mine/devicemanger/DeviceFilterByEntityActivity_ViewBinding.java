/*
 * Connects DeviceFilterByEntityActivity's view fields to the views in its layout by id. Clicks on
 * all_tv and base_left_rl are routed to the activity's onViewClicked. The constructor does all
 * lookups and listener setup at once; unbind reverses it by nulling the fields and detaching both
 * listeners.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class DeviceFilterByEntityActivity_ViewBinding implements Unbinder {
  private DeviceFilterByEntityActivity target;

  private View allTvView;

  private View baseLeftRlView;

  @UiThread
  public DeviceFilterByEntityActivity_ViewBinding(DeviceFilterByEntityActivity target) {
    // Binds against the window's decor view, so it only finds the views after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceFilterByEntityActivity_ViewBinding(final DeviceFilterByEntityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view has another type.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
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
    DeviceFilterByEntityActivity target = this.target;
    // target doubles as the bound flag: the first unbind clears it and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.allTv = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    allTvView.setOnClickListener(null);
    allTvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
