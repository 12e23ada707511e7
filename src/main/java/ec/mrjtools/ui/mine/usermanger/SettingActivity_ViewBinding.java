/*
 * Binds SettingActivity to its layout with ButterKnife. It fills the title, version and
 * refresh-layout fields, and sends clicks on base_left_rl, ll_about_us and tv_out to onViewCliced
 * through debouncing listeners. unbind clears the fields and detaches the three listeners, and it
 * throws if it is called twice.
 */
package ec.mrjtools.ui.mine.usermanger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private SettingActivity target;

    /**
     * The three click sources are kept only so that unbind can detach their listeners.
     */
    private View view7f09005d;
    private View view7f0901e1;
    private View view7f090463;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // This form binds against the window's decor view, so the activity's content has to be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // The field named title is bound to the shared base_title_tv id.
        target.title = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'title'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
        View view;
        // All three click sources call the same onViewCliced, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewCliced'");
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliced(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewCliced'");
        view7f0901e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliced(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_out, "method 'onViewCliced'");
        view7f090463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCliced(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws because everything below has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvVersion = null;
        target.smart_refresh = null;

        // Removing the listeners drops their references to the activity.
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f090463.setOnClickListener(null);
        view7f090463 = null;
    }
}
