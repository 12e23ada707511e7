/*
 * Binds the views of an AddEntityActivity's layout to the activity's fields and routes their
 * clicks, using ButterKnife helpers. The constructor looks up each view by resource id and casts
 * it into the matching field of the activity. For seven of these views it also keeps a private
 * reference and installs a debouncing listener, and every listener forwards to the activity's one
 * onViewClicked method. unbind undoes all of this: it nulls the activity's fields, detaches the
 * listeners and drops its own references, and it can succeed only once per binding.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AddEntityActivity_ViewBinding implements Unbinder {
  private AddEntityActivity target;

  /**
   * These references exist only so unbind can detach the listeners; baseLeftRlView has no matching
   * field in the activity, so this is the only handle to that view.
   */
  private View baseRightTvView;
  private View tvEntityGroupView;
  private View tvEntityOpenTimeView;
  private View tvEntityCloseTimeView;
  private View tvEntityAddressView;
  private View tvTimePlaceView;
  private View baseLeftRlView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set, or the required lookups throw.
   */
  public AddEntityActivity_ViewBinding(AddEntityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEntityActivity_ViewBinding(final AddEntityActivity target, View source) {
    this.target = target;

    View view;
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view; findRequiredView followed by castView lets the same view serve both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.base_right_tv, "field 'baseRightTv' and method 'onViewClicked'");
    target.baseRightTv = Utils.castView(view, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    baseRightTvView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps does not run
    // onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which is what lets one handler on the activity serve
        // all seven registrations and tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Input fields get no listener; they are only assigned to the activity.
    target.etEntityCode = Utils.findRequiredViewAsType(source, R.id.et_entity_code, "field 'etEntityCode'", EditText.class);
    target.etEntityName = Utils.findRequiredViewAsType(source, R.id.et_entity_name, "field 'etEntityName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_entity_group, "field 'tvEntityGroup' and method 'onViewClicked'");
    target.tvEntityGroup = Utils.castView(view, R.id.tv_entity_group, "field 'tvEntityGroup'", TextView.class);
    tvEntityGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entity_open_time, "field 'tvEntityOpenTime' and method 'onViewClicked'");
    target.tvEntityOpenTime = Utils.castView(view, R.id.tv_entity_open_time, "field 'tvEntityOpenTime'", TextView.class);
    tvEntityOpenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entity_close_time, "field 'tvEntityCloseTime' and method 'onViewClicked'");
    target.tvEntityCloseTime = Utils.castView(view, R.id.tv_entity_close_time, "field 'tvEntityCloseTime'", TextView.class);
    tvEntityCloseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEntityArea = Utils.findRequiredViewAsType(source, R.id.et_entity_area, "field 'etEntityArea'", EditText.class);
    target.etEntityRent = Utils.findRequiredViewAsType(source, R.id.et_entity_rent, "field 'etEntityRent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_entity_address, "field 'tvEntityAddress' and method 'onViewClicked'");
    target.tvEntityAddress = Utils.castView(view, R.id.tv_entity_address, "field 'tvEntityAddress'", TextView.class);
    tvEntityAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEntityContact = Utils.findRequiredViewAsType(source, R.id.et_entity_contact, "field 'etEntityContact'", EditText.class);
    target.etEntityPhone = Utils.findRequiredViewAsType(source, R.id.et_entity_phone, "field 'etEntityPhone'", EditText.class);
    target.etEntityShopPhone = Utils.findRequiredViewAsType(source, R.id.et_entity_shop_phone, "field 'etEntityShopPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time_place, "field 'tvTimePlace' and method 'onViewClicked'");
    target.tvTimePlace = Utils.castView(view, R.id.tv_time_place, "field 'tvTimePlace'", TextView.class);
    tvTimePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // base_left_rl is bound only for its click, so it is looked up without a cast and nothing is
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling this.target before any other step makes a second call
    // throw IllegalStateException instead of clearing fields again.
    AddEntityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.etEntityCode = null;
    target.etEntityName = null;
    target.tvEntityGroup = null;
    target.tvEntityOpenTime = null;
    target.tvEntityCloseTime = null;
    target.etEntityArea = null;
    target.etEntityRent = null;
    target.tvEntityAddress = null;
    target.etEntityContact = null;
    target.etEntityPhone = null;
    target.etEntityShopPhone = null;
    target.tvTimePlace = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity; a view that outlived the activity would otherwise keep it reachable.
    baseRightTvView.setOnClickListener(null);
    baseRightTvView = null;
    tvEntityGroupView.setOnClickListener(null);
    tvEntityGroupView = null;
    tvEntityOpenTimeView.setOnClickListener(null);
    tvEntityOpenTimeView = null;
    tvEntityCloseTimeView.setOnClickListener(null);
    tvEntityCloseTimeView = null;
    tvEntityAddressView.setOnClickListener(null);
    tvEntityAddressView = null;
    tvTimePlaceView.setOnClickListener(null);
    tvTimePlaceView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
