/*
 * Connects SelectPublicImageActivity's fields to views in its layout and routes clicks on the left
 * and right title areas to its onViewClicked. The constructor looks up each view by id and keeps
 * the two clickable views so that unbind can detach their listeners. unbind clears every field and
 * listener and can run only once per instance.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

/**
 * 选择图片
 */
public class SelectPublicImageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private SelectPublicImageActivity target;

  /**
   * The base_left_rl view, kept so that unbind can remove its listener.
   */
  private View view2131296349;

  /**
   * The base_right_rl view, kept so that unbind can remove its listener.
   */
  private View view2131296352;

  /**
   * Searches the window's decor view, so ids anywhere in the activity's window can be found.
   */
  public SelectPublicImageActivity_ViewBinding(SelectPublicImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPublicImageActivity_ViewBinding(final SelectPublicImageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method, if the id is not found under
    // source.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitle'", TextView.class);
    target.base_right_tv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, which stops a
    // rapid double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPublicImageActivity target = this.target;
    // A second call throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.baseTitle = null;
    target.base_right_tv = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture target.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
