/*
 * Fills StoreTopRankFragment's view fields from a root view and routes clicks on the area and KPI
 * filter boxes to onViewClicked. The constructor does all of the lookups and unbind undoes them. A
 * view that is looked up but cannot be found makes the constructor throw, naming the field in the
 * message.
 */
package ec.mrjtools.ui.main.area;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class StoreTopRankFragment_ViewBinding implements Unbinder {
  private StoreTopRankFragment target;

  private View filterAreaRlView;
  private View filterOView;

  public StoreTopRankFragment_ViewBinding(final StoreTopRankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source, so the layout must contain
    // every bound id.
    target.top_rank_rv = Utils.findRequiredViewAsType(source, R.id.top_rank_rv, "field 'top_rank_rv'", RecyclerView.class);
    target.salse_top_kpi_tb = Utils.findRequiredViewAsType(source, R.id.salse_top_kpi_tb, "field 'salse_top_kpi_tb'", TabLayout.class);
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.filter_area_rl, "field 'filter_area_rl' and method 'onViewClicked'");
    target.filter_area_rl = Utils.castView(view, R.id.filter_area_rl, "field 'filter_area_rl'", RelativeLayout.class);
    // Kept so that unbind can remove this click listener later.
    filterAreaRlView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filter_area_tv = Utils.findRequiredViewAsType(source, R.id.filter_area_tv, "field 'filter_area_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_o_rl, "field 'filter_o_rl' and method 'onViewClicked'");
    target.filter_o_rl = Utils.castView(view, R.id.filter_o_rl, "field 'filter_o_rl'", RelativeLayout.class);
    filterOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filter_o_tv = Utils.findRequiredViewAsType(source, R.id.filter_o_tv, "field 'filter_o_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreTopRankFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_rank_rv = null;
    target.salse_top_kpi_tb = null;
    target.root_ll = null;
    target.filter_area_rl = null;
    target.filter_area_tv = null;
    target.filter_o_rl = null;
    target.filter_o_tv = null;

    // Removing the listeners stops the views from still reaching the fragment through the
    // anonymous classes once unbound.
    filterAreaRlView.setOnClickListener(null);
    filterAreaRlView = null;
    filterOView.setOnClickListener(null);
    filterOView = null;
  }
}
