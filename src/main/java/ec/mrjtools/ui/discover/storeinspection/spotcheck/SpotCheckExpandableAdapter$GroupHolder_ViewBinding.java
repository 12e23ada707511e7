/*
 * Finds a group row's time text and right-side image in the row view and stores them in the
 * holder's fields; unbind clears those fields again.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SpotCheckExpandableAdapter$GroupHolder_ViewBinding implements Unbinder {
  private SpotCheckExpandableAdapter.GroupHolder target;

  public SpotCheckExpandableAdapter$GroupHolder_ViewBinding(
      SpotCheckExpandableAdapter.GroupHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpotCheckExpandableAdapter.GroupHolder target = this.target;
    // Unbind clears target first, so a second call sees null and throws, and each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivRight = null;
  }
}
