/*
 * Binds a StaffListActivity's views and click handling from its layout, then releases them again.
 * The one-argument constructor uses the window's decor view as the search root and passes it to
 * the two-argument constructor. That constructor assigns nine view fields on the activity and
 * gives three views a debouncing click listener that forwards to the activity's onViewClicked.
 * Those three views are kept in fields so that unbind can detach their listeners, and a second
 * unbind call throws.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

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

public class StaffListActivity_ViewBinding implements Unbinder {
  private StaffListActivity target;

  private View view2131296349;

  private View view2131296352;

  private View view2131297298;

  @UiThread
  public StaffListActivity_ViewBinding(StaffListActivity target) {
    // Searching from the decor view means the activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffListActivity_ViewBinding(final StaffListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not the requested type,
    // and the quoted string names the field in that error.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    // All three clickable views share one handler, so onViewClicked has to tell them apart from
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131297298 = view;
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
    StaffListActivity target = this.target;
    // Target is cleared first, so a repeated unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null.
    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;
    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.etSearch = null;
    target.baseRightIv = null;

    // Each anonymous listener holds target, so leaving it attached would keep the activity
    // reachable from these views.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
  }
}
