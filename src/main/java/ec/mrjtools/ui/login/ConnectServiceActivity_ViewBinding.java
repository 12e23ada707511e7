/*
 * Binds ConnectServiceActivity's address field and its commit_tv and cancle_iv views, routing both
 * clicks to the single onViewClicked(View), which tells them apart by id. Each clickable view is
 * held in a field only so that unbind can remove its listener. unbind also nulls the address field
 * on the activity and may be called just once.
 */
package ec.mrjtools.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class ConnectServiceActivity_ViewBinding implements Unbinder {
    private ConnectServiceActivity target;

    private View view2131296421;
    private View view2131296390;

    @UiThread
    public ConnectServiceActivity_ViewBinding(ConnectServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectServiceActivity_ViewBinding(final ConnectServiceActivity target, View source) {
        this.target = target;

        View view;
        // Throws at once if the layout lacks this id or the view is not an EditText; the message
        // names the field.
        target.address_and_port_et = Utils.findRequiredViewAsType(source, R.id.address_and_port_et, "field 'address_and_port_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on so the activity can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancle_iv, "method 'onViewClicked'");
        view2131296390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConnectServiceActivity target = this.target;
        // Calling unbind a second time throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.address_and_port_et = null;

        // Detaching the listeners stops the views from calling into the released activity.
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
    }
}
