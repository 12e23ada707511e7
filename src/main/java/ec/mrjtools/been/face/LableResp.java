/*
 * Carries one tag record: string identifiers for the tag, staff user and merchant, a creation time
 * kept as text, a name, and a count of linked users. Accessors store and return values unchanged.
 */
package ec.mrjtools.been.face;

import java.io.Serializable;

public  class LableResp implements Serializable {
    private String tagId  ;  // 标签ID
    private  String tagStaffId ; // 用户id
    private  String tagMerchantId ; // 品牌ID
    /**
     * A primitive int, so an unset count reads 0.
     */
    private   int tagUserNum   ; // 关联用户个数
    /**
     * Kept as a string; no format is parsed or checked here, so any comparison on it is textual.
     */
    private  String tagCreateTime  ; // 创建时间
    private String tagName;// 标签名称

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagStaffId() {
        return tagStaffId;
    }

    public void setTagStaffId(String tagStaffId) {
        this.tagStaffId = tagStaffId;
    }

    public String getTagMerchantId() {
        return tagMerchantId;
    }

    public void setTagMerchantId(String tagMerchantId) {
        this.tagMerchantId = tagMerchantId;
    }

    public int getTagUserNum() {
        return tagUserNum;
    }

    public void setTagUserNum(int tagUserNum) {
        this.tagUserNum = tagUserNum;
    }

    public String getTagCreateTime() {
        return tagCreateTime;
    }

    public void setTagCreateTime(String tagCreateTime) {
        this.tagCreateTime = tagCreateTime;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
