/*
 * Holds a page of guest records as rows. Each row ties a guest to an instance and carries their
 * profile, a face image url, the event time, visit counters and a list of tags. The int fields
 * start at 0, and the Strings and tag list start at null. A row with missing data therefore still
 * builds, but it reads as zero counts and no tags.
 */
package ec.mrjtools.been.face;

import java.util.List;

/**
 * 进店 / 识别记录（guest/manager/list、guest/manager/visit/record）
 */
public class InStoreResp {
    /**
     * Null until set; callers must check it before looping over rows.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String guestId;
        private String instanceId;
        private String instanceTitle;
        private String name;
        /**
         * age is a plain int, so a missing age reads as 0.
         */
        private int age;
        /**
         * Beyond the value 1 noted here, no mapping for sex is defined in this class.
         */
        private int sex;//1 男
        private String mobile;
        private String faceUrl;
        /**
         * Kept as a String, so callers must parse it before comparing or formatting times.
         */
        private String dateTime;//时间戳
        /**
         * guestType and visitType are plain ints whose values are not defined in this class.
         */
        private int guestType;//客户类型
        private int visitType;//到店类型
        /**
         * Nothing here checks that dayTimes is no larger than detectTimes; both default to 0.
         */
        private int dayTimes;//当天进店次数
        private int detectTimes;//累计进店次数
        private List<TagsBean> tags;

        public String getGuestId() {
            return guestId;
        }

        public void setGuestId(String guestId) {
            this.guestId = guestId;
        }

        public String getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public String getInstanceTitle() {
            return instanceTitle;
        }

        public void setInstanceTitle(String instanceTitle) {
            this.instanceTitle = instanceTitle;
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getGuestType() {
            return guestType;
        }

        public void setGuestType(int guestType) {
            this.guestType = guestType;
        }

        public int getVisitType() {
            return visitType;
        }

        public void setVisitType(int visitType) {
            this.visitType = visitType;
        }

        public int getDayTimes() {
            return dayTimes;
        }

        public void setDayTimes(int dayTimes) {
            this.dayTimes = dayTimes;
        }

        public int getDetectTimes() {
            return detectTimes;
        }

        public void setDetectTimes(int detectTimes) {
            this.detectTimes = detectTimes;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * This TagsBean holds only a tag name and is a different type from
         * StoreLableResp.TagsBean, which also carries an id.
         */
        public static class TagsBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
