// Stand-in for com.pacific.adapter.AdapterHelper (pacific's "adapter" library): the per-row helper handed to
// Adapter.convert for ListView/GridView rows (kept as the row view's tag and reused with the recycled row),
// with view lookup (cached), the row position and chainable setters.
// Written from the callers in this tree; only the members they use.
package com.pacific.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AdapterHelper {
    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;
    private final int layoutResId;
    private int position;

    private AdapterHelper(View itemView, int layoutResId) {
        this.itemView = itemView;
        this.layoutResId = layoutResId;
        itemView.setTag(this);
    }

    static AdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutResId, int position) {
        AdapterHelper helper = null;
        if (convertView != null && convertView.getTag() instanceof AdapterHelper) {
            helper = (AdapterHelper) convertView.getTag();
            if (helper.layoutResId != layoutResId) helper = null;
        }
        if (helper == null) {
            View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new AdapterHelper(view, layoutResId);
        }
        helper.position = position;
        return helper;
    }

    public View getItemView() {
        return itemView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public AdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public AdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdapterHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
