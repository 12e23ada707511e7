/*
 * Connects StoreFragment's layout to the fragment's fields. These are a custom scroll view, a
 * container, a toolbar, a selection text view, a radio group with three buttons, four ring
 * progress views with eight figure text views, three tab layouts, four frame layouts, a title row
 * and three plain views. Seven views send clicks to StoreFragment.onViewClicked: the selection
 * text view and six instruction entries. Every lookup is required, so a layout missing any id, or
 * holding a view of another type, fails in the constructor with a message naming the field. unbind
 * clears all fields first, then detaches the seven listeners, and throws if called twice.
 */
package ec.mrjtools.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.CustomScrollView;
import ec.mrjtools.widget.RingProgressView;

public class StoreFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The repeat check in unbind tests this.
   */
  private StoreFragment target;

  /**
   * Kept for unbind: six of these clickable views have no field on the fragment, and tvSeleted is
   * nulled on the fragment before listeners are detached.
   */
  private View tvSeletedView;

  private View ivTargetInstructionView;

  private View tvCustomGpInstuctionView;

  private View tvFunnelInstuctionView;

  private View tvEventInstuctionView;

  private View tvCustomerInstuctionView;

  private View tvDpInstuctionView;

  @UiThread
  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    // The cast is checked, so this id must hold a CustomScrollView or a subclass of it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_seleted is both a field and a click source, so it is found once, cast to TextView, and
    // then given its listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_seleted, "field 'tvSeleted' and method 'onViewClicked'");
    target.tvSeleted = Utils.castView(view, R.id.tv_seleted, "field 'tvSeleted'", TextView.class);
    tvSeletedView = view;
    // Debounced: a click that arrives before clicks are re-enabled on the main thread is dropped.
    // The anonymous listener captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group and each of its three buttons are bound separately, so all four ids must exist in
    // the layout.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.rbtToday = Utils.findRequiredViewAsType(source, R.id.rbt_today, "field 'rbtToday'", RadioButton.class);
    target.rbtWeek = Utils.findRequiredViewAsType(source, R.id.rbt_week, "field 'rbtWeek'", RadioButton.class);
    target.rbtMonth = Utils.findRequiredViewAsType(source, R.id.rbt_month, "field 'rbtMonth'", RadioButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each of the four ring ids must hold a RingProgressView. A plain view there fails this check.
    target.ringProgressVip = Utils.findRequiredViewAsType(source, R.id.ringProgress_vip, "field 'ringProgressVip'", RingProgressView.class);
    target.ringProgressNew = Utils.findRequiredViewAsType(source, R.id.ringProgress_new, "field 'ringProgressNew'", RingProgressView.class);
    target.ringProgressTotal = Utils.findRequiredViewAsType(source, R.id.ringProgress_total, "field 'ringProgressTotal'", RingProgressView.class);
    target.ringProgressIn = Utils.findRequiredViewAsType(source, R.id.ringProgress_in, "field 'ringProgressIn'", RingProgressView.class);
    // These eight figure views are independent TextView lookups. Each id must exist on its own,
    // even when two of them sit side by side in the layout.
    target.tvVipTotalTarget = Utils.findRequiredViewAsType(source, R.id.tv_vip_total_target, "field 'tvVipTotalTarget'", TextView.class);
    target.tvVipTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_total_money, "field 'tvVipTotalMoney'", TextView.class);
    target.tvNewTaget = Utils.findRequiredViewAsType(source, R.id.tv_new_taget, "field 'tvNewTaget'", TextView.class);
    target.tvNewMoney = Utils.findRequiredViewAsType(source, R.id.tv_new_money, "field 'tvNewMoney'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalTarget = Utils.findRequiredViewAsType(source, R.id.tv_total_target, "field 'tvTotalTarget'", TextView.class);
    target.tvInTarget = Utils.findRequiredViewAsType(source, R.id.tv_in_target, "field 'tvInTarget'", TextView.class);
    target.tvInMoney = Utils.findRequiredViewAsType(source, R.id.tv_in_money, "field 'tvInMoney'", TextView.class);
    // The three tab layouts are bound with separate ids, and each must be a TabLayout.
    target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
    target.tablayoutReal = Utils.findRequiredViewAsType(source, R.id.tablayout_real, "field 'tablayoutReal'", TabLayout.class);
    target.tablayoutHolder = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'tablayoutHolder'", TabLayout.class);
    target.dupondFl = Utils.findRequiredViewAsType(source, R.id.dupond_fl, "field 'dupondFl'", FrameLayout.class);
    target.flCustomer = Utils.findRequiredViewAsType(source, R.id.fl_customer, "field 'flCustomer'", FrameLayout.class);
    target.flCustomerGroup = Utils.findRequiredViewAsType(source, R.id.fl_customer_group, "field 'flCustomerGroup'", FrameLayout.class);
    target.flEvent = Utils.findRequiredViewAsType(source, R.id.fl_event, "field 'flEvent'", FrameLayout.class);
    // findRequiredView returns an untyped View, so these three ids get no type check.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The six instruction views are looked up only for their clicks and never stored on the
    // fragment. All of them share the one onViewClicked, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_target_instruction, "method 'onViewClicked'");
    ivTargetInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_gp_instuction, "method 'onViewClicked'");
    tvCustomGpInstuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_funnel_instuction, "method 'onViewClicked'");
    tvFunnelInstuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_event_instuction, "method 'onViewClicked'");
    tvEventInstuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_instuction, "method 'onViewClicked'");
    tvCustomerInstuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dp_instuction, "method 'onViewClicked'");
    tvDpInstuctionView = view;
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
    StoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated call fails at the check above rather than dereferencing cleared
    // views.
    this.target = null;

    // After this, any fragment code that runs later sees these fields as null.
    target.scrollView = null;
    target.container = null;
    target.toolbar = null;
    target.tvSeleted = null;
    target.mRadioGroup = null;
    target.rbtToday = null;
    target.rbtWeek = null;
    target.rbtMonth = null;
    target.tvTitle = null;
    target.ringProgressVip = null;
    target.ringProgressNew = null;
    target.ringProgressTotal = null;
    target.ringProgressIn = null;
    target.tvVipTotalTarget = null;
    target.tvVipTotalMoney = null;
    target.tvNewTaget = null;
    target.tvNewMoney = null;
    target.tvTotalMoney = null;
    target.tvTotalTarget = null;
    target.tvInTarget = null;
    target.tvInMoney = null;
    target.mTablaout = null;
    target.tablayoutReal = null;
    target.tablayoutHolder = null;
    target.dupondFl = null;
    target.flCustomer = null;
    target.flCustomerGroup = null;
    target.flEvent = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.llTitle = null;

    // Each listener holds the fragment, so detaching it before dropping the reference releases the
    // fragment from the view tree.
    tvSeletedView.setOnClickListener(null);
    tvSeletedView = null;
    ivTargetInstructionView.setOnClickListener(null);
    ivTargetInstructionView = null;
    tvCustomGpInstuctionView.setOnClickListener(null);
    tvCustomGpInstuctionView = null;
    tvFunnelInstuctionView.setOnClickListener(null);
    tvFunnelInstuctionView = null;
    tvEventInstuctionView.setOnClickListener(null);
    tvEventInstuctionView = null;
    tvCustomerInstuctionView.setOnClickListener(null);
    tvCustomerInstuctionView = null;
    tvDpInstuctionView.setOnClickListener(null);
    tvDpInstuctionView = null;
  }
}
