/*
 * Fills CustomerFragment's three total text views, its chart WebView and its tab layout from a
 * given root view, and clears those fields again on unbind. Each lookup fails if its view is
 * absent or has another type, so the layout must contain all five. unbind may run only once.
 */
package ec.mrjtools.ui.mainstore;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  @UiThread
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    target.tvPassCustomerNum = Utils.findRequiredViewAsType(source, R.id.tv_pass_customer_num, "field 'tvPassCustomerNum'", TextView.class);
    target.tvInNum = Utils.findRequiredViewAsType(source, R.id.tv_in_num, "field 'tvInNum'", TextView.class);
    target.tvFittingNum = Utils.findRequiredViewAsType(source, R.id.tv_fitting_num, "field 'tvFittingNum'", TextView.class);
    target.mWebViewBar = Utils.findRequiredViewAsType(source, R.id.mWebView_bar, "field 'mWebViewBar'", WebView.class);
    target.mTablaoutCustomer = Utils.findRequiredViewAsType(source, R.id.mTablaout_customer, "field 'mTablaoutCustomer'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // A second call fails here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to these views, so code that uses them must not
    // run after unbind.
    target.tvPassCustomerNum = null;
    target.tvInNum = null;
    target.tvFittingNum = null;
    target.mWebViewBar = null;
    target.mTablaoutCustomer = null;
  }
}
