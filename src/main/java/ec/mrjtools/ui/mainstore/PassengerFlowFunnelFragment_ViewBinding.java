/*
 * Connects the eight view fields of PassengerFlowFunnelFragment to views found under a given root,
 * following ButterKnife's Unbinder contract. The constructor looks up each id under source and
 * assigns it. unbind clears the fields again. The fragment reference is held until unbind, which
 * may run only once.
 */
package ec.mrjtools.ui.mainstore;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class PassengerFlowFunnelFragment_ViewBinding implements Unbinder {
  private PassengerFlowFunnelFragment target;

  public PassengerFlowFunnelFragment_ViewBinding(PassengerFlowFunnelFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout must contain all eight ids.
    target.title_tl = Utils.findRequiredViewAsType(source, R.id.title_tl, "field 'title_tl'", TabLayout.class);
    target.passerby_tv = Utils.findRequiredViewAsType(source, R.id.passerby_tv, "field 'passerby_tv'", TextView.class);
    target.into_tv = Utils.findRequiredViewAsType(source, R.id.into_tv, "field 'into_tv'", TextView.class);
    target.dressing_tv = Utils.findRequiredViewAsType(source, R.id.dressing_tv, "field 'dressing_tv'", TextView.class);
    target.buy_tv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buy_tv'", TextView.class);
    target.in_store_rate_tv = Utils.findRequiredViewAsType(source, R.id.in_store_rate_tv, "field 'in_store_rate_tv'", TextView.class);
    target.dressing_rate_tv = Utils.findRequiredViewAsType(source, R.id.dressing_rate_tv, "field 'dressing_rate_tv'", TextView.class);
    target.buy_rate_tv = Utils.findRequiredViewAsType(source, R.id.buy_rate_tv, "field 'buy_rate_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PassengerFlowFunnelFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat, and releases the
    // fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment instance itself lives on.
    target.title_tl = null;
    target.passerby_tv = null;
    target.into_tv = null;
    target.dressing_tv = null;
    target.buy_tv = null;
    target.in_store_rate_tv = null;
    target.dressing_rate_tv = null;
    target.buy_rate_tv = null;
  }
}
