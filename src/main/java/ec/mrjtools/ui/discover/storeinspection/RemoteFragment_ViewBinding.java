/*
 * Connects RemoteFragment's view fields and click handlers to the inflated layout, and undoes that
 * wiring on unbind. The constructor looks up each required view by id and assigns it to the
 * fragment's package-private fields. It then routes clicks on base_right_iv, base_left_rl and
 * iv_new to onViewClicked through debouncing listeners. unbind may be called only once; it nulls
 * the fields and detaches the three listeners.
 */
package ec.mrjtools.ui.discover.storeinspection;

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

public class RemoteFragment_ViewBinding implements Unbinder {
  private RemoteFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; base_left_rl and
   * iv_new have no field on the fragment.
   */
  private View viewBaseRightIv;

  private View viewBaseLeftRl;

  private View viewIvNew;

  public RemoteFragment_ViewBinding(final RemoteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.base_left_iv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'base_left_iv'", ImageView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.base_right_iv, "field 'baseRightIv' and method 'onViewClicked'");
    target.baseRightIv = Utils.castView(view, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    viewBaseRightIv = view;
    // The debouncing listener ignores repeat clicks that come too close together, so quick taps do
    // not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    viewBaseLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new, "method 'onViewClicked'");
    viewIvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemoteFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_left_iv = null;
    target.baseTitleTv = null;
    target.etSearch = null;
    target.baseRightIv = null;
    target.mRecyclerView = null;
    target.baseRightTv = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;

    // Removing the listeners drops their references to the fragment, so the released view tree no
    // longer holds it.
    viewBaseRightIv.setOnClickListener(null);
    viewBaseRightIv = null;
    viewBaseLeftRl.setOnClickListener(null);
    viewBaseLeftRl = null;
    viewIvNew.setOnClickListener(null);
    viewIvNew = null;
  }
}
