/*
 * Butter Knife binding that assigns the grid RecyclerView lable_rv to the fragment, and clears it
 * in unbind, which may run only once.
 */
package ec.mrjtools.ui.organizational;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class LableFragment_ViewBinding implements Unbinder {
  private LableFragment target;

  public LableFragment_ViewBinding(LableFragment target, View source) {
    this.target = target;

    target.lable_rv = Utils.findRequiredViewAsType(source, R.id.lable_rv, "field 'lable_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lable_rv = null;
  }
}
