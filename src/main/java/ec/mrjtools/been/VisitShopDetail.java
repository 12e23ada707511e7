/*
 * Holds one visit record's details as a three-level tree. At the top is the record with its
 * totals; below it is a list of category beans with their own counts and score; under each
 * category are two separate lists of term beans carrying per-term score, state and image data. No
 * method computes anything except two term getters, which return a new empty list in place of
 * null. Every other accessor reads or writes its field directly, so record-level and
 * category-level totals hold whatever a caller set and are not summed from the levels below. Many
 * fields are typed Object, so a caller must check the runtime type before casting.
 */
package ec.mrjtools.been;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Top level of the tree: record identity, timing, remarks and state, template references, and the
 * scoring summary, plus the category list that carries the per-term results.
 */
public class VisitShopDetail {

    private String recordId;//id
    private Object recordMerchantId;//商家id
    private Object recordInstanceId;
    private Object recordType;
    private Object recordDeadlineTime;//检查最后时间
    private String recordRemarks;//备注
    private Object recordState;//记录状态
    private Object recordCreateTime;//创建时间
    private Object recordAccountId;//检查人id
    private Object templateId;
    private Object templateTitle;
    private Object state;
    private Object personIds;
    private String instanceTitle;//模板标题
    /**
     * The full score and the total score are held as String, while the pass rate and fraction are
     * double. Any arithmetic across them needs the caller to parse the strings first, and a null
     * or non-numeric string has to be handled at that point.
     */
    private String totalScore;//满分分数
    /**
     * As a primitive double this is 0.0 when never set, so an unset pass rate reads the same as a
     * real zero rate.
     */
    private double passRate;//通过率
    /**
     * These counts are String here, while VisitShopItem.RowsBean types fields of the same names as
     * Object, so values copied between the two classes need an explicit conversion.
     */
    private String qualifiedItem;// 合格的数量
    private String unqualifiedItem;//不合格的数量
    private String score;//总得分
    private double fraction;//分数
    private Object modify;
    /**
     * Stored by reference: the getter hands back the same list the setter received, so a caller's
     * additions or removals change this bean. The getter returns null when nothing was set, unlike
     * the term image getters further down.
     */
    private List<PatrolEvaluationTermCategoryVoListBean> patrolEvaluationTermCategoryVoList;//条款类别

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

    public Object getRecordInstanceId() {
        return recordInstanceId;
    }

    public void setRecordInstanceId(Object recordInstanceId) {
        this.recordInstanceId = recordInstanceId;
    }

    public Object getRecordType() {
        return recordType;
    }

    public void setRecordType(Object recordType) {
        this.recordType = recordType;
    }

    public Object getRecordDeadlineTime() {
        return recordDeadlineTime;
    }

    public void setRecordDeadlineTime(Object recordDeadlineTime) {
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

    public String getQualifiedItem() {
        return qualifiedItem;
    }

    public void setQualifiedItem(String qualifiedItem) {
        this.qualifiedItem = qualifiedItem;
    }

    public String getUnqualifiedItem() {
        return unqualifiedItem;
    }

    public void setUnqualifiedItem(String unqualifiedItem) {
        this.unqualifiedItem = unqualifiedItem;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public double getFraction() {
        return fraction;
    }

    public void setFraction(double fraction) {
        this.fraction = fraction;
    }

    public Object getModify() {
        return modify;
    }

    public void setModify(Object modify) {
        this.modify = modify;
    }

    public List<PatrolEvaluationTermCategoryVoListBean> getPatrolEvaluationTermCategoryVoList() {
        return patrolEvaluationTermCategoryVoList;
    }

    public void setPatrolEvaluationTermCategoryVoList(List<PatrolEvaluationTermCategoryVoListBean> patrolEvaluationTermCategoryVoList) {
        this.patrolEvaluationTermCategoryVoList = patrolEvaluationTermCategoryVoList;
    }

    /**
     * One category of terms in the record, with its own qualified and unqualified counts and score
     * kept as strings beside two lists of term beans.
     */
    public static class PatrolEvaluationTermCategoryVoListBean {

        private String categoryId;
        private Object categoryMerchantId;
        private String categoryTitle;
        /**
         * The item and total-score fields are Object, so they accept any value; a caller reading
         * them must check the type before using them as numbers.
         */
        private Object categoryItem;
        private Object categoryTotalScore;
        private Object categoryState;
        private Object categoryCreateAt;
        private Object categoryModifiedAt;
        private Object categoryAccountId;
        /**
         * These category counts and the category score are independent fields; nothing here adds
         * them up into, or checks them against, the record-level counts above.
         */
        private String qualifiedItem;
        private String unqualifiedItem;
        private String score;
        /**
         * Both this list and the one below hold the same term bean type but are set and read
         * independently. Neither getter falls back to the other, so a term placed in one list is
         * never seen by code that reads the other.
         */
        private List<PatrolEvaluationTermVosBean> patrolEvaluationTermVos;

        private List<PatrolEvaluationTermVosBean> patrolEvaluationTermList;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public Object getCategoryMerchantId() {
            return categoryMerchantId;
        }

        public void setCategoryMerchantId(Object categoryMerchantId) {
            this.categoryMerchantId = categoryMerchantId;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public Object getCategoryItem() {
            return categoryItem;
        }

        public void setCategoryItem(Object categoryItem) {
            this.categoryItem = categoryItem;
        }

        public Object getCategoryTotalScore() {
            return categoryTotalScore;
        }

        public void setCategoryTotalScore(Object categoryTotalScore) {
            this.categoryTotalScore = categoryTotalScore;
        }

        public Object getCategoryState() {
            return categoryState;
        }

        public void setCategoryState(Object categoryState) {
            this.categoryState = categoryState;
        }

        public Object getCategoryCreateAt() {
            return categoryCreateAt;
        }

        public void setCategoryCreateAt(Object categoryCreateAt) {
            this.categoryCreateAt = categoryCreateAt;
        }

        public Object getCategoryModifiedAt() {
            return categoryModifiedAt;
        }

        public void setCategoryModifiedAt(Object categoryModifiedAt) {
            this.categoryModifiedAt = categoryModifiedAt;
        }

        public Object getCategoryAccountId() {
            return categoryAccountId;
        }

        public void setCategoryAccountId(Object categoryAccountId) {
            this.categoryAccountId = categoryAccountId;
        }

        public String getQualifiedItem() {
            return qualifiedItem;
        }

        public void setQualifiedItem(String qualifiedItem) {
            this.qualifiedItem = qualifiedItem;
        }

        public String getUnqualifiedItem() {
            return unqualifiedItem;
        }

        public void setUnqualifiedItem(String unqualifiedItem) {
            this.unqualifiedItem = unqualifiedItem;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public List<PatrolEvaluationTermVosBean> getPatrolEvaluationTermVos() {
            return patrolEvaluationTermVos;
        }

        public void setPatrolEvaluationTermVos(List<PatrolEvaluationTermVosBean> patrolEvaluationTermVos) {
            this.patrolEvaluationTermVos = patrolEvaluationTermVos;
        }

        public List<PatrolEvaluationTermVosBean> getPatrolEvaluationTermList() {
            return patrolEvaluationTermList;
        }

        public void setPatrolEvaluationTermList(List<PatrolEvaluationTermVosBean> patrolEvaluationTermList) {
            this.patrolEvaluationTermList = patrolEvaluationTermList;
        }

        /**
         * A single term result: its identifiers, title, full term score, achieved score, state and
         * attached images.
         */
        public static class PatrolEvaluationTermVosBean {

            private String termId;
            private String termCategoryId;
            private String termTitle;
            /**
             * termScore, score and state are primitive ints, so a term whose values were never set
             * reports 0 for each. An unscored term cannot be told apart from one scored zero.
             */
            private int termScore;
            private String termMerchantId;
            private String termCreateAt;
            private String termAccountId;
            private int score;
            private int state;

            /**
             * Two forms of image data are kept side by side: a plain list of URL strings and a
             * list of string-to-string maps. Neither is derived from the other.
             */
            private List<String> imgUrl;
            /**
             * The element type is the concrete HashMap, so the setter accepts only lists of
             * HashMap and not of other Map implementations.
             */
            private List<HashMap<String,String>> images;

            public String getTermId() {
                return termId;
            }

            public void setTermId(String termId) {
                this.termId = termId;
            }

            public String getTermCategoryId() {
                return termCategoryId;
            }

            public void setTermCategoryId(String termCategoryId) {
                this.termCategoryId = termCategoryId;
            }

            public String getTermTitle() {
                return termTitle;
            }

            public void setTermTitle(String termTitle) {
                this.termTitle = termTitle;
            }

            public int getTermScore() {
                return termScore;
            }

            public void setTermScore(int termScore) {
                this.termScore = termScore;
            }

            public String getTermMerchantId() {
                return termMerchantId;
            }

            public void setTermMerchantId(String termMerchantId) {
                this.termMerchantId = termMerchantId;
            }

            public String getTermCreateAt() {
                return termCreateAt;
            }

            public void setTermCreateAt(String termCreateAt) {
                this.termCreateAt = termCreateAt;
            }

            public String getTermAccountId() {
                return termAccountId;
            }

            public void setTermAccountId(String termAccountId) {
                this.termAccountId = termAccountId;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public List<String> getImgUrl() {
                // When no list was set, each call builds a new empty ArrayList, so callers can
                // loop without a null check. Anything added to that returned list is not kept: if
                // imgUrl is null, getImgUrl().add(u) followed by getImgUrl().size() still gives 0.
                // Use setImgUrl to store images.
                return imgUrl == null ? new ArrayList<String>() : imgUrl;
            }

            public void setImgUrl(List<String> imgUrl) {
                this.imgUrl = imgUrl;
            }

            public List<HashMap<String, String>> getImages() {
                // Follows the same fallback as getImgUrl. While images is null, each call returns
                // a fresh empty list that the bean does not hold, so maps must be stored through
                // setImages to persist.
                return images == null ? new ArrayList<HashMap<String, String>>() : images;
            }

            /**
             * Passing null here is allowed and brings back the empty-list fallback in the getter.
             * A non-null list is kept by reference, not copied.
             */
            public void setImages(List<HashMap<String, String>> images) {
                this.images = images;
            }
        }
    }
}
