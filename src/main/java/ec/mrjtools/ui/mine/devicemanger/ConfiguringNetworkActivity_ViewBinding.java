/*
 * Connects a ConfiguringNetworkActivity to its views. The constructor looks up each layout id in a
 * source view and stores the view in the matching activity field, and unbind later clears those
 * fields. Every lookup is required, so construction throws if the layout lacks any id or holds a
 * view of the wrong type. The quoted field name is included in the error message.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class ConfiguringNetworkActivity_ViewBinding implements Unbinder {
  private ConfiguringNetworkActivity target;

  @UiThread
  public ConfiguringNetworkActivity_ViewBinding(ConfiguringNetworkActivity target) {
    // When only the activity is given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfiguringNetworkActivity_ViewBinding(ConfiguringNetworkActivity target, View source) {
    this.target = target;

    target.base_left_rl = Utils.findRequiredViewAsType(source, R.id.base_left_rl, "field 'base_left_rl'", RelativeLayout.class);
    target.wifi_name_et = Utils.findRequiredViewAsType(source, R.id.wifi_name_et, "field 'wifi_name_et'", AppCompatEditText.class);
    // The two underline views are stored as plain View, so no type check is made for them.
    target.wifi_line_v = Utils.findRequiredView(source, R.id.wifi_line_v, "field 'wifi_line_v'");
    target.wifi_pwd_et = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_et, "field 'wifi_pwd_et'", AppCompatEditText.class);
    target.pwd_line_v = Utils.findRequiredView(source, R.id.pwd_line_v, "field 'pwd_line_v'");
    target.wifi_input_ll = Utils.findRequiredViewAsType(source, R.id.wifi_input_ll, "field 'wifi_input_ll'", LinearLayout.class);
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    target.type_rg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'type_rg'", RadioGroup.class);
    target.wifi_rb = Utils.findRequiredViewAsType(source, R.id.wifi_rb, "field 'wifi_rb'", RadioButton.class);
    target.online_rb = Utils.findRequiredViewAsType(source, R.id.online_rb, "field 'online_rb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfiguringNetworkActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the activity's view fields are nulled makes any later unbind fail
    // the check above. Nulling those fields means the activity no longer holds its views.
    this.target = null;

    target.base_left_rl = null;
    target.wifi_name_et = null;
    target.wifi_line_v = null;
    target.wifi_pwd_et = null;
    target.pwd_line_v = null;
    target.wifi_input_ll = null;
    target.base_title_tv = null;
    target.commit_tv = null;
    target.type_rg = null;
    target.wifi_rb = null;
    target.online_rb = null;
  }
}
