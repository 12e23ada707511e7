/*
 * Connects SpotCheckReportActivity to its layout. The constructor fills four view fields (title,
 * right icon, list and refresh layout). It gives the left and right bar areas debounced listeners
 * that forward to onViewClicked. unbind sets those fields to null, detaches both listeners and
 * throws if it is called a second time.
 */
package ec.mrjtools.ui.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;

public class SpotCheckReportActivity_ViewBinding implements Unbinder {
  private SpotCheckReportActivity target;

  private View view2131296349;

  /**
   * Kept so that unbind can remove the right bar area's listener, as view2131296349 does for the
   * left one.
   */
  private View view2131296352;

  @UiThread
  public SpotCheckReportActivity_ViewBinding(SpotCheckReportActivity target) {
    // The decor view is searched, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotCheckReportActivity_ViewBinding(final SpotCheckReportActivity target, View source) {
    this.target = target;

    View view;
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.report_list_rv = Utils.findRequiredViewAsType(source, R.id.report_list_rv, "field 'report_list_rv'", RecyclerView.class);
    // smart_refresh must be a SmartRefreshLayout in the layout; otherwise the typed lookup fails
    // with an error naming the field.
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.base_right_iv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'base_right_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    view2131296352 = view;
    // Both listeners forward to the same onViewClicked, which tells them apart by view id.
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
    SpotCheckReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above and throws.
    this.target = null;

    // After this, the activity's view fields are null, so any code still running in the activity
    // must not use them.
    target.base_title_tv = null;
    target.report_list_rv = null;
    target.smart_refresh = null;
    target.base_right_iv = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
