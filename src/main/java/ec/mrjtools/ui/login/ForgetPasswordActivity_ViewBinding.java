/*
 * Connects ForgetPasswordActivity's title, phone, code and new-password fields and its clickable
 * views to the activity using ButterKnife. The constructor looks up each view under the given root
 * and assigns it to the matching field on the activity. Four views (send code, the re-password
 * visibility toggle, commit and the left header area) each get a debouncing listener that forwards
 * the clicked view to the one onViewClicked(View) handler. These four views are also kept here so
 * that unbind can detach their listeners after clearing the activity's fields; unbind works only
 * once.
 */
package ec.mrjtools.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * These references exist for unbind. The base_left_rl view has no field on the activity, so
     * this is its only handle.
     */
    private View view2131296349;
    private View view2131297140;
    private View view2131296388;
    private View view2131296421;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches the activity's decor view, so every bound id must be present in its window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or a view of the wrong type, throws immediately with the field name in
        // the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'title'", TextView.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        // send_code_tv is both a field and a click source: it is looked up once, cast to TextView
        // for the field, and the same view receives the listener.
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onViewClicked'");
        target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", TextView.class);
        view2131297140 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phone_code_et = Utils.findRequiredViewAsType(source, R.id.phone_code_et, "field 'phone_code_et'", EditText.class);
        target.new_pwd_et = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'new_pwd_et'", EditText.class);
        // Same pattern as send_code_tv: the visibility toggle is stored on the activity as an
        // ImageView and also forwards clicks.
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
        // The left header area only triggers onViewClicked; no field on the activity holds it.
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
        ForgetPasswordActivity target = this.target;
        // A second unbind throws instead of touching the cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are nulled so it no longer points at views from the torn-down
        // layout.
        target.title = null;
        target.phone_et = null;
        target.send_code_tv = null;
        target.phone_code_et = null;
        target.new_pwd_et = null;
        target.can_see_re_pwd_iv = null;
        target.commit_tv = null;

        // Removing each listener stops the four clickable views from calling into the released
        // activity.
        view2131297140.setOnClickListener(null);
        view2131297140 = null;
        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
    }
}
