/*
 * Connects AnalysisReportActivity to its views. The constructor looks up the title TextView and
 * the left bar view in the given root, stores the target, and gives the left view a debounced
 * listener that forwards to onViewClicked. unbind reverses this: it clears the title field,
 * detaches the listener and drops the stored view. A second call to unbind throws.
 */
package ec.mrjtools.ui.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AnalysisReportActivity_ViewBinding implements Unbinder {
  private AnalysisReportActivity target;

  private View view2131296349;

  @UiThread
  public AnalysisReportActivity_ViewBinding(AnalysisReportActivity target) {
    // With no root given, the whole window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisReportActivity_ViewBinding(final AnalysisReportActivity target, View source) {
    this.target = target;

    View view;
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    // The view is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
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
    AnalysisReportActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails at once
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_title_tv = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
