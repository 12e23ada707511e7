/*
 * Connects UnprocessedFragment's task_rv field to the R.id.task_rv view under the given root, and
 * clears the field again on unbind.
 */
package ec.mrjtools.ui.mine.task.spotcheck;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class UnprocessedFragment_ViewBinding implements Unbinder {

    private UnprocessedFragment target;

    public UnprocessedFragment_ViewBinding(UnprocessedFragment target, View source) {
        this.target = target;
        // Throws if the root has no view with this id or the view is not a RecyclerView; the
        // quoted text names the field in that error.
        target.task_rv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'task_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UnprocessedFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.task_rv = null;
    }
}
