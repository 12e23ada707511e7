/*
 * Fills AddInOutWardActivity's view fields from its layout by id, including the code and name
 * inputs, their labels and the direction radio buttons. Clicks on base_right_tv and base_left_rl
 * are routed to the activity's onViewClicked. All binding happens in the constructor. unbind nulls
 * every field the constructor set and removes both click listeners, after which the activity must
 * not touch these fields.
 */
package ec.mrjtools.ui.mine.entitymanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class AddInOutWardActivity_ViewBinding implements Unbinder {
  private AddInOutWardActivity target;

  /**
   * Kept apart from the field so unbind can detach its listener; baseLeftRlView serves the same
   * purpose.
   */
  private View baseRightTvView;

  private View baseLeftRlView;

  @UiThread
  public AddInOutWardActivity_ViewBinding(AddInOutWardActivity target) {
    // Uses the window's decor view as the root, so binding must follow setting the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInOutWardActivity_ViewBinding(final AddInOutWardActivity target, View source) {
    this.target = target;

    View view;
    // base_right_tv is both a field and a click target, so it is looked up once and then cast;
    // base_left_rl is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.base_right_tv, "field 'baseRightTv' and method 'onViewClicked'");
    target.baseRightTv = Utils.castView(view, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    baseRightTvView = view;
    // Each click passes through DebouncingOnClickListener, which ignores a click that follows
    // another too closely. It then hands the view to onViewClicked, which switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    target.baseLeftTv = Utils.findRequiredViewAsType(source, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    // Each required lookup fails with the quoted description if the id is absent or the view has
    // another type.
    target.etInoutCode = Utils.findRequiredViewAsType(source, R.id.et_inout_code, "field 'etInoutCode'", EditText.class);
    target.etInoutName = Utils.findRequiredViewAsType(source, R.id.et_Inout_name, "field 'etInoutName'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbt_positive = Utils.findRequiredViewAsType(source, R.id.rbt_positive, "field 'rbt_positive'", RadioButton.class);
    target.rbt_reverse = Utils.findRequiredViewAsType(source, R.id.rbt_reverse, "field 'rbt_reverse'", RadioButton.class);
    target.ll_positive = Utils.findRequiredViewAsType(source, R.id.ll_positive, "field 'll_positive'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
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
  @CallSuper
  public void unbind() {
    AddInOutWardActivity target = this.target;
    // target doubles as the bound flag: the first unbind clears it and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseRightTv = null;
    target.baseLeftIv = null;
    target.baseLeftTv = null;
    target.baseTitleTv = null;
    target.etInoutCode = null;
    target.etInoutName = null;
    target.tvCode = null;
    target.tvName = null;
    target.rbt_positive = null;
    target.rbt_reverse = null;
    target.ll_positive = null;
    target.mRadioGroup = null;

    baseRightTvView.setOnClickListener(null);
    baseRightTvView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
