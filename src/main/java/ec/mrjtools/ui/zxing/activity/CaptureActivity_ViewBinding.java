/*
 * Binds CaptureActivity's title and preview SurfaceView to their views, and routes clicks on
 * base_left_rl and input_tv to onViewClicked. Those two views are kept so that unbind can remove
 * their listeners. Lookups run under the given root; the one-argument constructor uses the
 * window's decor view. unbind clears the activity's fields and may be called only once.
 */
package ec.mrjtools.ui.zxing.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View baseLeftRlView;

  private View inputTvView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Searches the whole window, so the content view must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // initViews registers the surface callback on this field, so it must be bound before initViews
    // runs.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    // Rapid repeat clicks are filtered before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv, "method 'onViewClicked'");
    inputTvView = view;
    // Same routing for the manual-input text; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared on the first unbind, so a second call throws.
    this.target = null;

    target.baseTitleTv = null;
    target.previewView = null;

    // The listeners reference the activity, so they are removed before the stored views are
    // dropped.
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    inputTvView.setOnClickListener(null);
    inputTvView = null;
  }
}
