/*
 * A tree of organizations or departments: a root node with an id and text, and children made of
 * ChildrenBean nodes nested to any depth. Child lists start empty rather than null, so loops over
 * them need no null check unless setChildren or the parser stores null. Only the child type is
 * Serializable; the root is not.
 */
package ec.mrjtools.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构树（organization/list、dept/list）
 */
public class OrganizationResp {
    private String id;
    private String text;//名称
    /**
     * Walking the tree means recursing through getChildren. For example, a root with one child
     * that has two children has three descendants in total.
     */
    private List<ChildrenBean> children = new ArrayList<>();//下级

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Recursive: each node holds a list of nodes of its own type.
     */
    public static class ChildrenBean implements Serializable {
        private String id;
        private String text;//名称
        private List<ChildrenBean> children = new ArrayList<>();//下级

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }
}
