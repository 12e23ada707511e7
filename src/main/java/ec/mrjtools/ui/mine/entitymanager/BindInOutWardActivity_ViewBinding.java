/*
 * Assigns BindInOutWardActivity's title, right-side text, search box, list and empty-view fields
 * from its layout by id. Clicks on base_left_rl and base_right_rl go to the activity's
 * onViewClicked. unbind undoes the constructor by nulling those fields and removing both
 * listeners.
 */
package ec.mrjtools.ui.mine.entitymanager;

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

public class BindInOutWardActivity_ViewBinding implements Unbinder {
  private BindInOutWardActivity target;

  private View baseLeftRlView;

  private View baseRightRlView;

  @UiThread
  public BindInOutWardActivity_ViewBinding(BindInOutWardActivity target) {
    // Binds against the decor view, which holds these views only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindInOutWardActivity_ViewBinding(final BindInOutWardActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // base_right_tv is bound only as a field; the clickable view for the right-side action is
    // base_right_rl.
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    baseRightRlView = view;
    // Debouncing drops a click that arrives too soon after the previous one, so a fast double tap
    // on this area does not start bindInOutWard twice.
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
    BindInOutWardActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.etSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
  }
}
