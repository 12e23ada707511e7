/*
 * Connects EntityManagerActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching activity field, and routes clicks on the filter icon, back area and
 * add button to onViewClicked through debouncing listeners. unbind reverses this, clearing the
 * fields and detaching the listeners, and may run only once per binding.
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

public class EntityManagerActivity_ViewBinding implements Unbinder {
  private EntityManagerActivity target;

  private View baseRightIvView;

  private View baseLeftRlView;

  private View ivNewView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public EntityManagerActivity_ViewBinding(EntityManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist; the quoted text names the field or method in the error
   * raised when the view is missing.
   */
  @UiThread
  public EntityManagerActivity_ViewBinding(final EntityManagerActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_right_iv, "field 'baseRightIv' and method 'onViewClicked'");
    target.baseRightIv = Utils.castView(view, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    baseRightIvView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before passing a click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new, "method 'onViewClicked'");
    ivNewView = view;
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
    EntityManagerActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.etSearch = null;
    target.baseRightIv = null;
    target.mRecyclerView = null;
    target.baseRightTv = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;

    // Detaching the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    baseRightIvView.setOnClickListener(null);
    baseRightIvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    ivNewView.setOnClickListener(null);
    ivNewView = null;
  }
}
