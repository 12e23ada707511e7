// Stand-in for com.pacific.adapter.RecyclerAdapter (pacific's "adapter" library for RecyclerView):
// a RecyclerView.Adapter over its own ArrayList, one item layout, bound through convert(helper, item).
// Written from the callers in this tree; only the members they use.
package com.pacific.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapterHelper> {
    protected final Context context;
    private final int layoutResId;
    private final ArrayList<T> items;

    public RecyclerAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public RecyclerAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public RecyclerAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new RecyclerAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterHelper holder, int position) {
        convert(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 绑定一条数据到条目视图
     */
    protected abstract void convert(RecyclerAdapterHelper helper, T item);

    public T get(int position) {
        return items.get(position);
    }

    /**
     * 适配器持有的数据（就是适配器自己的列表）
     */
    public ArrayList<T> getAll() {
        return items;
    }

    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(List<T> list) {
        if (list == null || list.isEmpty()) return;
        int start = items.size();
        items.addAll(new ArrayList<T>(list));
        notifyItemRangeInserted(start, list.size());
    }

    public void replaceAll(List<T> list) {
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * 删除一条；刷新整表（调用方之后再 notifyItemRemoved 也不会错乱）
     */
    public void removeAt(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
