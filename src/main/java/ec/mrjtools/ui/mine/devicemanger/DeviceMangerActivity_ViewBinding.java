/*
 * Binds a device list screen: eight views, among them a refresh layout, a list and a search box,
 * are looked up by id and stored in the activity, and seven tappable areas get debounced listeners
 * that all call the activity's onViewClicked with the tapped view. The listener views are held in
 * fields here only so unbind can detach them. Construction binds everything at once and fails on
 * any missing id; unbind clears the activity fields and the listeners, and throws if called again.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;

public class DeviceMangerActivity_ViewBinding implements Unbinder {
  private DeviceMangerActivity target;

  private View view2131296692;

  private View view2131297130;

  private View view2131296352;

  private View view2131296349;

  private View view2131297452;

  private View view2131297179;

  private View view2131296357;

  @UiThread
  public DeviceMangerActivity_ViewBinding(DeviceMangerActivity target) {
    // Uses the window's decor view as root, so the content layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMangerActivity_ViewBinding(final DeviceMangerActivity target, View source) {
    this.target = target;

    View view;
    // Each find call throws if the id is absent from the source tree or the view is not of the
    // given class; the quoted text names the field in that error.
    target.base_right_iv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'base_right_iv'", ImageView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitle'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.deviceRV = Utils.findRequiredViewAsType(source, R.id.device_rv, "field 'deviceRV'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.bind_tv = Utils.findRequiredViewAsType(source, R.id.bind_tv, "field 'bind_tv'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    // None of these seven click targets is also stored on the activity, so each needs its own
    // lookup and its own field here.
    view = Utils.findRequiredView(source, R.id.iv_new, "method 'onViewClicked'");
    view2131296692 = view;
    // Debouncing ignores a repeat tap that arrives before the listener re-enables itself, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'onViewClicked'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tap lands on type_ll, not on typeTv bound above, so the handler sees that view's id.
    view = Utils.findRequiredView(source, R.id.type_ll, "method 'onViewClicked'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.status_ll, "method 'onViewClicked'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_ll, "method 'onViewClicked'");
    view2131296357 = view;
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
    DeviceMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.base_right_iv = null;
    target.baseTitle = null;
    target.typeTv = null;
    target.deviceRV = null;
    target.smart_refresh = null;
    target.status_tv = null;
    target.bind_tv = null;
    target.search_et = null;

    // The listeners capture the final target, so each one is removed to let the views drop their
    // reference to the activity; the view field is then nulled.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
