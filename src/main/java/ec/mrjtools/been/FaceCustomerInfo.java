/*
 * Serializable profile of one recognized customer. It holds a face image URL, name, age, gender,
 * guest type, mobile number, visit statistics and a list of tag names. The nested tag type is
 * Serializable as well, so the whole profile, tags included, can be passed between screens in an
 * Intent. The numeric codes stay ints, and this class never turns them into text.
 */
package ec.mrjtools.been;

import java.io.Serializable;
import java.util.List;

/**
 * 顾客资料（face/info/app）
 */
public class FaceCustomerInfo implements Serializable {
    private String staffId;//接待员工id
    private String faceUrl;//头像
    private String name;
    private int age;
    /**
     * Only the code 1 is documented here, and this class maps no other values.
     */
    private int gender;//1 男
    /**
     * A plain int code. CustomerGroup.DataBean documents the codes 3, 4 and 5 for guest types, but
     * nothing here checks for those values.
     */
    private int guestType;//客户类型
    private String mobile;
    /**
     * A double, so a fractional interval such as 3.5 days is kept; formatting it for display is
     * left to the caller.
     */
    private double avgIntoStore;//平均进店间隔（天）
    /**
     * Both visit times are strings. String order matches numeric order only when the lengths are
     * equal, so parse them before comparing.
     */
    private String visitTime;//来店时间戳
    private String lastVisitTime;//最后一次来店时间戳
    private List<TagsBean> tags;

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGuestType() {
        return guestType;
    }

    public void setGuestType(int guestType) {
        this.guestType = guestType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getAvgIntoStore() {
        return avgIntoStore;
    }

    public void setAvgIntoStore(double avgIntoStore) {
        this.avgIntoStore = avgIntoStore;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(String lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * Keeps only the tag name, unlike CustomerTag, which also carries an id and a flag.
     */
    public static class TagsBean implements Serializable {
        private String tagName;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
