/*
 * Connects an AreaFragment to its layout: the constructor looks up each view by id under the given
 * root and stores it in a fragment field. It also puts a debounced click listener on seven views,
 * and every listener forwards the clicked view to the single target.onViewClicked(View). unbind
 * undoes all of this. It clears the target first, then nulls each fragment field, then detaches
 * each listener, so the fragment no longer refers to the views and the views no longer call into
 * the fragment. Each instance can be unbound only once.
 */
package ec.mrjtools.ui.main;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.CustomScrollView;
import ec.mrjtools.widget.RingProgressView;

public class AreaFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared so a second unbind is rejected.
   */
  private AreaFragment target;

  /**
   * Each of these seven fields keeps one clickable view from the constructor so that unbind can
   * remove its listener later.
   */
  private View view2131296330;

  private View view2131296592;

  private View view2131297096;

  private View view2131296699;

  private View view2131297406;

  private View view2131297380;

  private View view2131297277;

  /**
   * source is the root searched for every id. Each Utils lookup throws if an id is missing or the
   * view has the wrong type, so the layout must contain every view listed here.
   */
  public AreaFragment_ViewBinding(final AreaFragment target, View source) {
    this.target = target;

    View view;
    // v1, v2 and v3 are bound as plain View with no type check.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.tv_new_money = Utils.findRequiredViewAsType(source, R.id.tv_new_money, "field 'tv_new_money'", TextView.class);
    target.tv_new_taget = Utils.findRequiredViewAsType(source, R.id.tv_new_taget, "field 'tv_new_taget'", TextView.class);
    // Field names do not always follow the id names. ringProgress_join comes from
    // R.id.ringProgress_new, and the tv_conversion_* and ringProgress_conversion fields come from
    // the tv_vip_total_* and ringProgress_vip ids, so search by id when tracing a view.
    target.ringProgress_join = Utils.findRequiredViewAsType(source, R.id.ringProgress_new, "field 'ringProgress_join'", RingProgressView.class);
    target.tv_conversion_rate = Utils.findRequiredViewAsType(source, R.id.tv_vip_total_money, "field 'tv_conversion_rate'", TextView.class);
    target.tv_conversion_target = Utils.findRequiredViewAsType(source, R.id.tv_vip_total_target, "field 'tv_conversion_target'", TextView.class);
    target.ringProgress_conversion = Utils.findRequiredViewAsType(source, R.id.ringProgress_vip, "field 'ringProgress_conversion'", RingProgressView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_total_target = Utils.findRequiredViewAsType(source, R.id.tv_total_target, "field 'tv_total_target'", TextView.class);
    target.ringProgress_total = Utils.findRequiredViewAsType(source, R.id.ringProgress_total, "field 'ringProgress_total'", RingProgressView.class);
    target.tv_in_money = Utils.findRequiredViewAsType(source, R.id.tv_in_money, "field 'tv_in_money'", TextView.class);
    target.tv_in_target = Utils.findRequiredViewAsType(source, R.id.tv_in_target, "field 'tv_in_target'", TextView.class);
    target.ringProgress_in = Utils.findRequiredViewAsType(source, R.id.ringProgress_in, "field 'ringProgress_in'", RingProgressView.class);
    target.tablayoutHolder = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'tablayoutHolder'", TabLayout.class);
    target.tablayoutReal = Utils.findRequiredViewAsType(source, R.id.tablayout_real, "field 'tablayoutReal'", TabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // The one local view is reused for every clickable id. Its value is copied into the matching
    // field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.area_passenger_next_rl, "method 'onViewClicked'");
    view2131296330 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales_next_rl, "method 'onViewClicked'");
    view2131297096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_rl, "method 'onViewClicked'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tagert_instruction, "method 'onViewClicked'");
    view2131296699 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_pass_customer_instruction, "method 'onViewClicked'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_instrucion, "method 'onViewClicked'");
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if this binding was already cleared. The target is read into a
   * local and this.target is nulled before any clearing, so a second call fails at once.
   */
  @Override
  public void unbind() {
    AreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views.
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.tv_new_money = null;
    target.tv_new_taget = null;
    target.ringProgress_join = null;
    target.tv_conversion_rate = null;
    target.tv_conversion_target = null;
    target.ringProgress_conversion = null;
    target.tv_total_money = null;
    target.tv_total_target = null;
    target.ringProgress_total = null;
    target.tv_in_money = null;
    target.tv_in_target = null;
    target.ringProgress_in = null;
    target.tablayoutHolder = null;
    target.tablayoutReal = null;
    target.container = null;
    target.scrollView = null;
    target.tv_title = null;
    target.mRadioGroup = null;

    // Each listener is removed before its field is dropped, so a later click on a view that is
    // still alive no longer reaches the fragment.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131297096.setOnClickListener(null);
    view2131297096 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
  }
}
