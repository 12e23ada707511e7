/*
 * Looks up the shop-visit task detail screen's views under a root view, stores them in the
 * activity's fields, and sends clicks on four views to the activity's onViewClicked through
 * debouncing listeners. The one-argument constructor passes the window's decor view as the root to
 * the two-argument constructor, which does every lookup. The four clickable views are kept in
 * fields so that unbind can detach their listeners. unbind then nulls every bound field, and it
 * may run only once per binding.
 */
package ec.mrjtools.ui.mine.task.shopvisit;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;
import ec.mrjtools.widget.MyScrollView;
import ec.mrjtools.widget.RingProgressView;

public class ShopVisitTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here means the bindings were already cleared, so a second unbind
     * throws.
     */
    private ShopVisitTaskDetailActivity target;

    /**
     * The clickable views (tv_todo, base_left_rl, tv_performance, tv_percent_of_pass) are kept
     * only so unbind can remove their listeners.
     */
    private View view2131296349;
    private View view2131297428;
    private View view2131297383;
    private View view2131297382;

    public ShopVisitTaskDetailActivity_ViewBinding(ShopVisitTaskDetailActivity target) {
        // The decor view is the window's top-level view, so every id in the activity's content can
        // be found under it; the content must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public ShopVisitTaskDetailActivity_ViewBinding(final ShopVisitTaskDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollView.class);
        target.baseTitleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTitleTv'", TextView.class);
        target.tvEntityName = Utils.findRequiredViewAsType(source, R.id.tv_entity_name, "field 'tvEntityName'", TextView.class);
        target.ringProgress1 = Utils.findRequiredViewAsType(source, R.id.ringProgress1, "field 'ringProgress1'", RingProgressView.class);
        target.ringProgress2 = Utils.findRequiredViewAsType(source, R.id.ringProgress2, "field 'ringProgress2'", RingProgressView.class);
        target.tvQualifiedItem = Utils.findRequiredViewAsType(source, R.id.tv_qualifiedItem, "field 'tvQualifiedItem'", TextView.class);
        target.tvUnqualifiedItem = Utils.findRequiredViewAsType(source, R.id.tv_unqualifiedItem, "field 'tvUnqualifiedItem'", TextView.class);
        target.mTablaout = Utils.findRequiredViewAsType(source, R.id.mTablaout, "field 'mTablaout'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvQuestionInfo = Utils.findRequiredViewAsType(source, R.id.tv_question_info, "field 'tvQuestionInfo'", TextView.class);
        target.mRecyclerViewChat = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewChat, "field 'mRecyclerViewChat'", RecyclerView.class);
        target.llRepley = Utils.findRequiredViewAsType(source, R.id.ll_repley, "field 'llRepley'", LinearLayout.class);
        // tv_todo is both stored on the activity and given a listener, so it is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_todo, "field 'tvTodo' and method 'onViewClicked'");
        target.tvTodo = Utils.castView(view, R.id.tv_todo, "field 'tvTodo'", TextView.class);
        view2131297428 = view;
        // The debouncing listener ignores clicks until the previous click's re-enable runs, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is not stored on the activity, and all four listeners call the same
        // onViewClicked, which must tell the views apart by v.
        view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
        view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_performance, "method 'onViewClicked'");
        view2131297383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_percent_of_pass, "method 'onViewClicked'");
        view2131297382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopVisitTaskDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        target.mScrollView = null;
        target.baseTitleTv = null;
        target.tvEntityName = null;
        target.ringProgress1 = null;
        target.ringProgress2 = null;
        target.tvQualifiedItem = null;
        target.tvUnqualifiedItem = null;
        target.mTablaout = null;
        target.mRecyclerView = null;
        target.tvQuestionInfo = null;
        target.mRecyclerViewChat = null;
        target.llRepley = null;
        target.tvTodo = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        view2131297428.setOnClickListener(null);
        view2131297428 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131297383.setOnClickListener(null);
        view2131297383 = null;
        view2131297382.setOnClickListener(null);
        view2131297382 = null;
    }
}
