/*
 * Binds the activity's radioSite and mainRg fields to views found by id, using the window's decor
 * view when no root view is given, and sets them back to null on unbind. Both lookups are
 * required, so a layout without either id fails during binding.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class CruiseShopMainActivity_ViewBinding implements Unbinder {
  private CruiseShopMainActivity target;

  @UiThread
  public CruiseShopMainActivity_ViewBinding(CruiseShopMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CruiseShopMainActivity_ViewBinding(CruiseShopMainActivity target, View source) {
    this.target = target;

    target.radioSite = Utils.findRequiredViewAsType(source, R.id.radio_site, "field 'radioSite'", RadioButton.class);
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CruiseShopMainActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioSite = null;
    target.mainRg = null;
  }
}
