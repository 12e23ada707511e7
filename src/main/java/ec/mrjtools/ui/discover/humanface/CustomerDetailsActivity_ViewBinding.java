package ec.mrjtools.ui.discover.humanface;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.CircleImageView;

public class CustomerDetailsActivity_ViewBinding implements Unbinder {
  private CustomerDetailsActivity target;

  private View baseLeftRlView;

  private View baseRightRlView;

  @UiThread
  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.mCircleImageView, "field 'mCircleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tvCustomerType'", TextView.class);
    target.tvMobie = Utils.findRequiredViewAsType(source, R.id.tv_mobie, "field 'tvMobie'", TextView.class);
    target.tvAvgIntoStore = Utils.findRequiredViewAsType(source, R.id.tv_avg_into_store, "field 'tvAvgIntoStore'", TextView.class);
    target.tvLastVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_last_visit_time, "field 'tvLastVisitTime'", TextView.class);
    target.tvLastHour = Utils.findRequiredViewAsType(source, R.id.tv_last_hour, "field 'tvLastHour'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    baseLeftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    baseRightRlView = view;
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
    CustomerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleTv = null;
    target.baseRightIv = null;
    target.baseRightTv = null;
    target.mCircleImageView = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvCustomerType = null;
    target.tvMobie = null;
    target.tvAvgIntoStore = null;
    target.tvLastVisitTime = null;
    target.tvLastHour = null;
    target.mRecyclerView = null;
    target.mTablaout = null;
    target.mViewPager = null;
    target.mainLl = null;

    baseLeftRlView.setOnClickListener(null);
    baseLeftRlView = null;
    baseRightRlView.setOnClickListener(null);
    baseRightRlView = null;
  }
}
