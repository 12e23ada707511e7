/*
 * Connects StoreVideoPlayActivity's layout, title text and title bar fields to views in its
 * layout. It routes clicks on the left title area and on evaluation_project_tv to the activity's
 * onViewClicked. unbind nulls those fields, detaches both listeners, and throws if it is called
 * again.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

/**
 * Each binding instance is tied to one activity and becomes unusable after unbind.
 */
public class StoreVideoPlayActivity_ViewBinding implements Unbinder {
  private StoreVideoPlayActivity target;

  /**
   * The base_left_rl view, kept so that unbind can remove its listener.
   */
  private View view2131296349;

  /**
   * The evaluation_project_tv view, kept so that unbind can remove its listener.
   */
  private View view2131296554;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public StoreVideoPlayActivity_ViewBinding(StoreVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreVideoPlayActivity_ViewBinding(final StoreVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, naming the field.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    // Debounced, so rapid repeat taps are dropped until the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local variable is reused; the previous view is already saved in its own field.
    view = Utils.findRequiredView(source, R.id.evaluation_project_tv, "method 'onViewClicked'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreVideoPlayActivity target = this.target;
    // Nulling target before clearing the fields is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.baseTitleTv = null;
    target.rlTitle = null;

    // Removes both listeners so the views stop holding the captured activity.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
