/*
 * Connects MyReportActivity to its layout. The constructor fills the title and the two count
 * TextViews. It then looks up five clickable views and gives each one a debounced listener that
 * passes the tapped view to onViewClicked, where a switch on its id picks the action. Each
 * clickable view is also kept in its own field so unbind can detach its listener. unbind clears
 * the activity's view fields and all five listeners, and throws if it runs a second time.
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

public class MyReportActivity_ViewBinding implements Unbinder {
  private MyReportActivity target;

  /**
   * There is one field per clickable view, in the same order as they are wired in the constructor;
   * unbind needs each one to remove its listener.
   */
  private View view2131296349;

  private View view2131296755;

  private View view2131296754;

  private View view2131296489;

  private View view2131296323;

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportActivity_ViewBinding(final MyReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.tvSruiseNum = Utils.findRequiredViewAsType(source, R.id.tv_sruise_num, "field 'tvSruiseNum'", TextView.class);
    target.tvSpotcheckNum = Utils.findRequiredViewAsType(source, R.id.tv_spotcheck_num, "field 'tvSpotcheckNum'", TextView.class);
    // Reusing one local variable for every view is fine, because each listener receives the
    // clicked view as p0 and does not read this variable.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which stops a double
    // tap from opening two report screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sruise_shop, "method 'onViewClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spot_reprot, "method 'onViewClicked'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnosis_report_ll, "method 'onViewClicked'");
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_report_ll, "method 'onViewClicked'");
    view2131296323 = view;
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
    MyReportActivity target = this.target;
    // target is set to null just below, so a repeated call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds the views after unbinding.
    target.baseTitleTv = null;
    target.tvSruiseNum = null;
    target.tvSpotcheckNum = null;

    // Each listener is detached before its field is dropped, because the listener holds a
    // reference to the activity.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
