/*
 * Fills MainActivity's radiotore and mainRg from ids radio_store and main_rg, found under the
 * window's decor view or under a given root. unbind nulls both fields and throws if called a
 * second time.
 */
package ec.mrjtools.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.radiotore = Utils.findRequiredViewAsType(source, R.id.radio_store, "field 'radiotore'", RadioButton.class);
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiotore = null;
    target.mainRg = null;
  }
}
