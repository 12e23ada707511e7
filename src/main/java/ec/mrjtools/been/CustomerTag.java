/*
 * One customer tag with an id, a display name and a selection flag. The flag is a string, so
 * checks must compare text such as "1", not a boolean or a number.
 */
package ec.mrjtools.been;

/**
 * 顾客标签（face/tag/merchant/guest/get）
 */
public class CustomerTag {
    private String tagId;
    private String tagName;
    private String flag;//"1" 已选，"0" 未选

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
