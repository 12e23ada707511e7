/*
 * Butter Knife binding that looks up title_tv and tree_rv in the fragment's root view, assigns
 * them to its fields, and clears them again in unbind.
 */
package ec.mrjtools.ui.organizational;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AreaFragment_ViewBinding implements Unbinder {
  private AreaFragment target;

  public AreaFragment_ViewBinding(AreaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The description
    // string names the field in that error.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tree_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AreaFragment target = this.target;
    // unbind may run only once; a second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.recyclerView = null;
  }
}
