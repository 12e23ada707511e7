/*
 * Connects RecordingActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity field named after it. For seven views it attaches a debouncing click
 * listener that forwards to onViewClicked, and unbind clears every field and listener. Three views
 * (custum_tv, record_tv, area_tv) are both fields and click targets, while base_left_rl,
 * filter_ll, status_type_ll and date_ll are click targets only. A missing view, or one of the
 * wrong type, makes the constructor throw.
 */
package ec.mrjtools.ui.discover.humanface;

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

public class RecordingActivity_ViewBinding implements Unbinder {
  private RecordingActivity target;

  /**
   * Each click target is kept only so unbind can detach its listener.
   */
  private View custumTvView;

  private View recordTvView;

  private View areaTvView;

  private View baseLeftRlView;

  private View filterLlView;

  private View statusTypeLlView;

  private View dateLlView;

  @UiThread
  public RecordingActivity_ViewBinding(RecordingActivity target) {
    // Uses the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used twice: castView checks that it is a TextView before storing it in
    // the field, and the same view then gets the click listener.
    view = Utils.findRequiredView(source, R.id.custum_tv, "field 'custum_tv' and method 'onViewClicked'");
    target.custum_tv = Utils.castView(view, R.id.custum_tv, "field 'custum_tv'", TextView.class);
    custumTvView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_tv, "field 'record_tv' and method 'onViewClicked'");
    target.record_tv = Utils.castView(view, R.id.record_tv, "field 'record_tv'", TextView.class);
    recordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener, like the other views assigned with
    // findRequiredViewAsType.
    target.area_iv = Utils.findRequiredViewAsType(source, R.id.area_iv, "field 'area_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.area_tv, "field 'area_tv' and method 'onViewClicked'");
    target.area_tv = Utils.castView(view, R.id.area_tv, "field 'area_tv'", TextView.class);
    areaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.date_iv = Utils.findRequiredViewAsType(source, R.id.date_iv, "field 'date_iv'", ImageView.class);
    target.status_type_tv = Utils.findRequiredViewAsType(source, R.id.status_type_tv, "field 'status_type_tv'", TextView.class);
    target.status_type_iv = Utils.findRequiredViewAsType(source, R.id.status_type_iv, "field 'status_type_iv'", ImageView.class);
    target.table_rv = Utils.findRequiredViewAsType(source, R.id.table_rv, "field 'table_rv'", RecyclerView.class);
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_ll, "method 'onViewClicked'");
    filterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_type_ll, "method 'onViewClicked'");
    statusTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // date_ll takes the clicks; date_tv and date_iv are bound only as fields.
    view = Utils.findRequiredView(source, R.id.date_ll, "method 'onViewClicked'");
    dateLlView = view;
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
    RecordingActivity target = this.target;
    // A second unbind throws, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields, because they are null.
    target.custum_tv = null;
    target.record_tv = null;
    target.area_iv = null;
    target.area_tv = null;
    target.date_tv = null;
    target.date_iv = null;
    target.status_type_tv = null;
    target.status_type_iv = null;
    target.table_rv = null;
    target.list_rv = null;
    target.smart_refresh = null;

    // Listeners are removed so a click after unbind cannot reach the released activity.
    custumTvView.setOnClickListener(null);
    custumTvView = null;
    recordTvView.setOnClickListener(null);
    recordTvView = null;
    areaTvView.setOnClickListener(null);
    areaTvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    filterLlView.setOnClickListener(null);
    filterLlView = null;
    statusTypeLlView.setOnClickListener(null);
    statusTypeLlView = null;
    dateLlView.setOnClickListener(null);
    dateLlView = null;
  }
}
