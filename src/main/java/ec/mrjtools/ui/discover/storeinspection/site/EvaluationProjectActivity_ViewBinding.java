/*
 * Connects an EvaluationProjectActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It attaches debounced click listeners that forward
 * to the activity's onViewClicked for the right title area, the left title area and the commit
 * text. The one-argument constructor searches from the window's decor view, so it must run after
 * the activity's content view is set. unbind undoes all of this once; a second call throws
 * IllegalStateException.
 */
package ec.mrjtools.ui.discover.storeinspection.site;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class EvaluationProjectActivity_ViewBinding implements Unbinder {
  private EvaluationProjectActivity target;

  /**
   * Each clickable view is held here so unbind can detach its listener; base_left_rl and commit_tv
   * are not stored on the activity at all, so these are the only handles to them.
   */
  private View baseRightRlView;
  private View baseLeftRlView;
  private View commitTvView;

  public EvaluationProjectActivity_ViewBinding(EvaluationProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationProjectActivity_ViewBinding(final EvaluationProjectActivity target, View source) {
    this.target = target;

    View view;
    target.base_title_tv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'base_title_tv'", TextView.class);
    target.base_right_tv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'base_right_tv'", TextView.class);
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout; the same view is then cast to RelativeLayout for the activity field and reused
    // as the click target.
    view = Utils.findRequiredView(source, R.id.base_right_rl, "field 'base_right_rl' and method 'onViewClicked'");
    target.base_right_rl = Utils.castView(view, R.id.base_right_rl, "field 'base_right_rl'", RelativeLayout.class);
    baseRightRlView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
    // reaches onViewClicked once; the activity tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.all_score_tv = Utils.findRequiredViewAsType(source, R.id.all_score_tv, "field 'all_score_tv'", TextView.class);
    target.qualified_tv = Utils.findRequiredViewAsType(source, R.id.qualified_tv, "field 'qualified_tv'", TextView.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
    target.main_ll = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'main_ll'", LinearLayout.class);
    target.record_remarks_et = Utils.findRequiredViewAsType(source, R.id.record_remarks_et, "field 'record_remarks_et'", EditText.class);
    // Bound for its click only: the description names just the method, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onViewClicked'");
    commitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationProjectActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_title_tv = null;
    target.base_right_tv = null;
    target.base_right_rl = null;
    target.mTablaout = null;
    target.mRecyclerView = null;
    target.all_score_tv = null;
    target.qualified_tv = null;
    target.fail_tv = null;
    target.main_ll = null;
    target.record_remarks_et = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it after unbinding.
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    commitTvView.setOnClickListener(null);
    commitTvView = null;
  }
}
