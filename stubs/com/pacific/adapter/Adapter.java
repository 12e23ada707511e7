// Stand-in for com.pacific.adapter.Adapter (pacific's "adapter" library for ListView/GridView):
// a BaseAdapter over its own ArrayList, one item layout, bound through convert(helper, item).
// Written from the callers in this tree; only the members they use.
package com.pacific.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class Adapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutResId;
    private final ArrayList<T> items;

    public Adapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public Adapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHelper helper = AdapterHelper.get(context, convertView, parent, layoutResId, position);
        convert(helper, items.get(position));
        return helper.getItemView();
    }

    /**
     * 绑定一条数据到条目视图
     */
    protected abstract void convert(AdapterHelper helper, T item);

    /**
     * 适配器持有的数据（就是适配器自己的列表）
     */
    public ArrayList<T> getAll() {
        return items;
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list == null) return;
        items.addAll(new ArrayList<T>(list));
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
