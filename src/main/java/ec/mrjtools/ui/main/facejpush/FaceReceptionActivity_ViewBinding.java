/*
 * Connects FaceReceptionActivity to its layout by assigning 20 view fields from ids found under
 * one root view. It also hooks three views, base_left_rl, base_right_rl and iv_add, to the single
 * onViewClicked(View) method, passing the clicked view along. unbind clears the fields, detaches
 * the three listeners and marks itself used, so a second call throws. Every lookup uses
 * ButterKnife's required helpers, so a missing id fails at bind time rather than leaving a null
 * field.
 */
package ec.mrjtools.ui.main.facejpush;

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
import ec.mrjtools.widget.EmptyView;

public class FaceReceptionActivity_ViewBinding implements Unbinder {
  private FaceReceptionActivity target;

  /**
   * This field and the two below keep the three clickable views so unbind can remove their
   * listeners.
   */
  private View view2131296349;

  private View view2131296352;

  private View view2131296678;

  public FaceReceptionActivity_ViewBinding(FaceReceptionActivity target) {
    // Binds against the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FaceReceptionActivity_ViewBinding(final FaceReceptionActivity target, View source) {
    this.target = target;

    View view;
    // Each field is package-private in the activity so this class can assign it directly; the cast
    // type given here must match the view's real class.
    target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
    target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
    target.baseRightTv = Utils.findRequiredViewAsType(source, R.id.base_right_tv, "field 'baseRightTv'", TextView.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.mCircleImageView, "field 'mCircleImageView'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // The field name differs from its id: it is bound to R.id.tv_new_customer.
    target.tvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_new_customer, "field 'tvCustomerType'", TextView.class);
    target.tvMobie = Utils.findRequiredViewAsType(source, R.id.tv_mobie, "field 'tvMobie'", TextView.class);
    target.tvAvgIntoStore = Utils.findRequiredViewAsType(source, R.id.tv_avgIntoStore, "field 'tvAvgIntoStore'", TextView.class);
    target.tvLastVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_lastVisitTime, "field 'tvLastVisitTime'", TextView.class);
    target.tvLastHour = Utils.findRequiredViewAsType(source, R.id.tv_lastHour, "field 'tvLastHour'", TextView.class);
    // Three separate lists are bound here, each to its own id; mEmptyView below is bound alongside
    // them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.tvConsumerMoney = Utils.findRequiredViewAsType(source, R.id.tv_consumer_money, "field 'tvConsumerMoney'", TextView.class);
    target.tvConsumerTime = Utils.findRequiredViewAsType(source, R.id.tv_consumer_time, "field 'tvConsumerTime'", TextView.class);
    target.tvConsumerShop = Utils.findRequiredViewAsType(source, R.id.tv_consumer_shop, "field 'tvConsumerShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
    view2131296349 = view;
    // All three listeners forward the clicked view, so the one handler receives whichever view was
    // tapped. The debouncing base ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceReceptionActivity target = this.target;
    // Checking and nulling target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding no views after unbind.
    target.baseTitleTv = null;
    target.baseRightIv = null;
    target.baseRightTv = null;
    target.mainLl = null;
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
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mEmptyView = null;
    target.tvConsumerMoney = null;
    target.tvConsumerTime = null;
    target.tvConsumerShop = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target activity and would otherwise keep it reachable through the view.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
