/*
 * Binds the report screen's title text and expandable list into the activity's fields, and makes a
 * click on the back area call onViewClicked. Unbind clears the fields and removes the click
 * listener, and can run only once.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SpotCheckReprotActivity_ViewBinding implements Unbinder {
  private SpotCheckReprotActivity target;

  private View baseLeftRlView;

  /**
   * The short constructor searches the window's decor view, so the whole activity layout is the
   * search root.
   */
  @UiThread
  public SpotCheckReprotActivity_ViewBinding(SpotCheckReprotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotCheckReprotActivity_ViewBinding(final SpotCheckReprotActivity target, View source) {
    this.target = target;

    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    // The back area is kept in a field only so unbind can remove its listener, and its click calls
    // the activity's no-argument onViewClicked.
    View view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpotCheckReprotActivity target = this.target;
    // target is cleared first, so a repeat unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.mExpandableListView = null;

    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
