/*
 * Binds PrivacyActivity's title and content text views from its layout, throwing through
 * ButterKnife's Utils if either is missing or not a TextView. unbind clears both fields once.
 */
package ec.mrjtools.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    private PrivacyActivity target;

    /**
     * Searches under the decor view, so the activity's content view must be set first.
     */
    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        this.target = target;

        target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.privacy_content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        PrivacyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.base_title_tv = null;
        target.content = null;
    }
}
