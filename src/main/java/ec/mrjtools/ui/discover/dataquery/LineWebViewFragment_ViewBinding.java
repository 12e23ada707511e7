/*
 * Binds the line chart fragment's web view and its horizontal scroll container from the inflated
 * layout, and sets both to null on unbind. Both lookups fail if the layout lacks either view, and
 * a binding can be unbound only once.
 */
package ec.mrjtools.ui.discover.dataquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class LineWebViewFragment_ViewBinding implements Unbinder {
  private LineWebViewFragment target;

  @UiThread
  public LineWebViewFragment_ViewBinding(LineWebViewFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.webview_hsv = Utils.findRequiredViewAsType(source, R.id.webview_hsv, "field 'webview_hsv'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineWebViewFragment target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.webview_hsv = null;
  }
}
