/*
 * Binds a height screen's views to its activity: the constructors look up each required view by id
 * under a root view, store it into the activity's fields, and attach debounced click listeners
 * that forward to the activity's one onViewClicked handler. Views that carry listeners are also
 * kept here so unbind can detach them.
 */
package ec.mrjtools.ui.mine.devicemanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class DeviceHeightActivity_ViewBinding implements Unbinder {
  private DeviceHeightActivity target;

  private View view2131296421;

  private View view2131296349;

  @UiThread
  public DeviceHeightActivity_ViewBinding(DeviceHeightActivity target) {
    // Uses the window's decor view as root, so the content layout must already be set or each
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceHeightActivity_ViewBinding(final DeviceHeightActivity target, View source) {
    this.target = target;

    View view;
    target.height_et = Utils.findRequiredViewAsType(source, R.id.height_et, "field 'height_et'", EditText.class);
    target.height_ll = Utils.findRequiredViewAsType(source, R.id.height_ll, "field 'height_ll'", LinearLayout.class);
    target.height_list_rv = Utils.findRequiredViewAsType(source, R.id.height_list_rv, "field 'height_list_rv'", RecyclerView.class);
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
    target.content_hint_tv = Utils.findRequiredViewAsType(source, R.id.content_hint_tv, "field 'content_hint_tv'", TextView.class);
    // One lookup serves both the commit_tv field and its click listener, with castView checking
    // the type afterwards.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onViewClicked'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This area gets only a listener and no field; the handler receives the tapped view, which is
    // what tells it apart from commit_tv.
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
  @CallSuper
  public void unbind() {
    DeviceHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind hit the check above and throw.
    this.target = null;

    target.height_et = null;
    target.height_ll = null;
    target.height_list_rv = null;
    target.hint_tv = null;
    target.content_hint_tv = null;
    target.commit_tv = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
