/*
 * Binds the sex ratio fragment's web view field from the inflated layout and sets it to null on
 * unbind. Each binding can be unbound only once.
 */
package ec.mrjtools.ui.discover.dataquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SexRatioFragment_ViewBinding implements Unbinder {
  private SexRatioFragment target;

  @UiThread
  public SexRatioFragment_ViewBinding(SexRatioFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexRatioFragment target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
