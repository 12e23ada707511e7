/*
 * Binds the fragment's seven view fields to views in the inflated layout and clears them again on
 * unbind.
 */
package ec.mrjtools.ui.main.area;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ec.mrjtools.R;

public class PassengerFlowFragment_ViewBinding implements Unbinder {
    private PassengerFlowFragment target;

    public PassengerFlowFragment_ViewBinding(PassengerFlowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has the wrong type,
        // naming the quoted field in the message.
        target.passenger_flow_stub = Utils.findRequiredViewAsType(source, R.id.passenger_flow_stub, "field 'passenger_flow_stub'", ViewStub.class);
        target.title_tl = Utils.findRequiredViewAsType(source, R.id.title_tl, "field 'title_tl'", TabLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.area_wv, "field 'mWebView'", WebView.class);
        target.filter_ll = Utils.findRequiredViewAsType(source, R.id.filter_ll, "field 'filter_ll'", LinearLayout.class);
        target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
        target.filter_tv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'filter_tv'", TextView.class);
        target.webview_hsv = Utils.findRequiredViewAsType(source, R.id.webview_hsv, "field 'webview_hsv'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        PassengerFlowFragment target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding keeps no hold on
        // the fragment.
        this.target = null;

        target.passenger_flow_stub = null;
        target.title_tl = null;
        target.mWebView = null;
        target.filter_ll = null;
        target.root_ll = null;
        target.filter_tv = null;
        target.webview_hsv = null;
    }
}
