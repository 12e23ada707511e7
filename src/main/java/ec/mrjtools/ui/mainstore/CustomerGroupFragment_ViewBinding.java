/*
 * Binds views from a fragment's layout to that fragment's fields through ButterKnife, and later
 * clears them. The constructor finds thirteen views by resource id in the source view and stores
 * each one in a field of the target fragment. Calling unbind then nulls all of those fields, and
 * it may be called only once.
 */
package ec.mrjtools.ui.mainstore;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class CustomerGroupFragment_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value means the bindings were already cleared.
   */
  private CustomerGroupFragment target;

  public CustomerGroupFragment_ViewBinding(CustomerGroupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.tvVipcount = Utils.findRequiredViewAsType(source, R.id.tv_vipcount, "field 'tvVipcount'", TextView.class);
    target.tvNewCount = Utils.findRequiredViewAsType(source, R.id.tv_new_count, "field 'tvNewCount'", TextView.class);
    target.tvOldCount = Utils.findRequiredViewAsType(source, R.id.tv_old_count, "field 'tvOldCount'", TextView.class);
    target.mWebViewLine = Utils.findRequiredViewAsType(source, R.id.mWebView_line, "field 'mWebViewLine'", WebView.class);
    target.mWebViewPie1 = Utils.findRequiredViewAsType(source, R.id.mWebView_pie1, "field 'mWebViewPie1'", WebView.class);
    target.mTablaoutCustomerGroup = Utils.findRequiredViewAsType(source, R.id.mTablaout_customer_group, "field 'mTablaoutCustomerGroup'", TabLayout.class);
    target.tvManCount = Utils.findRequiredViewAsType(source, R.id.tv_man_count, "field 'tvManCount'", TextView.class);
    target.tvWomenCount = Utils.findRequiredViewAsType(source, R.id.tv_women_count, "field 'tvWomenCount'", TextView.class);
    target.tvNewPercent = Utils.findRequiredViewAsType(source, R.id.tv_new_percent, "field 'tvNewPercent'", TextView.class);
    target.tvOldPercent = Utils.findRequiredViewAsType(source, R.id.tv_old_percent, "field 'tvOldPercent'", TextView.class);
    target.tvVipPercent = Utils.findRequiredViewAsType(source, R.id.tv_vip_percent, "field 'tvVipPercent'", TextView.class);
    target.tvManPercent = Utils.findRequiredViewAsType(source, R.id.tv_man_percent, "field 'tvManPercent'", TextView.class);
    target.tvWomenPercent = Utils.findRequiredViewAsType(source, R.id.tv_women_percent, "field 'tvWomenPercent'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerGroupFragment target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be garbage-collected while the fragment
    // object itself lives on.
    target.tvVipcount = null;
    target.tvNewCount = null;
    target.tvOldCount = null;
    target.mWebViewLine = null;
    target.mWebViewPie1 = null;
    target.mTablaoutCustomerGroup = null;
    target.tvManCount = null;
    target.tvWomenCount = null;
    target.tvNewPercent = null;
    target.tvOldPercent = null;
    target.tvVipPercent = null;
    target.tvManPercent = null;
    target.tvWomenPercent = null;
  }
}
