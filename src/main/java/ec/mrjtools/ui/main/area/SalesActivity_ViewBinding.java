/*
 * Connects SalesActivity's fields and click handling to its layout. The constructor looks up the
 * tab layout and title text by resource id and stores them in the activity. It then gives five
 * views a debouncing click listener, and each listener forwards to target.onViewClicked. Those
 * five views are kept in fields so that unbind can detach their listeners and drop every reference
 * to the activity. unbind may run only once.
 */
package ec.mrjtools.ui.main.area;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SalesActivity_ViewBinding implements Unbinder {
  private SalesActivity target;

  private View view7f0901f7;

  private View view7f0905d6;

  private View view7f0905bc;

  private View view7f0905ac;

  private View view7f0904a8;

  /**
   * Uses the window's decor view as the root, so each lookup searches the activity's whole view
   * tree.
   */
  public SalesActivity_ViewBinding(SalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesActivity_ViewBinding(final SalesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted string names the field in that error.
    target.dopond_tb = Utils.findRequiredViewAsType(source, R.id.sales_dopond_tb, "field 'dopond_tb'", TabLayout.class);
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    // All five views share one handler. onViewClicked receives the clicked view, which is how it
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view7f0901f7 = view;
    // A debouncing listener ignores a click that follows the previous one too quickly, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dupond_instruction, "method 'onViewClicked'");
    view7f0905d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_instruction, "method 'onViewClicked'");
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_instruction, "method 'onViewClicked'");
    view7f0905ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_top_instruction, "method 'onViewClicked'");
    view7f0904a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dopond_tb = null;
    target.base_title_tv = null;

    // Removing each listener frees the anonymous listener that still holds the activity.
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0905d6.setOnClickListener(null);
    view7f0905d6 = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
  }
}
