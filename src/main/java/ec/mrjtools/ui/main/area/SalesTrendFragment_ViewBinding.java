/*
 * Connects SalesTrendFragment's view fields to views in its layout and sends clicks on the
 * indicator label to onViewClicked. The constructor fills the fields, and unbind clears them along
 * with the click listener; after that, the binding cannot be unbound again.
 */
package ec.mrjtools.ui.main.area;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SalesTrendFragment_ViewBinding implements Unbinder {
  private SalesTrendFragment target;

  private View tvKpiView;

  public SalesTrendFragment_ViewBinding(final SalesTrendFragment target, View source) {
    this.target = target;

    target.mTablaoutCustomer = Utils.findRequiredViewAsType(source, R.id.mTablaout_customer, "field 'mTablaoutCustomer'", TabLayout.class);
    View view;
    // Required lookups throw if the id is missing from the layout. The view is kept in tvKpiView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_kpi, "field 'tvKpi' and method 'onViewClicked'");
    target.tvKpi = Utils.castView(view, R.id.tv_kpi, "field 'tvKpi'", TextView.class);
    tvKpiView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mWebViewLine = Utils.findRequiredViewAsType(source, R.id.mWebView_line, "field 'mWebViewLine'", WebView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SalesTrendFragment target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablaoutCustomer = null;
    target.tvKpi = null;
    target.mWebViewLine = null;
    target.llMain = null;

    tvKpiView.setOnClickListener(null);
    tvKpiView = null;
  }
}
