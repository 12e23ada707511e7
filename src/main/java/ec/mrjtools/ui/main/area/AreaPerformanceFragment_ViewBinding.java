/*
 * Binds the views of AreaPerformanceFragment's layout to its fields and sends clicks on filter_ll
 * to onViewClicked through a DebouncingOnClickListener. unbind clears those fields and removes the
 * listener, and it may be called only once.
 */
package ec.mrjtools.ui.main.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AreaPerformanceFragment_ViewBinding implements Unbinder {
  private AreaPerformanceFragment target;

  /**
   * Keeps filter_ll so unbind can detach its click listener.
   */
  private View view2131296589;

  @UiThread
  public AreaPerformanceFragment_ViewBinding(final AreaPerformanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type, so the
    // layout must contain all five ids.
    target.title_tl = Utils.findRequiredViewAsType(source, R.id.title_tl, "field 'title_tl'", TabLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.area_wv, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.filter_ll, "field 'filter_ll' and method 'onViewClicked'");
    target.filter_ll = Utils.castView(view, R.id.filter_ll, "field 'filter_ll'", LinearLayout.class);
    view2131296589 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens a single popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    target.filter_tv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'filter_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaPerformanceFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tl = null;
    target.mWebView = null;
    target.filter_ll = null;
    target.root_ll = null;
    target.filter_tv = null;

    // Removing the listener stops the view from holding a reference to the fragment.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
