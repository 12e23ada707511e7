/*
 * Wires EZRealPlayActivity's views into its fields and sends clicks on four views to its single
 * onViewClicked, which receives the clicked view. unbind undoes all of it. Every lookup is
 * required, so a missing id or a view of the wrong type throws in the constructor, with the
 * description string naming the field or method. unbind may run only once, after construction.
 */
package ec.mrjtools.ui.ezplayer.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class EZRealPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The repeat check in unbind tests this.
   */
  private EZRealPlayActivity target;

  /**
   * These references let unbind detach listeners. Three of these views have no field on the
   * activity, and capture_tv is nulled on the activity before the listeners are cleared.
   */
  private View captureTvView;
  private View baseLeftRlView;
  private View evaluationTvView;
  private View ptzTvView;

  @UiThread
  public EZRealPlayActivity_ViewBinding(EZRealPlayActivity target) {
    // The window's decor view is the search root, so this form can run only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EZRealPlayActivity_ViewBinding(final EZRealPlayActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.realplay_fl = Utils.findRequiredViewAsType(source, R.id.realplay_fl, "field 'realplay_fl'", FrameLayout.class);
    target.realplay_sv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'realplay_sv'", SurfaceView.class);
    target.realplay_tip_tv = Utils.findRequiredViewAsType(source, R.id.realplay_tip_tv, "field 'realplay_tip_tv'", TextView.class);
    target.channel_rv = Utils.findRequiredViewAsType(source, R.id.channel_rv, "field 'channel_rv'", RecyclerView.class);
    // capture_tv is both a field and a click source, so it is found once untyped and then cast.
    view = Utils.findRequiredView(source, R.id.capture_tv, "field 'capture_tv' and method 'onViewClicked'");
    target.capture_tv = Utils.castView(view, R.id.capture_tv, "field 'capture_tv'", TextView.class);
    captureTvView = view;
    // Debounced: a click that arrives before clicks are re-enabled on the main thread is dropped.
    // The anonymous listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_tv, "method 'onViewClicked'");
    evaluationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_tv, "method 'onViewClicked'");
    ptzTvView = view;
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
    EZRealPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails the check above instead of dereferencing cleared
    // views.
    this.target = null;

    target.baseTitleTv = null;
    target.realplay_fl = null;
    target.realplay_sv = null;
    target.realplay_tip_tv = null;
    target.channel_rv = null;
    target.capture_tv = null;

    // Each listener holds the activity, so clearing them stops the view tree from keeping the
    // activity reachable.
    captureTvView.setOnClickListener(null);
    captureTvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    evaluationTvView.setOnClickListener(null);
    evaluationTvView = null;
    ptzTvView.setOnClickListener(null);
    ptzTvView = null;
  }
}
