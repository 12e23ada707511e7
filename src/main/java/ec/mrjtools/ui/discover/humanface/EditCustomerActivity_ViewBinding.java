/*
 * Connects EditCustomerActivity to its layout. The constructor looks up each required view by id,
 * stores it in the matching activity field, and sends clicks on the two title-bar areas to
 * onViewClicked; unbind undoes all of this. A view missing from the layout, or of the wrong type,
 * makes the constructor throw rather than leave a field null.
 */
package ec.mrjtools.ui.discover.humanface;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class EditCustomerActivity_ViewBinding implements Unbinder {
  private EditCustomerActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View baseLeftRlView;
  private View baseRightRlView;

  @UiThread
  public EditCustomerActivity_ViewBinding(EditCustomerActivity target) {
    // Uses the window's decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomerActivity_ViewBinding(final EditCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has finished
    // being handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    baseRightRlView = view;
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
    EditCustomerActivity target = this.target;
    // A second unbind throws, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners releases the views and keeps late clicks from reaching the
    // activity.
    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.etName = null;
    target.etMobile = null;
    target.etAge = null;
    target.rgSex = null;
    target.rbMan = null;
    target.rbWoman = null;

    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
  }
}
