/*
 * Holds one listing of visit records as a total string plus a list of row beans, each row carrying
 * one record's fields and its scores. Every method is a plain getter or setter with no checks or
 * conversion, so null, zero and default values pass straight through to callers.
 */
package ec.mrjtools.been;

import java.util.List;

public class VisitShopItem {

    /**
     * Kept as a String and set separately from rows; nothing computes it from rows.size(), so the
     * two can differ, for example a total of "37" beside a list of 10 rows.
     */
    private String total;
    /**
     * Returns null when never set, because this getter has no empty-list fallback like the term
     * image getters in VisitShopDetail. Callers iterating it must check for null.
     */
    private List<RowsBean> rows;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Carries nearly the same top-level fields as VisitShopDetail but with different types in
     * places. recordInstanceId and recordDeadlineTime are String here but Object there, and the
     * qualified and unqualified counts are Object here but String there. Only this row type has
     * recordUpdateTime, pageIndex and pageSize.
     */
    public static class RowsBean {

        private String recordId;
        private Object recordMerchantId;
        private String recordInstanceId;
        private Object recordType;
        private String recordDeadlineTime;
        private String recordRemarks;
        private Object recordState;
        private Object recordCreateTime;
        private String recordUpdateTime;
        private Object recordAccountId;
        private Object templateId;
        private Object templateTitle;
        private Object state;
        private Object personIds;
        private String instanceTitle;
        private String totalScore;
        /**
         * Primitive doubles that read 0.0 when never set, the same as a real zero pass rate or
         * fraction.
         */
        private double passRate;
        /**
         * Typed Object, so any value fits; code comparing these with VisitShopDetail's String
         * counts must convert them first.
         */
        private Object qualifiedItem;
        private Object unqualifiedItem;
        private String score;
        private double fraction;
        private Object modify;
        /**
         * Paging values are held on each row rather than on VisitShopItem, and they default to 0
         * when unset.
         */
        private int pageIndex;
        private int pageSize;
        /**
         * Typed Object instead of a list of category beans, so this row gives no typed access to
         * categories. A caller must check the runtime type before casting or iterating it.
         */
        private Object patrolEvaluationTermCategoryVoList;

        /**
         * The update time is a String and is the only timestamp here with a concrete type; the
         * create time stays Object.
         */
        public String getRecordUpdateTime() {
            return recordUpdateTime;
        }

        public void setRecordUpdateTime(String recordUpdateTime) {
            this.recordUpdateTime = recordUpdateTime;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public Object getRecordMerchantId() {
            return recordMerchantId;
        }

        public void setRecordMerchantId(Object recordMerchantId) {
            this.recordMerchantId = recordMerchantId;
        }

        public String getRecordInstanceId() {
            return recordInstanceId;
        }

        public void setRecordInstanceId(String recordInstanceId) {
            this.recordInstanceId = recordInstanceId;
        }

        public Object getRecordType() {
            return recordType;
        }

        public void setRecordType(Object recordType) {
            this.recordType = recordType;
        }

        public String getRecordDeadlineTime() {
            return recordDeadlineTime;
        }

        public void setRecordDeadlineTime(String recordDeadlineTime) {
            this.recordDeadlineTime = recordDeadlineTime;
        }

        public String getRecordRemarks() {
            return recordRemarks;
        }

        public void setRecordRemarks(String recordRemarks) {
            this.recordRemarks = recordRemarks;
        }

        public Object getRecordState() {
            return recordState;
        }

        public void setRecordState(Object recordState) {
            this.recordState = recordState;
        }

        public Object getRecordCreateTime() {
            return recordCreateTime;
        }

        public void setRecordCreateTime(Object recordCreateTime) {
            this.recordCreateTime = recordCreateTime;
        }

        public Object getRecordAccountId() {
            return recordAccountId;
        }

        public void setRecordAccountId(Object recordAccountId) {
            this.recordAccountId = recordAccountId;
        }

        public Object getTemplateId() {
            return templateId;
        }

        public void setTemplateId(Object templateId) {
            this.templateId = templateId;
        }

        public Object getTemplateTitle() {
            return templateTitle;
        }

        public void setTemplateTitle(Object templateTitle) {
            this.templateTitle = templateTitle;
        }

        public Object getPatrolEvaluationTermCategoryVoList() {
            return patrolEvaluationTermCategoryVoList;
        }

        public void setPatrolEvaluationTermCategoryVoList(Object patrolEvaluationTermCategoryVoList) {
            this.patrolEvaluationTermCategoryVoList = patrolEvaluationTermCategoryVoList;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getPersonIds() {
            return personIds;
        }

        public void setPersonIds(Object personIds) {
            this.personIds = personIds;
        }

        public String getInstanceTitle() {
            return instanceTitle;
        }

        public void setInstanceTitle(String instanceTitle) {
            this.instanceTitle = instanceTitle;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public double getPassRate() {
            return passRate;
        }

        public void setPassRate(double passRate) {
            this.passRate = passRate;
        }

        public Object getQualifiedItem() {
            return qualifiedItem;
        }

        public void setQualifiedItem(Object qualifiedItem) {
            this.qualifiedItem = qualifiedItem;
        }

        public Object getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(Object unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }


        public Object getModify() {
            return modify;
        }

        public void setModify(Object modify) {
            this.modify = modify;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public double getFraction() {
            return fraction;
        }

        public void setFraction(double fraction) {
            this.fraction = fraction;
        }
    }
}
