// Stand-in for com.ahao.basetreeview.model.TreeNode (BaseTreeView): one node of the tree built by
// TreeDataUtils.convertDataToTreeNode, holding its data, its parent, its children and whether it is expanded.
// Written from the callers in this tree; only the members they use (and what TreeDataUtils needs to build it).
package com.ahao.basetreeview.model;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends NodeId> {
    private final T data;
    private TreeNode<T> parent;
    private final List<TreeNode<T>> children = new ArrayList<>();
    private boolean expand;

    public TreeNode(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getId() {
        return data.getId();
    }

    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }

    /**
     * 子节点（可修改的列表）
     */
    public List<TreeNode<T>> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * 层级，根节点为 0
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
