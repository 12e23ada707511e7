/*
 * Wires the data query screen's views into the activity's fields and sends every clickable filter
 * row, title and base_left_rl view to the one onViewClicked(View) handler, which must tell them
 * apart by the view it receives. The constructor resolves each required view from the source tree
 * and fails if any is missing or has the wrong type. Each clickable view is also kept in its own
 * field here, so unbind can detach its listener. unbind clears target fields and listeners in a
 * single pass and may run only once.
 */
package ec.mrjtools.ui.discover.dataquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.TouchScrollView;

public class DataQueryActivity_ViewBinding implements Unbinder {
  private DataQueryActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners. filter_entity_ll,
   * filter_kpi_ll, filter_date_ll and base_left_rl have no field on the target, so these are the
   * only references kept for them.
   */
  private View view2131296577;

  private View view2131296583;

  private View view2131296580;

  private View view2131296587;

  private View view2131297252;

  private View view2131297254;

  private View view2131297247;

  private View view2131296349;

  /**
   * Binds against the window decor view, so the activity's layout must already be set before this
   * runs, otherwise the required lookups fail.
   */
  @UiThread
  public DataQueryActivity_ViewBinding(DataQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataQueryActivity_ViewBinding(final DataQueryActivity target, View source) {
    this.target = target;

    // A shared temporary for each view that needs both a field and a click listener; it is
    // reassigned before every use.
    View view;
    target.filter_entity_tv = Utils.findRequiredViewAsType(source, R.id.filter_entity_tv, "field 'filter_entity_tv'", TextView.class);
    target.filter_entity_iv = Utils.findRequiredViewAsType(source, R.id.filter_entity_iv, "field 'filter_entity_iv'", ImageView.class);
    target.filter_kpi_tv = Utils.findRequiredViewAsType(source, R.id.filter_kpi_tv, "field 'filter_kpi_tv'", TextView.class);
    target.filter_kpi_iv = Utils.findRequiredViewAsType(source, R.id.filter_kpi_iv, "field 'filter_kpi_iv'", ImageView.class);
    // findRequiredView followed by castView keeps the untyped View for the listener and its stored
    // field, while still type-checking the value given to the target field.
    view = Utils.findRequiredView(source, R.id.filter_date_dim_ll, "field 'filter_date_dim_ll' and method 'onViewClicked'");
    target.filter_date_dim_ll = Utils.castView(view, R.id.filter_date_dim_ll, "field 'filter_date_dim_ll'", LinearLayout.class);
    view2131296577 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the current
    // click has been dispatched. This means rapid taps across several of these views reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.filter_date_dim_tv = Utils.findRequiredViewAsType(source, R.id.filter_date_dim_tv, "field 'filter_date_dim_tv'", TextView.class);
    target.filter_date_dim_iv = Utils.findRequiredViewAsType(source, R.id.filter_date_dim_iv, "field 'filter_date_dim_iv'", ImageView.class);
    target.filter_date_tv = Utils.findRequiredViewAsType(source, R.id.filter_date_tv, "field 'filter_date_tv'", TextView.class);
    target.filter_date_iv = Utils.findRequiredViewAsType(source, R.id.filter_date_iv, "field 'filter_date_iv'", ImageView.class);
    // All three title views share the same handler, so onViewClicked must choose between passenger
    // flow, sales and face from the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.title_passenger_flow_tv, "field 'title_passenger_flow_tv' and method 'onViewClicked'");
    target.title_passenger_flow_tv = Utils.castView(view, R.id.title_passenger_flow_tv, "field 'title_passenger_flow_tv'", TextView.class);
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_sales_tv, "field 'title_sales_tv' and method 'onViewClicked'");
    target.title_sales_tv = Utils.castView(view, R.id.title_sales_tv, "field 'title_sales_tv'", TextView.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_face_tv, "field 'title_face_tv' and method 'onViewClicked'");
    target.title_face_tv = Utils.castView(view, R.id.title_face_tv, "field 'title_face_tv'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups: these views are read by the activity, but no listener is attached here.
    target.data_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'data_rv'", RecyclerView.class);
    target.popwindow_with_ll = Utils.findRequiredViewAsType(source, R.id.popwindow_with_ll, "field 'popwindow_with_ll'", LinearLayout.class);
    target.sex_ratio_webview_fl = Utils.findRequiredViewAsType(source, R.id.sex_ratio_webview_fl, "field 'sex_ratio_webview_fl'", FrameLayout.class);
    target.age_ratio_webview_fl = Utils.findRequiredViewAsType(source, R.id.age_ratio_webview_fl, "field 'age_ratio_webview_fl'", FrameLayout.class);
    target.content_sv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'content_sv'", TouchScrollView.class);
    // Click-only binding: the view is stored just in the local field, not on the target.
    view = Utils.findRequiredView(source, R.id.filter_entity_ll, "method 'onViewClicked'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_kpi_ll, "method 'onViewClicked'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_date_ll, "method 'onViewClicked'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // base_left_rl also routes to onViewClicked, so that handler has to cover this id as well.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The anonymous listeners capture target. Detaching them here stops the view tree from keeping
   * the activity reachable after the target fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter_entity_tv = null;
    target.filter_entity_iv = null;
    target.filter_kpi_tv = null;
    target.filter_kpi_iv = null;
    target.filter_date_dim_ll = null;
    target.filter_date_dim_tv = null;
    target.filter_date_dim_iv = null;
    target.filter_date_tv = null;
    target.filter_date_iv = null;
    target.title_passenger_flow_tv = null;
    target.title_sales_tv = null;
    target.title_face_tv = null;
    target.data_rv = null;
    target.popwindow_with_ll = null;
    target.sex_ratio_webview_fl = null;
    target.age_ratio_webview_fl = null;
    target.content_sv = null;

    // Every stored view is non-null at this point, because the constructor either assigned all
    // eight or threw before finishing.
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
