/*
 * Connects an InstructionDialogActivity to its layout. It fills tvTitle, mRecyclerView and
 * tvSubtitle and routes debounced clicks on tv_know to onViewClicked. unbind clears those fields
 * and the listener, and a second unbind throws.
 */
package ec.mrjtools.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class InstructionDialogActivity_ViewBinding implements Unbinder {
  private InstructionDialogActivity target;

  /**
   * Keeps the tv_know view so unbind can detach its listener.
   */
  private View view2131297354;

  /**
   * Searches the activity window's decor view, so the content view must already be set when this
   * is called.
   */
  public InstructionDialogActivity_ViewBinding(InstructionDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstructionDialogActivity_ViewBinding(final InstructionDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because the activity's onViewClicked takes no
        // arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InstructionDialogActivity target = this.target;
    // The target is nulled before clearing, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.tvSubtitle = null;

    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
