/*
 * Binds the video surface, the tip text and the direction hint to VideoPlayFragment's fields. Taps
 * on the pan-tilt button go to onViewClicked through a debouncing listener, which ignores clicks
 * that arrive before the main thread has handled the previous one. unbind clears the fields and
 * detaches that listener, which is why the button view is kept in ptzTvView.
 */
package ec.mrjtools.ui.ezplayer;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  private View ptzTvView;

  public VideoPlayFragment_ViewBinding(final VideoPlayFragment target, View source) {
    this.target = target;

    View view;
    target.realplay_sv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'realplay_sv'", SurfaceView.class);
    target.realplay_tip_tv = Utils.findRequiredViewAsType(source, R.id.realplay_tip_tv, "field 'realplay_tip_tv'", TextView.class);
    target.ptz_direction_tv = Utils.findRequiredViewAsType(source, R.id.ptz_direction_tv, "field 'ptz_direction_tv'", TextView.class);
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
  public void unbind() {
    VideoPlayFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realplay_sv = null;
    target.realplay_tip_tv = null;
    target.ptz_direction_tv = null;

    ptzTvView.setOnClickListener(null);
    ptzTvView = null;
  }
}
