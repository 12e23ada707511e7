/*
 * Connects a RegisterActivity's layout views to its fields and sends their clicks to the
 * activity's onViewClicked. The constructor looks up each required view under a root view and
 * casts it to the field's type. It attaches a DebouncingOnClickListener to six clickable views and
 * keeps those views in its own fields. unbind later uses them to remove the listeners, after
 * nulling the activity's view fields. Construction must come first, and unbind works once per
 * instance.
 */
package ec.mrjtools.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private RegisterActivity target;

  /**
   * These six view fields exist only so unbind can detach click listeners; two of them have no
   * matching field on the activity.
   */
  private View view2131296310;

  private View view2131297140;

  private View view2131296387;

  private View view2131296388;

  private View view2131296421;

  private View view2131296349;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the error raised when the id is absent or the view is of
    // another type.
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    // The view is looked up once and reused for the typed field, for this class's own field, and
    // for the listener, so all three point to the same object.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onViewClicked'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
    view2131297140 = view;
    // Every click listener forwards to the same onViewClicked, so that method must tell views
    // apart from the view passed in, such as by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.contact_et = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'contact_et'", EditText.class);
    target.address_info_tv = Utils.findRequiredViewAsType(source, R.id.address_info_tv, "field 'address_info_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.phone_code_et = Utils.findRequiredViewAsType(source, R.id.phone_code_et, "field 'phone_code_et'", EditText.class);
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", EditText.class);
    target.re_pwd_et = Utils.findRequiredViewAsType(source, R.id.re_pwd_et, "field 're_pwd_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.can_see_pwd_iv, "field 'can_see_pwd_iv' and method 'onViewClicked'");
    target.can_see_pwd_iv = Utils.castView(view, R.id.can_see_pwd_iv, "field 'can_see_pwd_iv'", ImageView.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_see_re_pwd_iv, "field 'can_see_re_pwd_iv' and method 'onViewClicked'");
    target.can_see_re_pwd_iv = Utils.castView(view, R.id.can_see_re_pwd_iv, "field 'can_see_re_pwd_iv'", ImageView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onViewClicked'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, so the activity gets no field for this view and unbind has no field
    // to null for it.
    view = Utils.findRequiredView(source, R.id.address_info_rl, "method 'onViewClicked'");
    view2131296310 = view;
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
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call fails here instead of dereferencing fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even a later failure in this method leaves the
    // instance marked as unbound.
    this.target = null;

    target.base_title_tv = null;
    target.send_code_tv = null;
    target.name_et = null;
    target.contact_et = null;
    target.address_info_tv = null;
    target.phone_et = null;
    target.phone_code_et = null;
    target.pwd_et = null;
    target.re_pwd_et = null;
    target.can_see_pwd_iv = null;
    target.can_see_re_pwd_iv = null;
    target.commit_tv = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
