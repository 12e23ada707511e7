/*
 * Node of the organization tree. It exposes an id and a parent id through NodeId so that the tree
 * view can link nodes, and it carries a display name and the raw list of child organizations. All
 * values are stored exactly as passed in, with no validation.
 */
package ec.mrjtools.ui.organizational;

import com.ahao.basetreeview.model.NodeId;

import ec.mrjtools.been.OrganizationResp;

import java.util.List;

/**
 * 组织架构树形目录的节点数据：名称、id、父节点 id 及其下级组织
 */
public class File implements NodeId {

    private String name;
    private String id;
    private String parentId;
    /**
     * Holds the list reference given to the constructor, not a copy, so later changes to that list
     * show through getChildrenList.
     */
    private List<OrganizationResp.ChildrenBean> childrenList;

    public File(String name, String id, String parentId, List<OrganizationResp.ChildrenBean> children) {
        this.name = name;
        this.id = id;
        this.parentId = parentId;
        this.childrenList = children;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getPId() {
        // Returns the parent id as given; what a root node carries here is decided by whoever
        // builds the node.
        return parentId;
    }

    public String getName() {
        return name;
    }

    public List<OrganizationResp.ChildrenBean> getChildrenList() {
        return childrenList;
    }
}
