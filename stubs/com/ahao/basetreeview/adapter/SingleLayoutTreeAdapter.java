// Stand-in for com.ahao.basetreeview.adapter.SingleLayoutTreeAdapter (BaseTreeView): a BaseQuickAdapter over the
// list of visible tree nodes (the caller's list; the caller adds/removes a node's descendants to expand/collapse
// it, see TreeDataUtils.getNodeChildren), one item layout for every level. The base convert indents the item by
// level * getTreeNodeMargin() (left margin). Written from the callers in this tree; only the members they use.
package com.ahao.basetreeview.adapter;

import android.view.ViewGroup;

import com.ahao.basetreeview.model.NodeId;
import com.ahao.basetreeview.model.TreeNode;
import com.ahao.basetreeview.util.DpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class SingleLayoutTreeAdapter<T extends NodeId> extends BaseQuickAdapter<TreeNode<T>, BaseViewHolder> {

    public SingleLayoutTreeAdapter(int layoutResId, List<TreeNode<T>> dataToBind) {
        super(layoutResId, dataToBind);
    }

    @Override
    protected void convert(BaseViewHolder holder, TreeNode<T> treeNode) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = treeNode.getLevel() * getTreeNodeMargin();
        }
    }

    /**
     * 每一层缩进的距离（px）
     */
    protected int getTreeNodeMargin() {
        return DpUtil.dip2px(mContext, 20);
    }
}
