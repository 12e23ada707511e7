/*
 * Describes one group of store tags: a group name, a creation time kept as text, and the list of
 * tags in the group, each tag being an id and a name.
 */
package ec.mrjtools.been;

import java.util.List;

/**
 * 门店标签分组（tag/list）
 */
public class StoreLableResp {
    private String name;//分组名称
    private String createAt;//创建时间
    /**
     * Null until set, so a group with no tags list is a different state from a group with an empty
     * one.
     */
    private List<TagsBean> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * Static nested type, so tags can be built and filled without an enclosing group instance.
     */
    public static class TagsBean {
        private String tagId;
        private String name;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
