/*
 * Binds UserGroupActivity's title TextView and routes clicks on the left header area to
 * onViewClicked. unbind clears the field and the listener and throws if called twice.
 */
package ec.mrjtools.ui.main.area;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class UserGroupActivity_ViewBinding implements Unbinder {
  private UserGroupActivity target;

  private View baseLeftRlView;

  public UserGroupActivity_ViewBinding(UserGroupActivity target) {
    // Uses the window's decor view as the root, so the lookups only succeed after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UserGroupActivity_ViewBinding(final UserGroupActivity target, View source) {
    this.target = target;

    View view;
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    // Only the click is bound here; no field receives this view, so it is kept in baseLeftRlView
    // just to detach the listener in unbind.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserGroupActivity target = this.target;
    // Clearing target first makes any repeated unbind fail fast rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_title_tv = null;

    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
  }
}
