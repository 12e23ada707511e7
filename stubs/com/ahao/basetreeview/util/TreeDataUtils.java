// Stand-in for com.ahao.basetreeview.util.TreeDataUtils (BaseTreeView): builds the tree from flat data
// (each item's getPId() names its parent's getId()) and lists a node's visible descendants.
// Written from the callers in this tree; only the members they use.
package com.ahao.basetreeview.util;

import com.ahao.basetreeview.model.NodeId;
import com.ahao.basetreeview.model.TreeNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TreeDataUtils {

    /**
     * 把扁平数据按 id/pid 组成树，返回根节点（父 id 不在数据中的节点），顺序同原数据；节点均为收起状态
     */
    public static <T extends NodeId> List<TreeNode<T>> convertDataToTreeNode(List<T> dataList) {
        Map<String, TreeNode<T>> nodes = new LinkedHashMap<>();
        List<TreeNode<T>> all = new ArrayList<>();
        if (dataList != null) {
            for (T data : dataList) {
                TreeNode<T> node = new TreeNode<>(data);
                all.add(node);
                if (!nodes.containsKey(data.getId())) nodes.put(data.getId(), node);
            }
        }
        List<TreeNode<T>> roots = new ArrayList<>();
        for (TreeNode<T> node : all) {
            String pId = node.getData().getPId();
            TreeNode<T> parent = pId == null ? null : nodes.get(pId);
            if (parent == null || parent == node) {
                roots.add(node);
            } else {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        return roots;
    }

    /**
     * 节点展开时显示在它下面的节点：子节点，以及已展开的子节点的这些节点（先序）
     */
    public static <T extends NodeId> List<TreeNode<T>> getNodeChildren(TreeNode<T> node) {
        List<TreeNode<T>> result = new ArrayList<>();
        for (TreeNode<T> child : node.getChildren()) {
            result.add(child);
            if (child.isExpand()) {
                result.addAll(getNodeChildren(child));
            }
        }
        return result;
    }
}
