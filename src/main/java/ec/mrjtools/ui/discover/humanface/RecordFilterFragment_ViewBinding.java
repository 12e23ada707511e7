/*
 * Connects RecordFilterFragment to its layout with ButterKnife. The constructor looks up the tag
 * RecyclerView and the nine option TextViews in source and stores them in the fragment's fields.
 * It routes a click on any of those TextViews to onViewClicked through a
 * DebouncingOnClickListener. Each clickable view is also kept in a field here so that unbind can
 * remove its listener. unbind may run only once; it clears the fragment's view fields, detaches
 * every listener and drops the references.
 */
package ec.mrjtools.ui.discover.humanface;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class RecordFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is what makes a
   * second unbind throw.
   */
  private RecordFilterFragment target;

  /**
   * Each of these view fields holds one clickable option and is kept only so unbind can clear its
   * listener.
   */
  private View view2131297145;

  private View view2131297148;

  private View view2131297150;

  private View view2131297451;

  private View view2131297453;

  private View view2131297455;

  private View view2131297457;

  private View view2131297454;

  private View view2131297460;

  /**
   * findRequiredView and castView throw when an id is absent from source or the view has another
   * type, so the layout must contain all ten ids.
   */
  public RecordFilterFragment_ViewBinding(final RecordFilterFragment target, View source) {
    this.target = target;

    target.lable_rl = Utils.findRequiredViewAsType(source, R.id.lable_rl, "field 'lable_rl'", RecyclerView.class);
    View view;
    // Every option follows the same steps: find the view, cast it into the fragment field,
    // remember it, then attach a debouncing listener that calls onViewClicked with the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.sex_all_tv, "field 'sex_all_tv' and method 'onViewClicked'");
    target.sex_all_tv = Utils.castView(view, R.id.sex_all_tv, "field 'sex_all_tv'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_men_tv, "field 'sex_men_tv' and method 'onViewClicked'");
    target.sex_men_tv = Utils.castView(view, R.id.sex_men_tv, "field 'sex_men_tv'", TextView.class);
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_women_tv, "field 'sex_women_tv' and method 'onViewClicked'");
    target.sex_women_tv = Utils.castView(view, R.id.sex_women_tv, "field 'sex_women_tv'", TextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_all_tv, "field 'type_all_tv' and method 'onViewClicked'");
    target.type_all_tv = Utils.castView(view, R.id.type_all_tv, "field 'type_all_tv'", TextView.class);
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views are paired with the fields by these assignments, not by field-name order:
    // type_new_customer_tv is kept in view2131297453 and type_non_customer_tv in view2131297454.
    view = Utils.findRequiredView(source, R.id.type_new_customer_tv, "field 'type_new_customer_tv' and method 'onViewClicked'");
    target.type_new_customer_tv = Utils.castView(view, R.id.type_new_customer_tv, "field 'type_new_customer_tv'", TextView.class);
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_old_customer_tv, "field 'type_old_customer_tv' and method 'onViewClicked'");
    target.type_old_customer_tv = Utils.castView(view, R.id.type_old_customer_tv, "field 'type_old_customer_tv'", TextView.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_staff_tv, "field 'type_staff_tv' and method 'onViewClicked'");
    target.type_staff_tv = Utils.castView(view, R.id.type_staff_tv, "field 'type_staff_tv'", TextView.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_non_customer_tv, "field 'type_non_customer_tv' and method 'onViewClicked'");
    target.type_non_customer_tv = Utils.castView(view, R.id.type_non_customer_tv, "field 'type_non_customer_tv'", TextView.class);
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_vip_tv, "field 'type_vip_tv' and method 'onViewClicked'");
    target.type_vip_tv = Utils.castView(view, R.id.type_vip_tv, "field 'type_vip_tv'", TextView.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so the guard stops a
    // repeated call before any view is touched.
    RecordFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so fragment code must not touch these
    // views once unbind has run.
    target.lable_rl = null;
    target.sex_all_tv = null;
    target.sex_men_tv = null;
    target.sex_women_tv = null;
    target.type_all_tv = null;
    target.type_new_customer_tv = null;
    target.type_old_customer_tv = null;
    target.type_staff_tv = null;
    target.type_non_customer_tv = null;
    target.type_vip_tv = null;

    // Removing each listener stops later clicks from reaching the fragment, and nulling the field
    // drops the view reference.
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
  }
}
