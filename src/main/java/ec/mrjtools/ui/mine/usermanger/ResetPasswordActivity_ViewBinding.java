/*
 * Binds ResetPasswordActivity to its layout with ButterKnife. It finds six views by id, stores
 * them in the activity's fields, and routes clicks on commit_tv and base_left_rl to onViewClicked
 * through debouncing listeners. unbind reverses all of this and may run only once.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ResetPasswordActivity target;

    /**
     * The two click sources are kept so that unbind can detach their listeners.
     */
    private View view7f0900a5;
    private View view7f09005d;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // This form binds against the window's decor view, so the activity's content has to be set
        // before it is called.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        target.old_pwd_et = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'old_pwd_et'", EditText.class);
        target.new_pwd_ed = Utils.findRequiredViewAsType(source, R.id.new_pwd_ed, "field 'new_pwd_ed'", EditText.class);
        target.c_new_pwd_et = Utils.findRequiredViewAsType(source, R.id.c_new_pwd_et, "field 'c_new_pwd_et'", EditText.class);
        View view;
        // commit_tv is both a field and a click source, so it is looked up once, cast for the
        // field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onViewClicked'");
        target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
        view7f0900a5 = view;
        // DebouncingOnClickListener filters rapid repeated taps before forwarding to
        // onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second call throws rather than doing nothing, because the fields and listeners are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base_title_tv = null;
        target.smart_refresh = null;
        target.old_pwd_et = null;
        target.new_pwd_ed = null;
        target.c_new_pwd_et = null;
        target.commit_tv = null;

        // Detaching the listeners drops their references to the activity.
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
    }
}
