/*
 * Butter Knife binding for AddRePlyActivity: it finds the activity's views in the window's decor
 * view, stores them in the activity's fields, and sends clicks on the left text and the right
 * title area to onViewClicked. unbind clears those fields and listeners and may run only once.
 */
package ec.mrjtools.ui.mine.task.shopvisit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.NetstedGridView;

public class AddRePlyActivity_ViewBinding implements Unbinder {
  private AddRePlyActivity target;

  private View view2131296350;

  private View view2131296352;

  @UiThread
  public AddRePlyActivity_ViewBinding(AddRePlyActivity target) {
    // With no root view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRePlyActivity_ViewBinding(final AddRePlyActivity target, View source) {
    this.target = target;

    View view;
    // The left text view is both stored in a field and used as a click target, so it is held for
    // unbind.
    view = Utils.findRequiredView(source, R.id.base_left_tv, "field 'baseLeftTv' and method 'onViewClicked'");
    target.baseLeftTv = Utils.castView(view, R.id.base_left_tv, "field 'baseLeftTv'", TextView.class);
    view2131296350 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseLeftIv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'baseLeftIv'", ImageView.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NetstedGridView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    // The right title area has no field in the activity; it is only bound for its click.
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRePlyActivity target = this.target;
    // A second unbind has no target left and fails here instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseLeftTv = null;
    target.baseLeftIv = null;
    target.baseTitleTv = null;
    target.baseRightTv = null;
    target.mGridView = null;
    target.etReply = null;

    // Listeners are removed so the kept views no longer call into the finished activity.
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
