/*
 * Connects FaceJpushActivity to its layout: it finds the RecyclerView and hooks the iv_close view
 * to onViewClicked through a debouncing listener. unbind reverses both steps, and a second unbind
 * throws.
 */
package ec.mrjtools.ui.main.facejpush;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class FaceJpushActivity_ViewBinding implements Unbinder {
  private FaceJpushActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View view2131296683;

  public FaceJpushActivity_ViewBinding(FaceJpushActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FaceJpushActivity_ViewBinding(final FaceJpushActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when the id is missing from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view2131296683 = view;
    // A debouncing listener ignores rapid repeat taps, so the close action runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FaceJpushActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131296683.setOnClickListener(null);
    view2131296683 = null;
  }
}
