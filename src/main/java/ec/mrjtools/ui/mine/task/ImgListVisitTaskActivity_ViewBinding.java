/*
 * Binds the title text and grid of ImgListVisitTaskActivity to their layout views, and routes taps
 * on the base_left_rl container to its no-argument onViewClicked. unbind clears these fields,
 * detaches the listener and throws if it is called a second time.
 */
package ec.mrjtools.ui.mine.task;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class ImgListVisitTaskActivity_ViewBinding implements Unbinder {
  private ImgListVisitTaskActivity target;

  private View baseLeftRlView;

  public ImgListVisitTaskActivity_ViewBinding(ImgListVisitTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImgListVisitTaskActivity_ViewBinding(final ImgListVisitTaskActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
    // No field takes this container, so its View is kept here only for unbind to remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ImgListVisitTaskActivity target = this.target;
    // The null check makes a repeated unbind fail loudly rather than dereference cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.mGridView = null;

    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
