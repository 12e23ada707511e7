/*
 * Connects an AddEmployeesActivity's fields to views looked up by id, and sends clicks on two of
 * those views to its onViewClicked. The constructor fills the fields and attaches the listeners.
 * unbind later nulls the fields and detaches the listeners, and it can succeed only once.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class AddEmployeesActivity_ViewBinding implements Unbinder {
  private AddEmployeesActivity target;

  /**
   * Kept so unbind can detach the listener; the left container's view is kept below for the same
   * reason.
   */
  private View view7f090061;

  private View view7f09005d;

  @UiThread
  public AddEmployeesActivity_ViewBinding(AddEmployeesActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmployeesActivity_ViewBinding(final AddEmployeesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the given class; the quoted text names
    // the field in that error.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.base_right_tv, "field 'baseRightTv' and method 'onViewClicked'");
    target.baseRightTv = Utils.castView(view, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    view7f090061 = view;
    // The debouncing listener skips rapid repeat clicks; both listeners pass the clicked view, so
    // onViewClicked must tell them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    // Only a listener is attached here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view7f09005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmployeesActivity target = this.target;
    // A second call fails instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;
    target.baseLeftTv = null;
    target.baseLeftIv = null;

    // Removing the listeners drops their hold on the old target.
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
  }
}
