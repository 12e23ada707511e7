/*
 * Wires ChoiceLanguageActivity's views with ButterKnife: the constructor finds the language list
 * and the back image, and unbind releases them. The back image is kept in a field so that unbind
 * can detach its click listener. unbind may run only once.
 */
package ec.mrjtools.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class ChoiceLanguageActivity_ViewBinding implements Unbinder {
    private ChoiceLanguageActivity target;

    private View view2131296644;

    @UiThread
    public ChoiceLanguageActivity_ViewBinding(ChoiceLanguageActivity target) {
        // Uses the window's decor view as the search root, so both ids must exist in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceLanguageActivity_ViewBinding(final ChoiceLanguageActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.language_list, "field 'mListView'", ListView.class);
        // Throws if the back image is missing. Its clicks go through a debouncing listener that
        // calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.image_back_find_pass, "method 'onViewClicked'");
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChoiceLanguageActivity target = this.target;
        // A second unbind fails here instead of clearing references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;

        view2131296644.setOnClickListener(null);
        view2131296644 = null;
    }
}
