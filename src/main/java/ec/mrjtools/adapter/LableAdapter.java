/*
 * Shows a list of string maps in a RecyclerView, drawing entries without an "id" value as section
 * titles and all others as clickable labels. A label is drawn with the selected colours when its
 * adapter position appears in the selection list. Each label's TextView carries its current
 * position as a tag, and onClick passes that position to the registered listener. The data list
 * passed in is kept by reference and changed in place by the add, remove and clean methods, each
 * followed by a notify call so the view redraws.
 */
package ec.mrjtools.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ec.mrjtools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：标签列表适配器
 */
public class LableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Each map supplies the display text under "name"; the same list object is returned by getData
     * and modified by the mutators.
     */
    private List<HashMap<String, String>> mDataList;
    private Context mContext;
    /**
     * Holds adapter positions of selected labels, not ids; addSelectItem replaces it with a copy.
     */
    private ArrayList<Integer> selectList;
    private OnRecyclerItemClickListener onItemClickListener;

    private static final int TYPE_LABLE = 0;
    private static final int TYPE_TITLE = 1;    //标题

    public LableAdapter(Context context, List<HashMap<String, String>> dataList, ArrayList<Integer> selectList) {
        mContext = context;
        mDataList = dataList;
        this.selectList = selectList;
    }

    public List<HashMap<String, String>> getData() {
        return mDataList;
    }

    /**
     * HashMap.get returns null both for a missing "id" key and for a key mapped to null, so either
     * case makes the entry a title.
     */
    private boolean isTitle(int position) {
        HashMap<String, String> item = mDataList.get(position);
        String id = item.get("id");
        return id == null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_LABLE:
                ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.item_tree_data, parent, false);
                ItemViewHolder itemViewholder = new ItemViewHolder(itemView);
                // The adapter itself is the one click listener for every label; the position is
                // read from the view's tag at click time because holders are recycled across
                // positions.
                itemViewholder.mLable.setOnClickListener(this);
                return itemViewholder;
            case TYPE_TITLE:
                ViewGroup titleView = (ViewGroup) inflater.inflate(R.layout.item_lable_title, parent, false);
                TitleViewHolder titleViewHolder = new TitleViewHolder(titleView);
                return titleViewHolder;
            default:
                ViewGroup defaultView = (ViewGroup) inflater.inflate(R.layout.item_lable_title, parent, false);
                TitleViewHolder defaultViewHolder = new TitleViewHolder(defaultView);
                return defaultViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_LABLE:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.mLable.setText(mDataList.get(position).get("name"));
                // The tag is reset on every bind so a recycled view reports the position it now
                // shows, which onClick relies on.
                itemViewHolder.mLable.setTag(position);
                // Colours are reset to unselected first because a recycled view may still carry
                // selected colours, and the loop below does nothing when selectList is empty.
                itemViewHolder.mLable.setBackgroundResource(R.color.lable_adapter_text_unselect_bg);
                itemViewHolder.mLable.setTextColor(ContextCompat.getColor(mContext, R.color.lable_adapter_text_unselect_tv));
                for (int i = 0; i < selectList.size(); i++) {
                    // The Integer unboxes, so values are compared; with selectList [3, 7] and
                    // position 7, index 0 leaves unselected colours, index 1 matches, applies
                    // selected colours and returns.
                    if (selectList.get(i) == position) {
                        itemViewHolder.mLable.setBackgroundResource(R.color.lable_adapter_text_select_bg);
                        itemViewHolder.mLable.setTextColor(ContextCompat.getColor(mContext, R.color.lable_adapter_text_select_tv));
                        return;
                    } else {
                        itemViewHolder.mLable.setBackgroundResource(R.color.lable_adapter_text_unselect_bg);
                        itemViewHolder.mLable.setTextColor(ContextCompat.getColor(mContext, R.color.lable_adapter_text_unselect_tv));

                    }
                }
                break;
            case TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.mTitle.setText(mDataList.get(position).get("name"));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isTitle(position) ? TYPE_TITLE : TYPE_LABLE;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes the tag is the Integer set in onBindViewHolder.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(view, (int) view.getTag());
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mLable;

        ItemViewHolder(View itemView) {
            super(itemView);
            mLable = (TextView) itemView.findViewById(R.id.item_tv);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        TitleViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.item_title_tv);
        }
    }

    public void addItems(List<HashMap<String, String>> dataList,int position) {
        // A position equal to the current size appends at the end; a null or empty list is ignored
        // without any refresh.
        if (position <= mDataList.size() && dataList != null && dataList.size() > 0) {
            mDataList.addAll(position, dataList);
            notifyDataSetChanged();
        }
    }

    // 在末尾插入一个数据
    public void addItem(HashMap<String,String> data) {
        // Appends, then notifies using the new last index, size minus one.
        mDataList.add(mDataList.size(), data);
        notifyItemInserted(mDataList.size() - 1);
    }

    // 在指定位置删除数据
    public void removeItem(int position) {
        if (position < mDataList.size()) {
            mDataList.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shift down, so they are rebound to refresh their position
            // tags; removing position 2 from six rows leaves five and rebinds positions 2 to 4.
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void addSelectItem(ArrayList<Integer> mSelectList) {
        // The selection is copied into a new list, so later changes to the caller's list do not
        // affect this adapter until the next call.
        this.selectList = new ArrayList<>();
        selectList.addAll(0, mSelectList);
        notifyDataSetChanged();
    }

    public void clean(){
        // Clearing in place also empties the caller's list; the view is refreshed even when there
        // was nothing to clear.
        if (this.mDataList != null && this.mDataList.size() > 0)
            this.mDataList.clear();
        notifyDataSetChanged();
    }

}
