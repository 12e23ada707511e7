/*
 * Serializable holder for a paged result: a total kept as a String and a list of RowsEntity
 * records, each a flat set of fields with getters and setters for one detection entry. No code
 * here converts or checks any value.
 */
package ec.mrjtools.been;

import java.io.Serializable;
import java.util.List;

public class FaceJpushData implements Serializable {

    /**
     * Held as a String, so code that needs a number must parse it; nothing here ties it to the
     * size of rows.
     */
    private String total;
    /**
     * The setter stores the list reference it is given, and the field stays null until set.
     */
    private List<RowsEntity> rows;


    public void setTotal(String total) {
        this.total = total;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public String getTotal() {
        return total;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * A non-static inner class: each RowsEntity keeps a hidden reference to a FaceJpushData, so it
     * is created as outer.new RowsEntity(). Java serialization of a row also writes that enclosing
     * object, which is why the outer class has to stay Serializable too.
     */
    public class RowsEntity implements Serializable {

        private String dateTime;
        private String arrivalId;
        private String url;
        private String ruleCode;
        private String itemId;
        private String itemName;
        private String instanceId;
        /**
         * detectTimes and age are ints and reception is a boolean, so values that were never set
         * read as 0 and false rather than null.
         */
        private int detectTimes;
        private String name;
        private String instanceTitle;
        private boolean reception;
        private String guestId;
        private int age;
        private String memberId;

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setArrivalId(String arrivalId) {
            this.arrivalId = arrivalId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public void setDetectTimes(int detectTimes) {
            this.detectTimes = detectTimes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setInstanceTitle(String instanceTitle) {
            this.instanceTitle = instanceTitle;
        }

        public void setReception(boolean reception) {
            this.reception = reception;
        }

        public void setGuestId(String guestId) {
            this.guestId = guestId;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getArrivalId() {
            return arrivalId;
        }

        public String getUrl() {
            return url;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getInstanceId() {
            return instanceId;
        }

        public int getDetectTimes() {
            return detectTimes;
        }

        public String getName() {
            return name;
        }

        public String getInstanceTitle() {
            return instanceTitle;
        }

        public boolean isReception() {
            return reception;
        }

        public String getGuestId() {
            return guestId;
        }

        public int getAge() {
            return age;
        }

        public String getMemberId() {
            return memberId;
        }
    }
}
