/*
 * Binds SiteFragment to its inflated layout: the constructor looks up each required view by
 * resource id, stores it in the fragment's fields, and attaches click listeners that all forward
 * to the fragment's one onViewClicked handler, which must tell the source apart from the clicked
 * view. The listened views are kept here so unbind can detach them. unbind may run only once after
 * construction, and it clears both the fragment's view references and the listeners.
 */
package ec.mrjtools.ui.discover.storeinspection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class SiteFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and a null value marks the bindings as already
     * cleared.
     */
    private SiteFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View view7f090335;
    private View view7f0905a0;
    private View view7f09076f;

    public SiteFragment_ViewBinding(final SiteFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, naming the quoted field or method in
        // the error, so a layout lacking any of these views fails here.
        target.base_left_iv = Utils.findRequiredViewAsType(source, R.id.base_left_iv, "field 'base_left_iv'", ImageView.class);
        target.baseTieleTv = Utils.findRequiredViewAsType(source, R.id.base_title_tv, "field 'baseTieleTv'", TextView.class);
        target.baseRightIv = Utils.findRequiredViewAsType(source, R.id.base_right_iv, "field 'baseRightIv'", ImageView.class);
        target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
        // re_locate_tv is both a field and a click source, so it is found once as a plain View,
        // then cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.re_locate_tv, "field 're_locate_tv' and method 'onViewClicked'");
        target.re_locate_tv = Utils.castView(view, R.id.re_locate_tv, "field 're_locate_tv'", TextView.class);
        view7f090335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.no_store_tv = Utils.findRequiredViewAsType(source, R.id.no_store_tv, "field 'no_store_tv'", TextView.class);
        target.address_rv = Utils.findRequiredViewAsType(source, R.id.address_rv, "field 'address_rv'", RecyclerView.class);
        target.history_ll = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'history_ll'", LinearLayout.class);
        target.history_rv = Utils.findRequiredViewAsType(source, R.id.history_rv, "field 'history_rv'", RecyclerView.class);
        // base_left_rl and base_right_rl are bound for clicks only, so no fragment field receives
        // them.
        view = Utils.findRequiredView(source, R.id.base_left_rl, "method 'onViewClicked'");
        view7f0905a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_right_rl, "method 'onViewClicked'");
        view7f09076f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SiteFragment target = this.target;
        // A second call fails here instead of dereferencing listener fields that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.base_left_iv = null;
        target.baseTieleTv = null;
        target.baseRightIv = null;
        target.address_tv = null;
        target.re_locate_tv = null;
        target.no_store_tv = null;
        target.address_rv = null;
        target.history_ll = null;
        target.history_rv = null;

        view7f090335.setOnClickListener(null);
        view7f090335 = null;
        view7f0905a0.setOnClickListener(null);
        view7f0905a0 = null;
        view7f09076f.setOnClickListener(null);
        view7f09076f = null;
    }
}
