/*
 * Connects LoginActivity's view fields to the views in its layout and sends clicks on eight views
 * to its single onViewClicked method. It uses ButterKnife's Utils lookups, which throw if a
 * required view is missing or has the wrong type. Each view with a click handler is also kept in a
 * field here, so unbind can detach its listener. unbind clears the activity's fields and those
 * listeners once; a second call throws IllegalStateException.
 */
package ec.mrjtools.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as cleared.
     */
    private LoginActivity target;

    /**
     * Views whose listeners unbind removes; several of them, such as btn_sampleAccount, have no
     * field in the activity, so these are the only references kept.
     */
    private View view2131296393;
    private View view2131296947;
    private View view2131296374;
    private View view2131296379;
    private View view2131297060;
    private View view2131297064;
    private View view2131296380;
    private View view2131296378;

    /**
     * Looks views up under the window's decor view, so the activity's content view must already be
     * set.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logo_imageview, "field 'logoImageView'", ImageView.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'phoneEt'", EditText.class);
        target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", EditText.class);
        // A view that is both a field and a click target is found once, cast, stored, and given a
        // debounced listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.cb_set_private, "field 'cbSetPrivate' and method 'onViewClicked'");
        target.cbSetPrivate = Utils.castView(view, R.id.cb_set_private, "field 'cbSetPrivate'", CheckBox.class);
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pwd_can_see_iv, "field 'pwd_can_see_iv' and method 'onViewClicked'");
        target.pwd_can_see_iv = Utils.castView(view, R.id.pwd_can_see_iv, "field 'pwd_can_see_iv'", ImageView.class);
        view2131296947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_try_user = Utils.findRequiredViewAsType(source, R.id.ll_try_user, "field 'll_try_user'", LinearLayout.class);
        target.cbPrivacy = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'cbPrivacy'", CheckBox.class);
        // From here on the views are click targets only, so nothing is assigned in the activity.
        view = Utils.findRequiredView(source, R.id.btn_sampleAccount, "method 'onViewClicked'");
        view2131296379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.regist_tv, "method 'onViewClicked'");
        view2131297060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_pwd_tv, "method 'onViewClicked'");
        view2131297064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setLanguage, "method 'onViewClicked'");
        view2131296380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onViewClicked'");
        view2131296378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before the activity's fields makes any later call fail at the check
        // below.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.logoImageView = null;
        target.phoneEt = null;
        target.editPass = null;
        target.cbSetPrivate = null;
        target.pwd_can_see_iv = null;
        target.btn_login = null;
        target.ll_try_user = null;
        target.cbPrivacy = null;
        // Each listener is detached before its reference is dropped, so the views no longer call
        // into the activity.
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296947.setOnClickListener(null);
        view2131296947 = null;
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131297060.setOnClickListener(null);
        view2131297060 = null;
        view2131297064.setOnClickListener(null);
        view2131297064 = null;
        view2131296380.setOnClickListener(null);
        view2131296380 = null;
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
    }
}
