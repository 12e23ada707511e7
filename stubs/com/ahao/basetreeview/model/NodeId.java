// Stand-in for com.ahao.basetreeview.model.NodeId (BaseTreeView): what a tree item's data gives so that
// TreeDataUtils can link flat data into a tree: its own id and its parent's id.
package com.ahao.basetreeview.model;

public interface NodeId {
    String getId();

    String getPId();
}
