/*
 * Connects PassengerFlowActivity to its layout. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor assigns base_title_tv and attaches
 * debouncing listeners that forward the clicked view to onViewClicked for the back control and the
 * four help links. Each clicked view is kept in a field so unbind can remove its listener. unbind
 * also clears base_title_tv and throws IllegalStateException if called a second time.
 */
package ec.mrjtools.ui.main.area;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class PassengerFlowActivity_ViewBinding implements Unbinder {
  private PassengerFlowActivity target;

  private View view2131296349;

  private View view2131297339;

  private View view2131297307;

  private View view2131297406;

  private View view2131297279;

  public PassengerFlowActivity_ViewBinding(PassengerFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassengerFlowActivity_ViewBinding(final PassengerFlowActivity target, View source) {
    this.target = target;

    View view;
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    // These views are looked up only to attach listeners and are not stored on the activity.
    // onViewClicked tells them apart by the id of the view it is passed.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_funnel_instuction, "method 'onViewClicked'");
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_instuction, "method 'onViewClicked'");
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sales_instruction, "method 'onViewClicked'");
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_top_instruction, "method 'onViewClicked'");
    view2131297279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so any later unbind call
    // finds null and throws.
    PassengerFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_title_tv = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297279.setOnClickListener(null);
    view2131297279 = null;
  }
}
