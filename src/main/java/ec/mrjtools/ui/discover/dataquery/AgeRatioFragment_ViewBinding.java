/*
 * Binds the age ratio fragment's web view field from an inflated layout and clears it through the
 * ButterKnife Unbinder contract; each binding can be unbound only once.
 */
package ec.mrjtools.ui.discover.dataquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AgeRatioFragment_ViewBinding implements Unbinder {
  private AgeRatioFragment target;

  @UiThread
  public AgeRatioFragment_ViewBinding(AgeRatioFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeRatioFragment target = this.target;
    // The first call cleared target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
