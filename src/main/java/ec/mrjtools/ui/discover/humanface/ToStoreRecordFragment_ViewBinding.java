/*
 * Finds the list, the refresh layout and the empty view in the inflated layout and assigns them to
 * the fragment's fields; unbind sets them back to null. A missing id or a view of another type
 * makes the constructor throw.
 */
package ec.mrjtools.ui.discover.humanface;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class ToStoreRecordFragment_ViewBinding implements Unbinder {
  private ToStoreRecordFragment target;

  public ToStoreRecordFragment_ViewBinding(ToStoreRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ToStoreRecordFragment target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyView = null;
  }
}
