/*
 * Connects EvaluationActivity to its layout: looks up the title text, the expandable list and the
 * empty view by id and stores them in the activity's fields. It also sends clicks on base_left_rl
 * to onViewClicked through a debouncing listener. unbind clears those fields and that listener,
 * and it can succeed only once.
 */
package ec.mrjtools.ui.discover.storeinspection.spotcheck;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  private View viewBaseLeftRl;

  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // The one-argument form looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", ExpandableListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener later.
    viewBaseLeftRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.mExpandableListView = null;
    target.mEmptyView = null;

    // Removing the listener stops clicks from reaching the activity after unbinding.
    viewBaseLeftRl.setOnClickListener(null);
    viewBaseLeftRl = null;
  }
}
