/*
 * Sets the activity's view fields to the views found by id and clears them again. The one-argument
 * constructor searches the activity window's decor view, so it must run after the content view is
 * set; the two-argument form searches any root that is passed in. Each lookup throws, naming the
 * field, if the id is missing or the view has a different type. unbind nulls every bound field and
 * may be called only once.
 */
package ec.mrjtools.ui.devicenetwork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AirkissDevicesActivity_ViewBinding implements Unbinder {
  private AirkissDevicesActivity target;

  @UiThread
  public AirkissDevicesActivity_ViewBinding(AirkissDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirkissDevicesActivity_ViewBinding(AirkissDevicesActivity target, View source) {
    this.target = target;

    target.base_left_rl = Utils.findRequiredViewAsType(source, R.id.base_left_rl, "field 'base_left_rl'", RelativeLayout.class);
    target.base_left_iv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'base_left_iv'", ImageView.class);
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.airkiss_sn_tv = Utils.findRequiredViewAsType(source, R.id.airkiss_sn_tv, "field 'airkiss_sn_tv'", TextView.class);
    target.airkiss_ssid_tv = Utils.findRequiredViewAsType(source, R.id.airkiss_ssid_tv, "field 'airkiss_ssid_tv'", TextView.class);
    target.airkiss_pwd_et = Utils.findRequiredViewAsType(source, R.id.airkiss_pwd_et, "field 'airkiss_pwd_et'", EditText.class);
    target.airkiss_commit_tv = Utils.findRequiredViewAsType(source, R.id.airkiss_commit_tv, "field 'airkiss_commit_tv'", TextView.class);
    target.airkiss_progress = Utils.findRequiredViewAsType(source, R.id.airkiss_progress, "field 'airkiss_progress'", ProgressBar.class);
    target.airkiss_state_tv = Utils.findRequiredViewAsType(source, R.id.airkiss_state_tv, "field 'airkiss_state_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirkissDevicesActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches a repeated call.
    this.target = null;

    target.base_left_rl = null;
    target.base_left_iv = null;
    target.base_title_tv = null;
    target.airkiss_sn_tv = null;
    target.airkiss_ssid_tv = null;
    target.airkiss_pwd_et = null;
    target.airkiss_commit_tv = null;
    target.airkiss_progress = null;
    target.airkiss_state_tv = null;
  }
}
