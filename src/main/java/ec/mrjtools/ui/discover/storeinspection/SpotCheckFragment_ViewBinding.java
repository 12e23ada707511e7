/*
 * Binds SpotCheckFragment to its layout: the constructor stores the title, tab layout, empty view,
 * recycler view and refresh layout in the fragment's fields, and routes clicks on base_left_rl and
 * tv_add to the fragment's onViewClicked. unbind undoes this once, dropping the fragment's view
 * references and detaching both listeners.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ec.mrjtools.R;
import ec.mrjtools.widget.EmptyView;

public class SpotCheckFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null value is how a repeated unbind is detected.
     */
    private SpotCheckFragment target;

    /**
     * Click sources remembered only so unbind can clear their listeners.
     */
    private View view7f0905a0;
    private View view7f09070d;

    public SpotCheckFragment_ViewBinding(final SpotCheckFragment target, View source) {
        this.target = target;

        target.base_left_iv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'base_left_iv'", ImageView.class);
        target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
        target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // These two views are looked up only for clicks and never assigned to fragment fields.
        View view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
        view7f0905a0 = view;
        // The debouncing listener drops rapid repeat clicks before calling doClick, so the handler
        // is not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        view7f09070d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpotCheckFragment target = this.target;
        // Throws on a second call rather than touching the already-nulled listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base_left_iv = null;
        target.baseTitleTv = null;
        target.mTablaout = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        view7f0905a0.setOnClickListener(null);
        view7f0905a0 = null;
        view7f09070d.setOnClickListener(null);
        view7f09070d = null;
    }
}
