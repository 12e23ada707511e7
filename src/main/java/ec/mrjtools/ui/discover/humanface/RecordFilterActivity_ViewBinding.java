/*
 * Connects RecordFilterActivity's commit, reset and cancel views to its onViewClicked method and
 * later detaches them. The constructor finds each view by id in the source view (the window's
 * decor view by default) and keeps it, so unbind can clear its listener. Unbind may run once,
 * since a second call finds target null and throws.
 */
package ec.mrjtools.ui.discover.humanface;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class RecordFilterActivity_ViewBinding implements Unbinder {
  private RecordFilterActivity target;

  private View view2131296421;

  private View view2131297065;

  private View view2131296390;

  @UiThread
  public RecordFilterActivity_ViewBinding(RecordFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordFilterActivity_ViewBinding(final RecordFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view; the string names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
    view2131296421 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap on commit is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onViewClicked'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_iv, "method 'onViewClicked'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing listeners and references releases the activity and views.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
