/*
 * Looks up the fragment's list and empty view in the inflated layout and assigns them to its
 * fields; unbind sets them back to null. Each lookup throws if the id is missing or the view has
 * another type.
 */
package ec.mrjtools.ui.discover.humanface;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class RemarkFragment_ViewBinding implements Unbinder {
  private RemarkFragment target;

  public RemarkFragment_ViewBinding(RemarkFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    RemarkFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
