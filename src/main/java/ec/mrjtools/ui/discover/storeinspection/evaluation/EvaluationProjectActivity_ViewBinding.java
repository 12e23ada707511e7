/*
 * Binds an EvaluationProjectActivity's views to its fields and sends clicks on the commit and
 * cancel views to its onViewClicked, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id and fails if one is absent. It keeps the two clickable views so that
 * unbind can later detach their listeners and clear the activity's fields.
 */
package ec.mrjtools.ui.discover.storeinspection.evaluation;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class EvaluationProjectActivity_ViewBinding implements Unbinder {
  private EvaluationProjectActivity target;

  private View view2131296421;

  private View view2131296391;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public EvaluationProjectActivity_ViewBinding(EvaluationProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationProjectActivity_ViewBinding(final EvaluationProjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.transparent_view = Utils.findRequiredView(source, R.id.transparent_view, "field 'transparent_view'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
    target.all_score_tv = Utils.findRequiredViewAsType(source, R.id.all_score_tv, "field 'all_score_tv'", TextView.class);
    target.qualified_tv = Utils.findRequiredViewAsType(source, R.id.qualified_tv, "field 'qualified_tv'", TextView.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
    // One lookup serves both the commit_tv field and its click listener.
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'onViewClicked'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    view2131296421 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel view has no field; its reference is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cancle_tv, "method 'onViewClicked'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationProjectActivity target = this.target;
    // Because target is nulled next, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transparent_view = null;
    target.mRecyclerView = null;
    target.mTablaout = null;
    target.all_score_tv = null;
    target.qualified_tv = null;
    target.fail_tv = null;
    target.commit_tv = null;

    // Clearing the listeners releases the anonymous listeners' references to the activity.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
