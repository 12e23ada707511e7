/*
 * Binds five views of CustomerGroupFragment's layout to its fields and sets no listeners, so
 * unbind only clears the fields and the target. A second unbind throws.
 */
package ec.mrjtools.ui.main.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class CustomerGroupFragment_ViewBinding implements Unbinder {
  private CustomerGroupFragment target;

  @UiThread
  public CustomerGroupFragment_ViewBinding(CustomerGroupFragment target, View source) {
    this.target = target;

    target.filter_ll = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filter_ll'", LinearLayout.class);
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    target.title_tl = Utils.findRequiredViewAsType(source, R.id.title_tl, "field 'title_tl'", TabLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.area_wv, "field 'mWebView'", WebView.class);
    // Bound as a ViewStub, so the field refers to the stub itself rather than to any layout it
    // inflates.
    target.user_group_stub = Utils.findRequiredViewAsType(source, R.id.user_group_stub, "field 'user_group_stub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target set to null, a repeat unbind hits the check above and throws.
    this.target = null;

    target.filter_ll = null;
    target.root_ll = null;
    target.title_tl = null;
    target.mWebView = null;
    target.user_group_stub = null;
  }
}
