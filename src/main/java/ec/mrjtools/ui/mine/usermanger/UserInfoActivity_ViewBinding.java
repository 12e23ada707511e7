/*
 * Binds UserInfoActivity to its layout with ButterKnife. It looks up ten views by id and stores
 * them in the activity's fields; these include the title and right-hand header texts, the refresh
 * layout, the six profile value views and the post row. It also attaches debouncing click
 * listeners on edit_pwd_tv, base_left_rl and base_right_rl, and all three forward to
 * onViewClicked. unbind clears every field and listener, and it throws if it is called a second
 * time.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private UserInfoActivity target;

    /**
     * The three click sources are kept only so that unbind can detach their listeners later.
     */
    private View view7f090103;
    private View view7f09005d;
    private View view7f090060;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // This form binds against the window's decor view, so the activity's content has to be set
        // before it is called.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
        target.base_right_tv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        // work_number_et is bound as a plain TextView, matching the field's declared type.
        target.work_number_et = Utils.findRequiredViewAsType(source, R.id.work_number_et, "field 'work_number_et'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.department_tv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'department_tv'", TextView.class);
        target.post_tv = Utils.findRequiredViewAsType(source, R.id.post_tv, "field 'post_tv'", TextView.class);
        target.post_rl = Utils.findRequiredViewAsType(source, R.id.post_rl, "field 'post_rl'", RelativeLayout.class);
        target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
        target.user_email_tv = Utils.findRequiredViewAsType(source, R.id.user_email_tv, "field 'user_email_tv'", TextView.class);
        View view;
        // The click sources are separate views from the bound fields. For example, base_right_rl
        // receives the edit tap while base_right_tv only shows its label.
        view = Utils.findRequiredView(source, R.id.edit_pwd_tv, "method 'onViewClicked'");
        view7f090103 = view;
        // Each debouncing listener filters rapid repeated taps and then forwards to onViewClicked,
        // which switches on the view id.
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
        view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
        view7f090060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call throws, because the fields and listeners below have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.base_title_tv = null;
        target.base_right_tv = null;
        target.smart_refresh = null;
        target.work_number_et = null;
        target.name_tv = null;
        target.department_tv = null;
        target.post_tv = null;
        target.post_rl = null;
        target.user_phone_tv = null;
        target.user_email_tv = null;

        // Removing the listeners drops their references to the activity before the stored views
        // are released.
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
    }
}
