/*
 * Binds CompletedFragment's task_rv RecyclerView and smart_refresh SmartRefreshLayout from a given
 * root view when constructed, and unbind() releases both references. Unbind may run only once,
 * since a second call finds target null and throws.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;

public class CompletedFragment_ViewBinding implements Unbinder {

    private CompletedFragment target;

    public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source, so the layout must
        // contain both views.
        target.task_rv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'task_rv'", RecyclerView.class);
        target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);


    }

    @Override
    public void unbind() {
        CompletedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.task_rv = null;
        target.smart_refresh = null;

    }
}
