/*
 * Butter Knife binding for MyShopVisitTaskActivity: it finds the title, tab layout and pager in
 * the window's decor view, stores them in the activity's fields, and sends taps on the left title
 * area to onViewClicked. unbind clears the fields and listener and may run only once.
 */
package ec.mrjtools.ui.mine.task.shopvisit;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class MyShopVisitTaskActivity_ViewBinding implements Unbinder {
  private MyShopVisitTaskActivity target;

  private View view2131296349;

  @UiThread
  public MyShopVisitTaskActivity_ViewBinding(MyShopVisitTaskActivity target) {
    // With no root view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopVisitTaskActivity_ViewBinding(final MyShopVisitTaskActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // The left title area has no field; it is bound only for its click, with repeat taps dropped
    // by the debouncing listener.
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyShopVisitTaskActivity target = this.target;
    // A second unbind has no target left and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.mTablayout = null;
    target.mViewPager = null;

    // The listener is removed so the kept view no longer calls into the closed activity.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
