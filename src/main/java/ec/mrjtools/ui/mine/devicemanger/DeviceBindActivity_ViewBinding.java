/*
 * Binds a DeviceBindActivity's views to its fields by resource id and routes clicks on the right
 * title text and the left title area to its onViewClicked, through debounced listeners. The
 * constructor resolves every view from one source view, and unbind reverses this by nulling the
 * fields and detaching both listeners. unbind works only once and throws on a second call.
 */
package ec.mrjtools.ui.mine.devicemanger;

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

public class DeviceBindActivity_ViewBinding implements Unbinder {
  private DeviceBindActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View view2131296353;
  private View view2131296349;

  public DeviceBindActivity_ViewBinding(DeviceBindActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBindActivity_ViewBinding(final DeviceBindActivity target, View source) {
    this.target = target;

    View view;
    target.list_rv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'list_rv'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'title'", TextView.class);
    // Fails with this description if the id is missing, so a layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.base_right_tv, "field 'base_right_tv' and method 'onViewClicked'");
    target.base_right_tv = Utils.castView(view, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
    view2131296353 = view;
    // Suppresses rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    // Only a click target, with no field assigned.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the guard above.
    this.target = null;

    target.list_rv = null;
    target.title = null;
    target.base_right_tv = null;
    target.smart_refresh = null;
    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.search_et = null;

    // The listeners capture the activity, so removing them drops those references.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
