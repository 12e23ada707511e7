/*
 * Binds EventFragment's views from the inflated layout by id, casting each one to its field type,
 * and routes clicks on the year, type and holiday views through DebouncingOnClickListener to
 * onViewClicked. unbind clears every field and click listener, and a second call throws.
 */
package ec.mrjtools.ui.mainstore;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View tvYearView;
  private View tvTypeView;
  private View tvHolidayView;

  public EventFragment_ViewBinding(final EventFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so repeated taps do not open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_holiday, "field 'tvHoliday' and method 'onViewClicked'");
    target.tvHoliday = Utils.castView(view, R.id.tv_holiday, "field 'tvHoliday'", TextView.class);
    tvHolidayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.mWebViewEvent = Utils.findRequiredViewAsType(source, R.id.mWebView_event, "field 'mWebViewEvent'", WebView.class);
    target.mWebViewInfuence = Utils.findRequiredViewAsType(source, R.id.mWebView_infuence, "field 'mWebViewInfuence'", WebView.class);
    target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    EventFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvType = null;
    target.tvHoliday = null;
    target.mWebViewEvent = null;
    target.mWebViewInfuence = null;
    target.mTablaout = null;
    target.llTitle = null;
    target.llMain = null;
    target.mEmptyView = null;

    // Removing the listeners stops them from calling into a fragment whose view fields are now
    // null.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvHolidayView.setOnClickListener(null);
    tvHolidayView = null;
  }
}
