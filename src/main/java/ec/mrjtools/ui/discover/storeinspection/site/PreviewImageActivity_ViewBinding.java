/*
 * Binds PreviewImageActivity to its layout: the recycler view and the two title texts go into the
 * activity's fields, and both title areas get debounced click listeners that call onViewClicked.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. unbind clears the fields and listeners and throws IllegalStateException if called twice.
 */
package ec.mrjtools.ui.discover.storeinspection.site;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class PreviewImageActivity_ViewBinding implements Unbinder {
  private PreviewImageActivity target;

  /**
   * Neither title area is stored on the activity, so these references are the only way unbind can
   * reach their listeners.
   */
  private View baseLeftRlView;
  private View baseRightRlView;

  public PreviewImageActivity_ViewBinding(PreviewImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewImageActivity_ViewBinding(final PreviewImageActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.base_right_tv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
    // Click-only binding; onViewClicked tells left from right by view id.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    baseRightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.baseTitleTv = null;
    target.base_right_tv = null;

    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
  }
}
