package ec.mrjtools.ui.mine.devicemanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class DeviceDetailsActivity_ViewBinding implements Unbinder {
  private DeviceDetailsActivity target;

  @UiThread
  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target, View source) {
    this.target = target;

    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.baseLeftTv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.baseLeftIv, "field 'baseLeftIv'", ImageView.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.baseRightTv, "field 'baseRightTv'", TextView.class);
    target.base_right_iv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'base_right_iv'", ImageView.class);
    target.main_ll = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'main_ll'", LinearLayout.class);
    target.base_right_rl = Utils.findRequiredViewAsType(source, R.id.base_right_rl, "field 'base_right_rl'", RelativeLayout.class);
    target.device_detail_name_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_name_tv, "field 'device_detail_name_tv'", TextView.class);
    target.device_detail_number_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_number_tv, "field 'device_detail_number_tv'", TextView.class);
    target.device_detail_offline_mac_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_offline_mac_tv, "field 'device_detail_offline_mac_tv'", TextView.class);
    target.device_detail_online_mac_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_online_mac_tv, "field 'device_detail_online_mac_tv'", TextView.class);
    target.device_detail_type_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_type_tv, "field 'device_detail_type_tv'", TextView.class);
    target.device_detail_version_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_version_tv, "field 'device_detail_version_tv'", TextView.class);
    target.device_detail_online_status_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_online_status_tv, "field 'device_detail_online_status_tv'", TextView.class);
    target.device_detail_into_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_into_tv, "field 'device_detail_into_tv'", TextView.class);
    target.device_detail_internet_set_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_internet_set_tv, "field 'device_detail_internet_set_tv'", TextView.class);
    target.device_detail_ip_address_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_ip_address_tv, "field 'device_detail_ip_address_tv'", TextView.class);
    target.device_detail_fateway_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_fateway_tv, "field 'device_detail_fateway_tv'", TextView.class);
    target.device_detail_dnsmaster_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_dnsmaster_tv, "field 'device_detail_dnsmaster_tv'", TextView.class);
    target.device_detail_dnsslave_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_dnsslave_tv, "field 'device_detail_dnsslave_tv'", TextView.class);
    target.device_detail_device_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_device_tv, "field 'device_detail_device_tv'", TextView.class);
    target.device_detail_name_rl = Utils.findRequiredViewAsType(source, R.id.device_detail_name_rl, "field 'device_detail_name_rl'", RelativeLayout.class);
    target.device_detail_intity_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_intity_tv, "field 'device_detail_intity_tv'", TextView.class);
    target.out_rl = Utils.findRequiredViewAsType(source, R.id.out_rl, "field 'out_rl'", RelativeLayout.class);
    target.out_v = Utils.findRequiredView(source, R.id.out_v, "field 'out_v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.baseTitle = null;
    target.baseRightTv = null;
    target.base_right_iv = null;
    target.main_ll = null;
    target.base_right_rl = null;
    target.device_detail_name_tv = null;
    target.device_detail_number_tv = null;
    target.device_detail_offline_mac_tv = null;
    target.device_detail_online_mac_tv = null;
    target.device_detail_type_tv = null;
    target.device_detail_version_tv = null;
    target.device_detail_online_status_tv = null;
    target.device_detail_into_tv = null;
    target.device_detail_internet_set_tv = null;
    target.device_detail_ip_address_tv = null;
    target.device_detail_fateway_tv = null;
    target.device_detail_dnsmaster_tv = null;
    target.device_detail_dnsslave_tv = null;
    target.device_detail_device_tv = null;
    target.device_detail_name_rl = null;
    target.device_detail_intity_tv = null;
    target.out_rl = null;
    target.out_v = null;
  }
}
